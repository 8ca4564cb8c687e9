package com.frame.abs.business.controller.v7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.frame.abs.ui.iteration.control.PopWarnView;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Map;

import server.SignInEndpoints;

/** The first sign-in award check the list's sign-in button starts: each server answer leads where the handle sends it. */
public class FirstSignInAwardVerifyTest extends SignInTestBase {

    void syncGroup() throws InterruptedException {
        send("V7SignInMsgPageOpen", "V7SignInV4PageId", "");
        idleUntil(() -> bus.count("V7SignInPageUpdateMsg V7SignInV4PageId") == 1);
        idle();
    }

    void condition(int result, String realNameActivity) {
        JsonObject condition = new JsonObject();
        condition.addProperty("VerifyResult", result);
        condition.addProperty("noPassDesc", "提现后才能领取");
        condition.addProperty("realNameActivityWithdraw", realNameActivity);
        SignInEndpoints.setSignInCondition(server, "u1", condition);
    }

    void verify(int day, String answer) throws InterruptedException {
        long before = bus.sent.size();
        send("StartVerifyFirstSignInAwardMsg", "V7SignInV4PageId", day);
        idleUntil(() -> bus.sent.stream().skip(before).anyMatch(m -> m[0].equals(answer)));
        idle();
    }

    @Test
    public void notYetWithdrawnFirstSignInLeadsToTheEarnDetail() throws Exception {
        SignInEndpoints.setValidTasks(server, "u1", 1);
        condition(2, "");
        syncGroup();
        click("7.0签到页-签到列表模板-按钮_1");
        idleUntil(() -> uiManager().isPageIn("确定取消提示弹窗模板"));
        idle();
        PopWarnView pop = (PopWarnView) control("确定取消提示弹窗模板");
        assertEquals("FirstSignInAwardVerifyHandle1", pop.getUserData());
        assertEquals(0, bus.count("VerifyFirstSignInAwardSucMsg "));
        // the server gave no button texts: the model's own
        findButton(pop.getView(), "去查看").performClick();
        idle();
        Map<?, ?> tab = (Map<?, ?>) ((ControlMsgParam) bus.param("V4openMyPageEarnDetail V4MyPageEarnDetailId")).getParam();
        assertEquals("1", tab.get("tabCode"));
        assertFalse(uiManager().isPageIn("7.0签到放大页"));
    }

    @Test
    public void eachVerifyResultOpensItsPopup() throws Exception {
        syncGroup();
        condition(0, "");
        verify(1, "BodyCertificationPopOpenMsg ");
        condition(1, "{\"openType\":\"alipay\"}");
        verify(1, "RealNameActivityPopOpenMsg ");
        condition(1, "{\"openType\":\"wechat\",\"wecharRealName\":\"{\\\"money\\\":\\\"10\\\"}\"}");
        verify(1, "GainWithdrawPopNoSyncOpenMsg ");
        assertEquals(0, bus.count("VerifyFirstSignInAwardSucMsg "));
        // no condition left: the server's other code lets the sign-in go on
        SignInEndpoints.setSignInCondition(server, "u1", null);
        verify(1, "VerifyFirstSignInAwardSucMsg ");
    }

    @Test
    public void unknownDayPassesWithoutAsking() throws Exception {
        syncGroup();
        condition(0, "");
        // a day the group does not hold
        verify(99, "VerifyFirstSignInAwardSucMsg ");
        assertEquals(0, bus.count("DataSynchronizerDowload FirstSignInAwardVerifyHandle"));
    }
}
