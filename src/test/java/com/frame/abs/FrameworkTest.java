package com.frame.abs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.frame.abs.business.controller.v5.taskPage.helper.TaskPageStateMachine;
import com.frame.abs.business.model.v5.AwardGetInfo;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UITextView;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/** The abs bus, its state machines, server syncs and the framework's popups. */
public class FrameworkTest extends AbsTestBase {

    void startAwardDownload(String idCard, String userId) {
        ControlMsgParam param = new ControlMsgParam();
        HashMap<String, Object> map = new HashMap<>();
        map.put("idCard", idCard);
        map.put("userID", userId);
        map.put("isNeedUnlock", false);
        param.setParam(map);
        // What the award monitors send.
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiAwardGetInfoSyncMsg", "", param);
    }

    @Test
    public void httpApiDownloadFillsTheUsersModelAndAnswersTheCaller() throws Exception {
        server.user("u1").addProperty("awardGold", "12000");
        startAwardDownload("monitor1", "u1");
        idleUntil(() -> bus.count("DataSynchronizerDowload monitor1") == 1);
        assertEquals("10000", ((Map<?, ?>) bus.param("DataSynchronizerDowload monitor1")).get("errCode"));
        AwardGetInfo award = Factoray.getInstance().getModel("u1_AwardGetInfo");
        assertEquals("12000", award.getRewardGold());
        assertEquals("您的1.20元任务奖励已入账", award.getMonitorTips());
        // Another user's model is another object.
        AwardGetInfo other = Factoray.getInstance().getModel("u2_AwardGetInfo");
        assertEquals("", other.getRewardGold());

        // The server credits a reward once.
        startAwardDownload("monitor1", "u1");
        idleUntil(() -> bus.count("DataSynchronizerDowload monitor1") == 2);
        assertEquals("0", award.getRewardGold());
    }

    @Test
    public void unreachableServerEndsInDownloadFail() throws Exception {
        server.stop();
        startAwardDownload("monitor1", "u1");
        idleUntil(() -> bus.count("DataSynchronizerDowloadFail monitor1") == 1);
        assertEquals(0, bus.count("DataSynchronizerDowload monitor1"));
    }

    @Test
    public void stateMachinePostsItsCompleteMessageOnce() {
        TaskPageStateMachine machine = new TaskPageStateMachine();
        machine.setFalgComplete(TaskPageStateMachine.Flags.CardSyncHandle);
        machine.setFalgComplete(TaskPageStateMachine.Flags.TaskTopSyncHandle);
        assertFalse(machine.getState());
        machine.setFalgComplete(TaskPageStateMachine.Flags.GuideTaskTopSyncHandle);
        assertTrue(machine.getState());
        machine.sendCompleteMsg();
        machine.sendCompleteMsg();
        assertEquals(1, bus.count("TaskPageSyncCompleteMsg "));
        // A new round waits again and completes again.
        machine.initAllStatus();
        assertFalse(machine.getState());
        machine.sendCompleteMsg();
        assertEquals(2, bus.count("TaskPageSyncCompleteMsg "));
    }

    @Test
    public void errorTipV2OpensAbnormalPopupWhoseRetryComesBackToItsIdCard() {
        new com.frame.abs.business.controller.v4.frame.ComponentBase() {
            public boolean receiveMsg(String id, String msg, Object param) {
                return false;
            }

            void fail() {
                showErrTipsV2("TaskUnclockSyncHandleV8_stateMachine_reuqest_error", "网络异常，请重试！", "1");
            }
        }.fail();
        idle();
        assertTrue(uiManager().isPageIn("异常提示弹窗"));
        View page = Factoray.getInstance().getUiObject().getControl("异常提示弹窗").getView();
        assertSame(activity.findViewById(android.R.id.content), page.getParent());
        UITextView text = (UITextView) Factoray.getInstance().getUiObject().getControl("异常提示弹窗-提示文本");
        assertEquals("网络异常，请重试！", text.getText());

        UIBaseView retry = Factoray.getInstance().getUiObject().getControl("异常提示弹窗-重试按钮");
        assertTrue(retry.getView().performClick());
        idle();
        assertEquals(1, bus.count("MSG_CLICK 异常提示弹窗-重试按钮"));
        assertEquals(1, bus.count("ImmediatelyRetryMsg TaskUnclockSyncHandleV8_stateMachine_reuqest_error"));
        assertFalse(uiManager().isPageIn("异常提示弹窗"));
        assertNull(page.getParent());
    }

    @Test
    public void tipConfirmComesBackFromPopProcessWithItsUserData() {
        TipsManage tips = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
        tips.setTipsInfo("是否确定？");
        tips.setUserData("InfoEditComponent");
        tips.showCancelTipsPage();
        tips.clearPopupInfo();
        idle();
        View popup = Factoray.getInstance().getUiObject().getControl("确定取消提示弹窗模板").getView();
        assertTrue(popup.isShown());
        assertTrue(findButton(popup, "确定").performClick());
        idle();
        assertEquals(1, bus.count("InfoEditComponent_确定消息 PopProcess"));
        assertFalse(uiManager().isPageIn("确定取消提示弹窗模板"));
    }
}
