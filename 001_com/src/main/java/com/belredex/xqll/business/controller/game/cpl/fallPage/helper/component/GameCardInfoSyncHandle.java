/*
 * Synchronises game card info through the SDK card component and reports the outcome to the CPL
 * state machine. The award-progress sync message on the page shows loading and sends a card sync
 * request that carries idCard. The SDK's completion message on idCard closes loading and,
 * depending on its "result", marks this component's flag complete or failed. The retry
 * confirmation from the failure tip resends the request only while the flag is failed.
 */
package com.belredex.xqll.business.controller.game.cpl.fallPage.helper.component;

import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.business.controller.StateMachineRecords;
import com.belredex.xqll.business.controller.game.cpl.fallPage.helper.GameCPLStateMachine;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 游戏卡片信息同步处理类
 */
public class GameCardInfoSyncHandle extends ComponentBase {

    /**
     * 组件身份标识
     */
    protected String idCard = "GameCardInfoSyncHandle";

    /**
     * 状态机
     */
    protected GameCPLStateMachine gameCPLStateMachine;

    /**
     * The state machine is looked up under the same factory key the other page components use.
     */
    public GameCardInfoSyncHandle() {
        gameCPLStateMachine = (GameCPLStateMachine) Factoray.getInstance().getTool("TSMGameCplStateMachine");
    }

    /**
     * No separate failure handler exists here, because success and failure both arrive in the
     * completion message and are told apart by its "result".
     */
    @Override
    public boolean receiveMsg(String pageId, String msgId, Object msg) {
        boolean isResMsg = startDownloadMsgHandle(pageId, msgId, msg);
        if (!isResMsg) {
            isResMsg = cardSyncSucMsgHandle(pageId, msgId, msg);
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
        // Card sync starts on the award progress message, which GameCPLStateMachineResultHandle
        // sends in the same batch as the other sync start messages.
        if (pageId.equals("GameCplPageId") && msgId.equals("GameCplAwardProgressDataSyncMsg")) {
            sendCardInfoSyncMsg();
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
        // A retry confirm resends the card sync only when this flag failed; it waits again first.
        if (pageId.equals("PopProcess") && msgId.equals("GameCplPageId_stateMachineFailMsgHandle_error_确定消息")) {
            String falg = GameCPLStateMachine.Flags.GameCardInfoSyncHandle;
            if (StateMachineRecords.stateStatus.failed.equals(this.gameCPLStateMachine.getFlagState(falg))) {
                this.gameCPLStateMachine.setFlagWaitting(falg);
                sendCardInfoSyncMsg();
            }
            return true;
        }
        return false;
    }

    /**
     * sdk卡片同步完成消息处理
     *
     * @param pageId 控制id
     * @param msgId  消息id
     * @param msg    消息体
     * @return 是否是处理的消息
     */
    protected boolean cardSyncSucMsgHandle(String pageId, String msgId, Object msg) {
        // The completion message is expected as a HashMap that holds a String under "result".
        if (pageId.equals(idCard) && msgId.equals("SdkCardSyncCompleteMsg")) {
            //loadding隐藏
            this.loaddingClose();

            //获取返回结果
            HashMap<String, Object> paramMap = (HashMap<String, Object>) msg;
            String result = (String) paramMap.get("result");
            // Only "0" counts as success. Any other value, for example "1", marks the flag failed
            // and sends the failed message at once.
            if (result.equals("0")) {
                //设置加载状态为完成
                this.gameCPLStateMachine.setFalgComplete(GameCPLStateMachine.Flags.GameCardInfoSyncHandle);
                if (this.gameCPLStateMachine.getState()) {
                    this.gameCPLStateMachine.sendCompleteMsg();
                }
            } else {
                //设置加载状态为失败
                this.gameCPLStateMachine.setFlagFailed(GameCPLStateMachine.Flags.GameCardInfoSyncHandle);
                this.gameCPLStateMachine.sendFailedMsg();
            }
            return true;
        }
        return false;
    }

    /**
     * 发送卡片信息同步消息
     */
    protected void sendCardInfoSyncMsg() {
        //loadding显示
        this.loaddingShow("加载中...");

        //参数容器
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String, Object> hashMap = new HashMap<>();

        // idCard makes the SDK's completion message come back on this component's pageId.
        hashMap.put("idCard", idCard);

        controlMsgParam.setParam(hashMap);

        // The request goes to pageId "SdkCardId".
        Factoray.getInstance().getMsgObject()
                .sendMessage("CardInfoSyncMsg", "SdkCardId", "", controlMsgParam);
    }

}
