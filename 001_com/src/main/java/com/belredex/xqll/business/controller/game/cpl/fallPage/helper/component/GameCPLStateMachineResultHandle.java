/*
 * Runs the loading cycle of the CPL game page around the CPL state machine. A download-sync
 * message on the page shows loading, resets every state-machine flag and sends three sync messages
 * that the sync components pick up. Those components report through the state machine, which
 * answers on this page with a fail or a complete message. On failure this handler hides loading
 * and shows a retry tip whose user data the sync components watch for. On completion it hides
 * loading and, for a task with billing type "1", sends the messages that initialise award
 * verification, user info, task phases and buttons.
 */
package com.belredex.xqll.business.controller.game.cpl.fallPage.helper.component;

import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.business.controller.game.cpl.fallPage.helper.GameCPLStateMachine;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.tool.TaskFallPageOpenRecords;
import com.belredex.xqll.business.view.TipsManage;
import com.belredex.xqll.business.view.cplFallPage.CPLDetailTaskInfoShowManage;
import com.belredex.xqll.frame.base.Factoray;

/**
 * 状态机结果处理类
 */
public class GameCPLStateMachineResultHandle extends ComponentBase {

    /**
     * 状态机
     */
    protected GameCPLStateMachine gameCPLStateMachine;

    /**
     * CPL任务详情信息显示bu，用以控制加载页面的显隐
     */
    protected CPLDetailTaskInfoShowManage cplDetailTaskInfoShowManage;

    /**
     * 任务下落页面打开记录工具
     */
    protected TaskFallPageOpenRecords taskFallPageOpenRecords;


    /**
     * All three collaborators are fetched once, at construction, and reused for every message. The
     * state machine uses the same key as the sync components.
     */
    public GameCPLStateMachineResultHandle() {
        gameCPLStateMachine = (GameCPLStateMachine) Factoray.getInstance().getTool("TSMGameCplStateMachine");
        cplDetailTaskInfoShowManage = (CPLDetailTaskInfoShowManage) Factoray.getInstance().getTool("CplDetailTaskInfoShowManage");
        taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
    }


    /**
     * Handlers are tried in order until one claims the message; all three match "GameCplPageId"
     * with different msgIds.
     */
    @Override
    public boolean receiveMsg(String pageId, String msgId, Object msg) {
        boolean isResMsg = startDownloadMsgHandle(pageId, msgId, msg);
        if (!isResMsg) {
            isResMsg = stateMachineFailMsgHandle(pageId, msgId, msg);
        }
        if (!isResMsg) {
            isResMsg = stateMachineFinishMsgHandle(pageId, msgId, msg);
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
        // initAllStatus runs before sendInitMsg, so flags that the sync components set in answer
        // to these messages are not wiped by the reset.
        if (pageId.equals("GameCplPageId") && msgId.equals("GameCplDownloadSyncDataMsg")) {
            //loadding显示
            this.loaddingShow("加载中...");

            //初始化状态机状态
            this.gameCPLStateMachine.initAllStatus();

            //发送初始化消息
            sendInitMsg();
            return true;
        }
        return false;
    }

    /**
     * 状态机失败消息处理
     *
     * @param pageId 控制id
     * @param msgId  消息id
     * @param msg    消息体
     * @return 是否是处理的消息
     */
    protected boolean stateMachineFailMsgHandle(String pageId, String msgId, Object msg) {
        // Loading is hidden before the tip is shown, so the retry popup is not covered by the
        // loading view.
        if (pageId.equals("GameCplPageId") && msgId.equals("GameCplStateMachineFailMsg")) {
            //加载页隐藏
            this.cplDetailTaskInfoShowManage.isShowLoadding(false);

            //获取提示弹窗bu
            TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");

            //设置提示弹窗数据
            tipsManage.setTipsInfo("网络异常，请点击重试！");
            tipsManage.setSureText("重试");
            // This user data marks the retry confirmation. Each sync handler listens on
            // "PopProcess" for this string followed by "_确定消息" and resends only the download whose
            // flag failed.
            tipsManage.setUserData("GameCplPageId_stateMachineFailMsgHandle_error");

            //设置显示提示
            tipsManage.showSureTipsPage();

            //清空提示框信息
            tipsManage.clearPopupInfo();
            return true;
        }
        return false;
    }

    /**
     * 状态机完成消息处理
     *
     * @param pageId 控制id
     * @param msgId  消息id
     * @param msg    消息体
     * @return 是否是处理的消息
     */
    protected boolean stateMachineFinishMsgHandle(String pageId, String msgId, Object msg) {
        // Both loading indicators close before the task check, so the page stops loading even when
        // no task is recorded or its billing type is not "1".
        if (pageId.equals("GameCplPageId") && msgId.equals("GameCplStateMachineCompleteMsg")) {
            //loadding隐藏
            this.loaddingClose();
            this.cplDetailTaskInfoShowManage.isShowLoadding(false);
            //存在任务实例时，才触发完成状态机操作
            TaskBase taskBase = this.taskFallPageOpenRecords.getTaskBase();
            // With no recorded task the complete message is claimed and nothing further runs.
            if (taskBase == null) {
                return true;
            }
            // Only billing type "1" triggers the follow-up initialisation. Any other value, for
            // example "2", leaves the page with loading hidden and no follow-up messages sent.
            if (this.taskFallPageOpenRecords.getTaskBase().getBillingType().equals("1")) {
                //状态机完成处理
                stateMachineCompleteHelper();
            }
            return true;
        }
        return false;
    }

    /**
     * 状态机完成处理助手
     */
    protected void stateMachineCompleteHelper() {
        //发送奖励领取校验消息
        sendAwardVerifyMsg();

        //发送用户信息初始化消息
        sendUserInfoInitMsg();

        //发送任务阶段展示初始化消息
        sendTaskPhaseShowinitMsg();

        //发送按钮初始化消息
        sendButtonInitMsg();

        //隐藏loadding页面
        this.cplDetailTaskInfoShowManage.isShowLoadding(false);
    }

    /**
     * 发送用户信息初始化消息
     */
    protected void sendUserInfoInitMsg() {
        Factoray.getInstance().getMsgObject()
                .sendMessage("GameCplUserInfoTypeInitMsg", "GameCplPageId", "", "");
    }

    /**
     * 发送任务阶段展示初始消息
     */
    protected void sendTaskPhaseShowinitMsg() {
        Factoray.getInstance().getMsgObject()
                .sendMessage("GameCplAwardPhaseTypeInitMsg", "GameCplPageId", "", "");
    }

    /**
     * 发送按钮初始化消息
     */
    protected void sendButtonInitMsg() {
        Factoray.getInstance().getMsgObject()
                .sendMessage("GameCplButtomInitMsg", "GameCplPageId", "", "");
    }

    /**
     * 发送奖励领取校验消息
     */
    protected void sendAwardVerifyMsg() {
        // Unlike the other follow-up messages, the award verification message is sent with an
        // empty page id.
        Factoray.getInstance().getMsgObject()
                .sendMessage("GameAwardVerfyPopMsg", "", "", "");
    }

    /**
     * 发送初始化消息
     */
    protected void sendInitMsg() {
        // The award progress message starts GameCardInfoSyncHandle. The task detail message starts
        // both GameCPLTaskDetailDataSyncHandle and GameCPLGainTaskToTicketStatusSyncHandle.
        this.cplDetailTaskInfoShowManage.isShowLoadding(true);

        //官方任务检测
        Factoray.getInstance().getMsgObject()
                .sendMessage("GameCplTaskDetectionMsg", "GameCplPageId", "", "");

        //游戏任务奖励进度数据同步消息
        Factoray.getInstance().getMsgObject()
                .sendMessage("GameCplAwardProgressDataSyncMsg", "GameCplPageId", "", "");

        //游戏任务详情数据同步
        Factoray.getInstance().getMsgObject()
                .sendMessage("GameCplTaskDetailDataSyncMsg", "GameCplPageId", "", "");
    }

}
