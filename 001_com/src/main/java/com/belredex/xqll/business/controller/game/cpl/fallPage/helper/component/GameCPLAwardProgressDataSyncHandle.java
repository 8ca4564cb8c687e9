package com.belredex.xqll.business.controller.game.cpl.fallPage.helper.component;

import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.business.controller.StateMachineRecords;
import com.belredex.xqll.business.controller.game.cpl.fallPage.helper.GameCPLStateMachine;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.model.general.mediaInfo.MediaInfoManage;
import com.belredex.xqll.business.tool.TaskFallPageOpenRecords;
import com.belredex.xqll.business.tool.errCodeTool.ErrCodeTool;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.frame.iteration.tools.SystemTool;
import com.belredex.xqll.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Objects;

/**
 * The game task page's award progress (HttpApiGameTaskAwardProgressSync, model
 * "<taskObjKey>_TaskAwardProgressGameManage"): once it is in, the new award orders are verified
 * (GameCplTaskOrderVerifySyncMsg). The order verify step waits for it, so a failed download fails
 * that step, and the page's retry confirm downloads it again.
 */
public class GameCPLAwardProgressDataSyncHandle extends ComponentBase {

    protected String idCard = "GameCPLAwardProgressDataSyncHandle";
    protected GameCPLStateMachine gameCPLStateMachine = (GameCPLStateMachine) Factoray.getInstance().getTool("TSMGameCplStateMachine");

    @Override
    public boolean receiveMsg(String pageId, String msgId, Object msg) {
        boolean isResMsg = startDownloadMsgHandle(pageId, msgId, msg);
        if (!isResMsg) {
            isResMsg = downloadSucMsgHandle(pageId, msgId, msg);
        }
        if (!isResMsg) {
            isResMsg = downloadErrorMsgHandle(pageId, msgId, msg);
        }
        if (!isResMsg) {
            isResMsg = downloadErrorRetryMsgHandle(pageId, msgId, msg);
        }
        return isResMsg;
    }

    protected boolean startDownloadMsgHandle(String pageId, String msgId, Object msg) {
        if (pageId.equals("GameCplPageId") && msgId.equals("GameCplAwardProgressDataSyncMsg")) {
            sendMsgStartDownload();
            return true;
        }
        return false;
    }

    protected boolean downloadSucMsgHandle(String pageId, String msgId, Object msg) {
        if (!pageId.equals(idCard) || !msgId.equals("DataSynchronizerDowload")) {
            return false;
        }
        HashMap<?, ?> dataParam = (HashMap<?, ?>) msg;
        if (!Objects.equals(dataParam.get("errCode"), "10000")) {
            ((ErrCodeTool) Factoray.getInstance().getTool("ErrCodeTool")).startHandle((String) dataParam.get("errCode"), (String) dataParam.get("errMsg"));
        }
        Factoray.getInstance().getMsgObject().sendMessage("GameCplTaskOrderVerifySyncMsg", "GameCplPageId", "", "");
        return true;
    }

    protected boolean downloadErrorMsgHandle(String pageId, String msgId, Object msg) {
        if (!pageId.equals(idCard) || !msgId.equals("DataSynchronizerDowloadFail")) {
            return false;
        }
        gameCPLStateMachine.setFlagFailed(GameCPLStateMachine.Flags.TaskOrderVerifySyncHandle);
        gameCPLStateMachine.sendFailedMsg();
        return true;
    }

    protected boolean downloadErrorRetryMsgHandle(String pageId, String msgId, Object msg) {
        if (!pageId.equals("PopProcess") || !msgId.equals("GameCplPageId_stateMachineFailMsgHandle_error_确定消息")) {
            return false;
        }
        String falg = GameCPLStateMachine.Flags.TaskOrderVerifySyncHandle;
        if (StateMachineRecords.stateStatus.failed.equals(gameCPLStateMachine.getFlagState(falg))) {
            gameCPLStateMachine.setFlagWaitting(falg);
            sendMsgStartDownload();
        }
        return true;
    }

    protected void sendMsgStartDownload() {
        TaskBase taskBase = ((TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords")).getTaskBase();
        MediaInfoManage mediaManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("idCard", idCard);
        hashMap.put("objectTypeKey", "game");
        hashMap.put("mediaKey", mediaManage.getMediaKey());
        hashMap.put("mediaProductID", mediaManage.getAppKey());
        hashMap.put("vendorKey", taskBase.getVendorKey());
        hashMap.put("taskKey", taskBase.getTaskKey());
        hashMap.put("taskObjKey", taskBase.getObjKey());
        hashMap.put("androidosv", "" + SystemTool.SystemVersion());
        hashMap.put("mediaAdditionalInfo", mediaManage.getMediaCustomExtensionInfo());
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        controlMsgParam.setParam(hashMap);
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiGameTaskAwardProgressSync", "", controlMsgParam);
    }
}
