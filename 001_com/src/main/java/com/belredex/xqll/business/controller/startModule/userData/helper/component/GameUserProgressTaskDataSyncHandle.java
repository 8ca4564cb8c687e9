/*
 * Fetches the user's game progress-task data with the same message pattern as the replay sync. A
 * start message from "StartModuleUserDataId" stores the shared state machine and sends the
 * request. A download-success reply from this component's own idCard marks its flag complete, and
 * a failure reply marks it failed. Replies are handled correctly only after a start message has
 * set stateMachineObj.
 */
package com.belredex.xqll.business.controller.startModule.userData.helper.component;

import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.business.controller.startModule.userData.helper.StartModuleUserDataStateMachine;
import com.belredex.xqll.business.model.general.mediaInfo.MediaInfoManage;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 功能: 用户游戏进度任务数据同步
 */
public class GameUserProgressTaskDataSyncHandle extends ComponentBase {

    /**
     * Must match between the outgoing "idCard" parameter and the senderId checks in both reply
     * handlers.
     */
    protected String idCard = "GameUserProgressTaskDataSyncHandle";

    protected StartModuleUserDataStateMachine stateMachineObj;
    protected MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);

    @Override
    public boolean receiveMsg(String senderId, String msgName, Object param) {
        // Handlers are tried in order: start, success, failure. A later one runs only when the
        // earlier ones returned false.
        boolean ret = startDownloadMsgHandle(senderId, msgName, param);
        if (!ret) {
            ret = downloadSucMsgHandle(senderId, msgName, param);
        }
        if (!ret) {
            ret = downloadErrorMsgHandle(senderId, msgName, param);
        }
        return ret;
    }

    protected boolean startDownloadMsgHandle(String senderId, String msgName, Object param) {
        boolean ret = false;
        if (senderId.equals("StartModuleUserDataId")
                && msgName.equals("StartModuleStartMsg")) {
            ret = true;

            // Looked up again on every start message and stored for use by the later reply
            // handlers.
            stateMachineObj = (StartModuleUserDataStateMachine) Factoray.getInstance().getTool("StartModuleUserDataStateMachine");
            sendMsgStartDownload();
        }
        return ret;
    }

    protected boolean downloadSucMsgHandle(String senderId, String msgName, Object param) {
        boolean ret = false;
        if (senderId.equals(idCard) && msgName.equals("DataSynchronizerDowload")) {
            ret = true;

            // Records success for this component's flag first, then asks getState(); the overall
            // complete message is sent only when that returns true.
            stateMachineObj.setFalgComplete(StartModuleUserDataStateMachine.Flags.GameUserProgressTaskDataSyncHandle);
            if (stateMachineObj.getState() == true) {
                stateMachineObj.sendCompleteMsg();
            }
        }
        return ret;
    }
    protected boolean downloadErrorMsgHandle(String senderId, String msgName, Object param) {
        boolean ret = false;
        if (senderId.equals(idCard) && msgName.equals("DataSynchronizerDowloadFail")) {
            ret = true;

            // Any failure reply immediately marks the flag failed and sends the failure message,
            // whatever the other flags hold.
            stateMachineObj.setFlagFailed(StartModuleUserDataStateMachine.Flags.GameUserProgressTaskDataSyncHandle);
            stateMachineObj.sendFailedMsg();
        }
        return ret;
    }


    //向服务器发送请求数据,待服务器返回数据
    protected void sendMsgStartDownload() {
        ControlMsgParam sendParam = new ControlMsgParam();
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        MediaInfoManage manage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);

        // The same parameter set as the replay sync request. Only the API name passed to
        // sendMessage differs.
        parameters.put("idCard", idCard);
        parameters.put("objectTypeKey", "game");
        parameters.put("mediaKey", manage.getMediaKey());
        parameters.put("mediaProductID", manage.getAppKey());
        sendParam.setParam(parameters);

        // Routed to "HttpApiStartDownload" under the progress-task sync API name.
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiGameUserProgressTaskDataSync", "", sendParam);
    }

}
