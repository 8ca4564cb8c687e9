package com.belredex.xqll.business.controller.appprogram.cpl.fallPage.helper.component;

import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.tool.TaskFallPageOpenRecords;
import com.belredex.xqll.frame.base.Factoray;

/**
 * The CPL task page opened for a CPL app task: its PAGE_OPEN starts the page's loads
 * (AppprogramCplDownloadSyncDataMsg); once they are complete the award type tabs are filled
 * (AppprogramCplPageAwardTypeInitMsg).
 */
public class AppprogramCPLFallPageOpenHandle extends ComponentBase {

    @Override
    public boolean receiveMsg(String msgId, String msgName, Object msgParam) {
        boolean isHandle = pageOpenMsgHandle(msgId, msgName, msgParam);
        if (!isHandle) {
            isHandle = stateMachineFinishMsgHandle(msgId, msgName, msgParam);
        }
        return isHandle;
    }

    protected boolean pageOpenMsgHandle(String msgId, String msgName, Object msgParam) {
        if (!msgId.equals("51星球CPL详情页") || !msgName.equals("PAGE_OPEN") || !isAppprogramTask()) {
            return false;
        }
        Factoray.getInstance().getMsgObject().sendMessage("AppprogramCplDownloadSyncDataMsg", "AppprogramCplPageId", "", "");
        return true;
    }

    /**
     * Registered before the result handler, so the tabs are filled before the phase list is.
     */
    protected boolean stateMachineFinishMsgHandle(String msgId, String msgName, Object msgParam) {
        if (!msgId.equals("AppprogramCplPageId") || !msgName.equals("AppprogramCplStateMachineCompleteMsg") || !isAppprogramTask()) {
            return false;
        }
        Factoray.getInstance().getMsgObject().sendMessage("AppprogramCplPageAwardTypeInitMsg", "AppprogramCplPageId", "", "");
        return true;
    }

    protected boolean isAppprogramTask() {
        TaskBase taskBase = ((TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords")).getTaskBase();
        return taskBase != null && taskBase.getObjTypeKey().equals("appprogram");
    }
}
