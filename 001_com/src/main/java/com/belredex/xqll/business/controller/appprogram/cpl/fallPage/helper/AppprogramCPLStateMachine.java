package com.belredex.xqll.business.controller.appprogram.cpl.fallPage.helper;

import com.belredex.xqll.business.controller.StateMachineBase;
import com.belredex.xqll.frame.base.Factoray;

/**
 * The CPL app task page's loads (tool "T_S_M_APPPROGRAM_CPL_STATE_MACHINE").
 * Complete: (AppprogramCplPageId, AppprogramCplStateMachineCompleteMsg); failed: (AppprogramCplPageId, AppprogramCplStateMachineFailMsg).
 */
public class AppprogramCPLStateMachine extends StateMachineBase {
    //true while the page's loads run
    public boolean isDownloading = false;

    public static class Flags {
        public static final String AppprogramCPLAwardProgressDataSyncHandle = "AppprogramCPLAwardProgressDataSyncHandle";
        public static final String AppprogramCPLDetectionHandle = "AppprogramCPLDetectionHandle";
        public static final String AppprogramCPLTaskDetailDataSyncHandle = "AppprogramCPLTaskDetailDataSyncHandle";
        public static final String AppprogramCPLGainTaskToTicketStatusSyncHandle = "AppprogramCPLGainTaskToTicketStatusSyncHandle";
        public static final String AppprogramCardInfoSyncHandle = "AppprogramCardInfoSyncHandle";
    }

    @Override
    protected void register() {
        addFlags(Flags.AppprogramCPLAwardProgressDataSyncHandle, Flags.AppprogramCPLDetectionHandle, Flags.AppprogramCPLTaskDetailDataSyncHandle, Flags.AppprogramCPLGainTaskToTicketStatusSyncHandle, Flags.AppprogramCardInfoSyncHandle);
    }

    @Override
    protected void completeHandle() {
        Factoray.getInstance().getMsgObject().sendMessage("AppprogramCplStateMachineCompleteMsg", "AppprogramCplPageId", "", "");
    }

    @Override
    protected void failedHandle() {
        Factoray.getInstance().getMsgObject().sendMessage("AppprogramCplStateMachineFailMsg", "AppprogramCplPageId", "", "");
    }
}
