/*
 * Fetches the task-to-ticket status for the CPL game page and reports the outcome to the CPL state
 * machine. A task-detail sync message on "GameCplPageId" starts the request through
 * TaskToTicketHandleTool, with idCard as the reply id. Success and failure replies addressed to
 * idCard mark this component's flag complete or failed. A complete flag leads to the page-wide
 * complete message when getState returns true, and a failed flag sends the failed message at once.
 * The retry confirmation from the failure tip restarts the request only while this flag is failed.
 */
package com.belredex.xqll.business.controller.game.cpl.fallPage.helper.component;

import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.business.controller.StateMachineRecords;
import com.belredex.xqll.business.controller.game.cpl.fallPage.helper.GameCPLStateMachine;
import com.belredex.xqll.business.tool.errCodeTool.ErrCodeTool;
import com.belredex.xqll.business.tool.v10.challengeGame.tool.TaskToTicketHandleTool;
import com.belredex.xqll.frame.base.Factoray;

import java.util.HashMap;
import java.util.Objects;

/**
* 我玩过页面页面，任务转卷状态同步处理类
*/
public class GameCPLGainTaskToTicketStatusSyncHandle extends ComponentBase {

    /**
     * 组件身份标识
     */
    protected String idCard = "GameCPLGainTaskToTicketStatusSyncHandle";

    /**
     * 状态机
     */
    protected GameCPLStateMachine gameCPLStateMachine;

    /**
     * The state machine is looked up once, under the same factory key the other page components
     * use. Every handler below treats a null result as "claim the message but do nothing".
     */
    public GameCPLGainTaskToTicketStatusSyncHandle() {
        gameCPLStateMachine = (GameCPLStateMachine) Factoray.getInstance().getTool("TSMGameCplStateMachine");
    }

    /**
     * Handlers are tried in turn until one claims the message. Each one matches a different pageId
     * and msgId pair, so at most one of them handles any given message.
     */
    @Override
    public boolean receiveMsg(String pageId, String msgId, Object msg) {
        boolean isResMsg = startDownloadMsgHandle(pageId, msgId, msg);
        if(!isResMsg){
            isResMsg = downloadSucMsgHandle(pageId, msgId, msg);
        }
        if(!isResMsg){
            isResMsg = downloadErrorMsgHandle(pageId, msgId, msg);
        }
        if(!isResMsg){
            isResMsg = downloadErrorRetryMsgHandle(pageId, msgId, msg);
        }
        return isResMsg;
    }

    /**
     * 开始下载消息处理
     * @param pageId 控制id
     * @param msgId 消息id
     * @param msg 消息体
     * @return 是否是处理的消息
     */
    protected boolean startDownloadMsgHandle(String pageId, String msgId, Object msg) {
        // This component starts on the same page message as GameCPLTaskDetailDataSyncHandle, so
        // both downloads begin together when GameCPLStateMachineResultHandle sends its initial
        // messages.
        if (!pageId.equals("GameCplPageId")) {
            return false;
        }
        if (!msgId.equals("GameCplTaskDetailDataSyncMsg")) {
            return false;
        }
        sendMsgStartDownload();
        return true;
    }

    /**
     * 接收同步数据消息，处理
     * @param pageId 控制id
     * @param msgId 消息id
     * @param msg 消息体
     * @return 是否是处理的消息
     */
    protected boolean downloadSucMsgHandle(String pageId, String msgId, Object msg) {
        // Replies arrive with idCard as their pageId, the id passed to
        // sendGainTaskToTicketStatusMsg.
        if (!pageId.equals(idCard)) {
            return false;
        }
        if (!msgId.equals("GainTaskToTicketStatusSucMsg")) {
            return false;
        }

        // Without a state machine the message is still claimed, so the later handlers in
        // receiveMsg never see it.
        if(this.gameCPLStateMachine == null){
            return true;
        }

        //设置初始化标志位完成
        String falg = GameCPLStateMachine.Flags.GameCPLGainTaskToTicketStatusSyncHandle;
        // The flag is completed before errCode is examined, so a reply that carries an error code
        // still counts as a finished step for the state machine. The complete message goes out
        // only when getState returns true.
        this.gameCPLStateMachine.setFalgComplete(falg);
        if (this.gameCPLStateMachine.getState()) {
            this.gameCPLStateMachine.sendCompleteMsg();
        }

        //判断是否返回错误码，进行错误处理
        try {
            HashMap<String,Object> dataParam = (HashMap<String,Object>) msg;
            // A missing errCode is not equal to "10000", so it also reaches ErrCodeTool, as a null
            // code.
            if (!Objects.equals(dataParam.get("errCode"), "10000")) {
                ErrCodeTool errCodeTool = (ErrCodeTool) Factoray.getInstance().getTool("ErrCodeTool");
                errCodeTool.startHandle((String) dataParam.get("errCode"), (String) dataParam.get("errMsg"));
            }
        } catch (Exception e) {
            showErrTips("我玩过的数据同步处理类", "我玩过的数据同步处理类 - 获取任务转券状态成功消息  游戏");
        }
        return true;
    }

    /**
     * 接收同步数据异常消息，处理
     * @param pageId 控制id
     * @param msgId 消息id
     * @param msg 消息体
     * @return 是否是处理的消息
     */
    protected boolean downloadErrorMsgHandle(String pageId, String msgId, Object msg) {
        if (!pageId.equals(idCard)) {
            return false;
        }
        if (!msgId.equals("GainTaskToTicketStatusFailMsg")) {
            return false;
        }

        if(this.gameCPLStateMachine == null){
            return true;
        }

        //设置错误标志位
        String falg = GameCPLStateMachine.Flags.GameCPLGainTaskToTicketStatusSyncHandle;
        // Failure sends the failed message right away, without consulting getState.
        this.gameCPLStateMachine.setFlagFailed(falg);
        this.gameCPLStateMachine.sendFailedMsg();

        return true;
    }

    /**
     * 状态机弹窗确定处理
     * @param pageId 控制id
     * @param msgId 消息id
     * @param msg 消息体
     * @return 是否是处理的消息
     */
    protected boolean downloadErrorRetryMsgHandle(String pageId, String msgId, Object msg) {
        if (!pageId.equals("PopProcess")) {
            return false;
        }
        // This msgId is the user data that GameCPLStateMachineResultHandle puts on its retry tip,
        // followed by "_确定消息".
        if (!msgId.equals("GameCplPageId_stateMachineFailMsgHandle_error_确定消息")) {
            return false;
        }

        if(this.gameCPLStateMachine == null){
            return true;
        }

        //如果是错误状态重新开始下载数据
        String falg = GameCPLStateMachine.Flags.GameCPLGainTaskToTicketStatusSyncHandle;
        // Only a failed flag restarts the download, and it is put back to waiting before the
        // resend. A confirmation that arrives while the flag is waiting or complete is claimed but
        // changes nothing.
        if (this.gameCPLStateMachine.getFlagState(falg).equals(StateMachineRecords.stateStatus.failed)) {
            this.gameCPLStateMachine.setFlagWaitting(falg);
            sendMsgStartDownload();
        }

        return true;
    }

    /**
     * 发送下载任务转券状态信息消息
     */
    protected void sendMsgStartDownload() {
        //获取任务转卷处理工具
        TaskToTicketHandleTool taskToTicketHandleTool = (TaskToTicketHandleTool) Factoray.getInstance().getTool("TaskToTicketHandleTool");
        //调用任务转卷处理工具的下载任务转券状态信息方法
        taskToTicketHandleTool.sendGainTaskToTicketStatusMsg(idCard);
    }
}
