package com.belredex.xqll.business.controller;

import com.belredex.xqll.frame.base.ToolsObjectBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Waits for a set of flags. Components set the flags, ask getState() and then call
 * sendCompleteMsg() / sendFailedMsg(). Each goes out once per run (initAllStatus starts a run);
 * a flag failed again after the report (a retried step) is reported again.
 * A failure is held back while another flag is still waiting and goes out when the last one is
 * set, so the result handlers see it once every step has answered.
 */
public abstract class StateMachineBase extends ToolsObjectBase {
    protected List<StateMachineRecords> stateMachineRecordsObjList = new ArrayList<>();
    protected boolean isSendComplete = false;
    protected boolean isSendFailed = false;
    protected boolean isFailPending = false;

    public StateMachineBase() {
        register();
    }

    //adds the records to wait for
    protected abstract void register();

    //one record per flag
    protected void addFlags(String... flags) {
        for (String flag : flags) {
            StateMachineRecords record = new StateMachineRecords();
            record.setFlag(flag);
            stateMachineRecordsObjList.add(record);
        }
    }

    //reports the run complete (posts the machine's complete message)
    protected abstract void completeHandle();

    //reports the run failed (posts the machine's failed message)
    protected abstract void failedHandle();

    public void sendCompleteMsg() {
        if (!isSendComplete) {
            isSendComplete = true;
            completeHandle();
        }
    }

    public void sendFailedMsg() {
        isFailPending = true;
        trySendFailedMsg();
    }

    protected void trySendFailedMsg() {
        if (isFailPending && !isSendFailed && isComplete()) {
            isSendFailed = true;
            failedHandle();
        }
    }

    public void initAllStatus() {
        for (StateMachineRecords record : stateMachineRecordsObjList) {
            record.setStatus(StateMachineRecords.stateStatus.waitting);
        }
        isSendComplete = false;
        isSendFailed = false;
        isFailPending = false;
    }

    public void setFalgComplete(String flag) {
        setFlagStatus(flag, StateMachineRecords.stateStatus.complete);
    }

    public void setFlagFailed(String flag) {
        isSendFailed = false;
        setFlagStatus(flag, StateMachineRecords.stateStatus.failed);
    }

    //a retried flag waits again, and its new failure is reported again
    public void setFlagWaitting(String flag) {
        setFlagStatus(flag, StateMachineRecords.stateStatus.waitting);
        isSendFailed = false;
        isFailPending = false;
    }

    //the flag's status, null for an unknown flag
    public StateMachineRecords.stateStatus getFlagState(String flag) {
        for (StateMachineRecords record : stateMachineRecordsObjList) {
            if (record.getFlag().equals(flag)) {
                return record.getStatus();
            }
        }
        return null;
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

    /**
     * True when no record is waiting (each one is complete or failed).
     */
    public boolean isComplete() {
        for (StateMachineRecords record : stateMachineRecordsObjList) {
            if (record.getStatus() == StateMachineRecords.stateStatus.waitting) {
                return false;
            }
        }
        return true;
    }

    protected void setFlagStatus(String flag, StateMachineRecords.stateStatus status) {
        for (StateMachineRecords record : stateMachineRecordsObjList) {
            if (record.getFlag().equals(flag)) {
                record.setStatus(status);
            }
        }
        trySendFailedMsg();
    }
}
