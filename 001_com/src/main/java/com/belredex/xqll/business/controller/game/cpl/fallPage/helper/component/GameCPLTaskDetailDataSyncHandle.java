/*
 * Downloads the task detail data of the opened game task and reports the result to the CPL state
 * machine. A task-detail sync message on the page builds a request from the media info and from
 * the task recorded in TaskFallPageOpenRecords. It sends that request to the HTTP download API
 * with idCard as the reply id. Success and failure replies addressed to idCard set this
 * component's flag complete or failed. Completion leads to the page-wide complete message when
 * getState returns true, and failure sends the failed message at once. The retry confirmation
 * restarts the download only while this flag is failed.
 */
package com.belredex.xqll.business.controller.game.cpl.fallPage.helper.component;

import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.business.controller.StateMachineRecords;
import com.belredex.xqll.business.controller.game.cpl.fallPage.helper.GameCPLStateMachine;
import com.belredex.xqll.business.model.general.mediaInfo.MediaInfoManage;
import com.belredex.xqll.business.tool.TaskFallPageOpenRecords;
import com.belredex.xqll.business.tool.errCodeTool.ErrCodeTool;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Objects;

/**
 * 游戏详情页面任务信息同步处理类
 */
public class GameCPLTaskDetailDataSyncHandle extends ComponentBase {

    /**
     * 组件身份标识
     */
    protected String idCard = "GameCPLTaskDetailDataSyncHandle";

    /**
     * 状态机
     */
    protected GameCPLStateMachine gameCPLStateMachine;

    /**
     * The state machine is looked up under the same factory key the other page components use, so
     * this component sets its own flag alongside theirs.
     */
    public GameCPLTaskDetailDataSyncHandle() {
        gameCPLStateMachine = (GameCPLStateMachine) Factoray.getInstance().getTool("TSMGameCplStateMachine");
    }

    /**
     * The first handler that matches claims the message; the four handlers match different pageId
     * and msgId pairs.
     */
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

    /**
     * 开始下载消息处理
     *
     * @param pageId 控制id
     * @param msgId  消息id
     * @param msg    消息体
     * @return 是否是处理的消息
     */
    protected boolean startDownloadMsgHandle(String pageId, String msgId, Object msg) {
        //页面任务信息下载开始
        if (pageId.equals("GameCplPageId") && msgId.equals("GameCplTaskDetailDataSyncMsg")) {
            sendMsgStartDownload();
            return true;
        }

        return false;
    }

    /**
     * 接收同步数据消息，处理
     *
     * @param pageId 控制id
     * @param msgId  消息id
     * @param msg    消息体
     * @return 是否是处理的消息
     */
    protected boolean downloadSucMsgHandle(String pageId, String msgId, Object msg) {
        // The reply comes back with idCard as its pageId, because the request carries idCard under
        // the "idCard" key.
        if (pageId.equals(idCard) && msgId.equals("DataSynchronizerDowload")) {
            HashMap<String, Object> dataParam = (HashMap<String, Object>) msg;

            //设置加载状态为完成
            this.gameCPLStateMachine.setFalgComplete(GameCPLStateMachine.Flags.GameCPLTaskDetailDataSyncHandle);
            if (this.gameCPLStateMachine.getState()) {
                this.gameCPLStateMachine.sendCompleteMsg();
            }
            //返回有错误码，是异常返回，需要弹出异常提示
            if (!Objects.equals(dataParam.get("errCode"), "10000")) {
                ErrCodeTool errCodeTool = (ErrCodeTool) Factoray.getInstance().getTool("ErrCodeTool");
                errCodeTool.startHandle((String) dataParam.get("errCode"), (String) dataParam.get("errMsg"));
            }
            return true;
        }
        return false;
    }

    /**
     * 接收同步数据异常消息，处理
     *
     * @param pageId 控制id
     * @param msgId  消息id
     * @param msg    消息体
     * @return 是否是处理的消息
     */
    protected boolean downloadErrorMsgHandle(String pageId, String msgId, Object msg) {
        if (pageId.equals(idCard) && msgId.equals("DataSynchronizerDowloadFail")) {
            //设置加载状态为失败
            this.gameCPLStateMachine.setFlagFailed(GameCPLStateMachine.Flags.GameCPLTaskDetailDataSyncHandle);
            this.gameCPLStateMachine.sendFailedMsg();
            return true;
        }
        return false;
    }

    /**
     * 状态机弹窗确定处理
     *
     * @param pageId 控制id
     * @param msgId  消息id
     * @param msg    消息体
     * @return 是否是处理的消息
     */
    protected boolean downloadErrorRetryMsgHandle(String pageId, String msgId, Object msg) {
        // A retry confirm sends the download again only when this flag failed; it waits again first.
        if (pageId.equals("PopProcess") && msgId.equals("GameCplPageId_stateMachineFailMsgHandle_error_确定消息")) {
            String falg = GameCPLStateMachine.Flags.GameCPLTaskDetailDataSyncHandle;
            // Calling equals on the constant means a null flag state simply does not match. Any
            // state other than failed leaves the confirmation claimed but unused.
            if (StateMachineRecords.stateStatus.failed.equals(this.gameCPLStateMachine.getFlagState(falg))) {
                this.gameCPLStateMachine.setFlagWaitting(falg);
                sendMsgStartDownload();
            }
            return true;
        }
        return false;
    }

    /**
     * 发送开始下载消息
     */
    protected void sendMsgStartDownload() {

        //获取任务下落页打开记录工具
        TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");

        //参数容器
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        // The request parameters go into this map, which is wrapped in a ControlMsgParam before
        // sending.
        HashMap<String, Object> hashMap = new HashMap<>();

        //获取媒体管理器
        MediaInfoManage mediaManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);

        // idCard is the pageId on which downloadSucMsgHandle and downloadErrorMsgHandle expect the
        // reply.
        hashMap.put("idCard", idCard);
        //获取对象类型key（用来区分游戏和广告）
        hashMap.put("objectTypeKey", "game");
        hashMap.put("mediaKey", mediaManage.getMediaKey());
        hashMap.put("mediaProductID", mediaManage.getAppKey());
        // The vendor, task and object keys all come from the recorded task, so a task must be
        // recorded before a download starts or a retry runs.
        hashMap.put("vendorKey", taskFallPageOpenRecords.getTaskBase().getVendorKey());
        hashMap.put("taskKey", taskFallPageOpenRecords.getTaskBase().getTaskKey());
        hashMap.put("taskObjKey", taskFallPageOpenRecords.getTaskBase().getObjKey());

        controlMsgParam.setParam(hashMap);

        //触发任务详情数据下载同步
        Factoray.getInstance().getMsgObject()
                .sendMessage("HttpApiStartDownload", "HttpApiGameTaskDetailDataSync", "", controlMsgParam);
    }
}
