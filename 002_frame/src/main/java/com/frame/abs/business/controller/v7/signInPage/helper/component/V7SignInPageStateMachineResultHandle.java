package com.frame.abs.business.controller.v7.signInPage.helper.component;

import com.frame.abs.business.controller.v4.frame.ComponentBase;
import com.frame.abs.business.controller.v7.signInPage.helper.V7SignInStateMachine;
import com.frame.abs.frame.base.Factoray;

/**
 * 状态机结果处理：一轮同步开始时重置状态机并显示加载，成功后通知各组件刷新
 * （"V7SignInPageUpdateMsg"），失败时弹出重试，重试重新开始一轮。
 */
public class V7SignInPageStateMachineResultHandle extends ComponentBase {
    public static final String errIdCard = "V7SignInPageSyncFailMsg_stateMachine_reuqest_error";
    protected V7SignInStateMachine stateMachine = (V7SignInStateMachine) Factoray.getInstance().getTool(V7SignInStateMachine.objKey);

    @Override
    public boolean receiveMsg(String id, String msg, Object param) {
        switch (msg) {
            case "V7SignInPageSyncStartMsg":
                stateMachine.initAllStatus();
                loaddingShow("加载中...");
                return true;
            case "V7SignInPageSyncCompleteMsg":
                loaddingClose();
                Factoray.getInstance().getMsgObject().sendMessage("V7SignInPageUpdateMsg", "V7SignInV4PageId", "", "");
                return true;
            case "V7SignInPageSyncFailMsg":
                loaddingClose();
                showErrTipsV2(errIdCard, "网络异常，请重试！", "1");
                return true;
            case "ImmediatelyRetryMsg":
                if (id.equals(errIdCard)) {
                    Factoray.getInstance().getMsgObject().sendMessage("V7SignInPageSyncStartMsg", "V7SignInV4PageId", "", "");
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
