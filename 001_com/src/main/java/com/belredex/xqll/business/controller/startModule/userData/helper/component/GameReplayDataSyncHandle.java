/*
 * Requests the player's game replay data from the server when the start-module start message
 * arrives, and reports the outcome to the shared start-module state machine. receiveMsg offers
 * each message to three handlers in turn. The start handler looks up the state machine and sends
 * the HTTP request tagged with this component's idCard. The success and failure handlers accept
 * only messages whose senderId equals that idCard, so the start message must come first: both
 * handlers use the state machine field it sets.
 */
package com.belredex.xqll.business.controller.startModule.userData.helper.component;

import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.business.controller.startModule.userData.helper.StartModuleUserDataStateMachine;
import com.belredex.xqll.business.model.general.mediaInfo.MediaInfoManage;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 功能: 游戏回放数据同步
 */
public class GameReplayDataSyncHandle extends ComponentBase {

    /**
     * Sent as the "idCard" request parameter and also compared with senderId in both reply
     * handlers, so the two uses must stay equal.
     */
    protected String idCard = "GameReplayDataSyncHandle";

    protected StartModuleUserDataStateMachine startModuleUserDataStateMachine;
    protected MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);

    @Override
    public boolean receiveMsg(String senderId, String msgName, Object param) {
        // Stops at the first handler that claims the message; the result is true only when one of
        // the three matched.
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

            // Assigned before the request goes out, so the field is already set when a reply
            // handler reads it.
            startModuleUserDataStateMachine = (StartModuleUserDataStateMachine) Factoray.getInstance().getTool("StartModuleUserDataStateMachine");
            sendMsgStartDownload();
        }
        return ret;
    }

    protected boolean downloadSucMsgHandle(String senderId, String msgName, Object param) {
        boolean ret = false;
        if (senderId.equals(idCard) && msgName.equals("DataSynchronizerDowload")) {
            ret = true;

            // The flag is set before getState() is read, so the check already includes this
            // result; sendCompleteMsg runs only when getState() returns true.
            startModuleUserDataStateMachine.setFalgComplete(StartModuleUserDataStateMachine.Flags.GameReplayDataSyncHandle);
            if (startModuleUserDataStateMachine.getState() == true) {
                startModuleUserDataStateMachine.sendCompleteMsg();
            }
        }
        return ret;
    }
    protected boolean downloadErrorMsgHandle(String senderId, String msgName, Object param) {
        boolean ret = false;
        if (senderId.equals(idCard) && msgName.equals("DataSynchronizerDowloadFail")) {
            ret = true;

            // Unlike success, failure is not gated on getState(): one failed download sends the
            // failure message at once.
            startModuleUserDataStateMachine.setFlagFailed(StartModuleUserDataStateMachine.Flags.GameReplayDataSyncHandle);
            startModuleUserDataStateMachine.sendFailedMsg();
        }
        return ret;
    }


    //向服务器发送请求数据,待服务器返回数据
    protected void sendMsgStartDownload() {
        ControlMsgParam sendParam = new ControlMsgParam();
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        MediaInfoManage manage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);

        // The request carries the idCard, the fixed type "game", and the media key and app key
        // read from MediaInfoManage.
        parameters.put("idCard", idCard);
        parameters.put("objectTypeKey", "game");
        parameters.put("mediaKey", manage.getMediaKey());
        parameters.put("mediaProductID", manage.getAppKey());
        sendParam.setParam(parameters);

        // The message name selects the replay sync API; the third argument is an empty string.
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiGameMyReplayDataSync", "", sendParam);
    }

}
