package com.frame.abs.business.controller.v7.signInPage.helper;

import com.frame.abs.business.controller.v4.frame.StateMachineBase;
import com.frame.abs.business.controller.v4.frame.StateMachineRecords;
import com.frame.abs.frame.base.Factoray;

/**
 * The sign-in page's sync round: the sign-in group and today's valid tasks. Each sync sets its
 * flag, then calls both send methods: the round ends once, with "V7SignInPageSyncCompleteMsg"
 * when both succeeded, or "V7SignInPageSyncFailMsg" when none is waiting and one failed.
 */
public class V7SignInStateMachine extends StateMachineBase {
    public static final String objKey = "V7SignInStateMachine";

    @Override
    protected void register() {
        addRecord(Flags.V7SignInGroupSyncHandle);
        addRecord(Flags.TodayValidTaskRecordSyncHandle);
    }

    protected void addRecord(String flag) {
        StateMachineRecords record = new StateMachineRecords();
        record.setFlag(flag);
        stateMachineRecordsObjList.add(record);
    }

    @Override
    public void sendCompleteMsg() {
        if (!isSendComplete && getState()) {
            isSendComplete = true;
            Factoray.getInstance().getMsgObject().sendMessage("V7SignInPageSyncCompleteMsg", "", "", "");
        }
    }

    @Override
    public void sendFailedMsg() {
        if (isSendComplete) {
            return;
        }
        boolean isFailed = false;
        for (StateMachineRecords record : stateMachineRecordsObjList) {
            if (record.getStatus() == StateMachineRecords.stateStatus.waitting) {
                return;
            }
            isFailed |= record.getStatus() == StateMachineRecords.stateStatus.failed;
        }
        if (isFailed) {
            isSendComplete = true;
            Factoray.getInstance().getMsgObject().sendMessage("V7SignInPageSyncFailMsg", "", "", "");
        }
    }

    public static class Flags {
        public static final String V7SignInGroupSyncHandle = "V7SignInGroupSyncHandle";
        public static final String TodayValidTaskRecordSyncHandle = "TodayValidTaskRecordSyncHandle";
    }
}
