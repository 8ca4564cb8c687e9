package com.belredex.xqll.business.controller.serviceProcess.taskDetailCPLManage.helper;

import com.belredex.xqll.business.controller.StateMachineBase;
import com.belredex.xqll.frame.base.Factoray;

/**
 * The service-process CPL page's loads (tool "TSMServiceAppprogramCplStateMachine").
 * Complete: (ControllCPLPage, AppprogramCplStateMachineCompleteMsg); failed: (ControllCPLPage, ServiceCPLStateMachineResultHandle).
 */
public class ServiceCPLStateMachine extends StateMachineBase {
    public static class Flags {
        public static final String ServiceAppprogramCPLAwardProgressDataSyncHandle = "ServiceAppprogramCPLAwardProgressDataSyncHandle";
        public static final String ServiceAppprogramCPLTaskDetailDataSyncHandle = "ServiceAppprogramCPLTaskDetailDataSyncHandle";
        public static final String ServiceGameCPLAwardProgressDataSyncHandle = "ServiceGameCPLAwardProgressDataSyncHandle";
    }

    @Override
    protected void register() {
        addFlags(Flags.ServiceAppprogramCPLAwardProgressDataSyncHandle, Flags.ServiceAppprogramCPLTaskDetailDataSyncHandle, Flags.ServiceGameCPLAwardProgressDataSyncHandle);
    }

    @Override
    protected void completeHandle() {
        Factoray.getInstance().getMsgObject().sendMessage("AppprogramCplStateMachineCompleteMsg", "ControllCPLPage", "", "");
    }

    @Override
    protected void failedHandle() {
        Factoray.getInstance().getMsgObject().sendMessage("ServiceCPLStateMachineResultHandle", "ControllCPLPage", "", "");
    }
}
