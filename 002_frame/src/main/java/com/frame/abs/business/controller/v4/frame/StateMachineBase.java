package com.frame.abs.business.controller.v4.frame;

import com.frame.abs.frame.base.ToolsObjectBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Waits for a set of flags. Components set the flags, ask getState() and then call
 * sendCompleteMsg() / sendFailedMsg(). A flag without a record is ignored.
 */
public abstract class StateMachineBase extends ToolsObjectBase {
    protected List<StateMachineRecords> stateMachineRecordsObjList = new ArrayList<>();
    protected boolean isSendComplete = false;

    public StateMachineBase() {
        register();
    }

    //adds the records to wait for
    protected abstract void register();

    public abstract void sendCompleteMsg();

    public abstract void sendFailedMsg();

    public void initAllStatus() {
        for (StateMachineRecords record : stateMachineRecordsObjList) {
            record.setStatus(StateMachineRecords.stateStatus.waitting);
        }
        isSendComplete = false;
    }

    public void setFalgComplete(String flag) {
        setFlagStatus(flag, StateMachineRecords.stateStatus.complete);
    }

    public void setFlagFailed(String flag) {
        setFlagStatus(flag, StateMachineRecords.stateStatus.failed);
    }

    /**
     * True when every record is complete.
     */
    public boolean getState() {
        for (StateMachineRecords record : stateMachineRecordsObjList) {
            if (record.getStatus() != StateMachineRecords.stateStatus.complete) {
                return false;
            }
        }
        return true;
    }

    //status of the flag's record, null when it has none
    public StateMachineRecords.stateStatus getFlagState(String flag) {
        for (StateMachineRecords record : stateMachineRecordsObjList) {
            if (record.getFlag().equals(flag)) {
                return record.getStatus();
            }
        }
        return null;
    }

    protected void setFlagStatus(String flag, StateMachineRecords.stateStatus status) {
        for (StateMachineRecords record : stateMachineRecordsObjList) {
            if (record.getFlag().equals(flag)) {
                record.setStatus(status);
            }
        }
    }
}
