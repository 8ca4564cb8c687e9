package com.frame.abs.business.controller.v10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.frame.abs.business.controller.v7.SignInTestBase;
import com.frame.abs.business.model.v10.notify.NotifyInfo;
import com.frame.abs.business.model.v10.notify.additional.SigninGuideInfo;
import com.frame.abs.business.tool.v10.notify.MessageHandleTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Map;

import server.SignInEndpoints;

/** Notices: fetched when the app comes back, each led by its type; an avatar with a home page opens that page. */
public class NoticeTest extends SignInTestBase {

    void notice(String type) {
        JsonObject notice = new JsonObject();
        notice.addProperty("type", type);
        notice.addProperty("title", "签到提醒");
        notice.addProperty("homePageId", "0");
        notice.add("appendAttr", new JsonObject());
        SignInEndpoints.addNotice(server, "u1", notice);
    }

    void comeBack() throws InterruptedException {
        long before = bus.count("DataSynchronizerDowload NotifyListenSyncHandle");
        send("ActivityRestoreMsg", "", "");
        idleUntil(() -> bus.count("DataSynchronizerDowload NotifyListenSyncHandle") > before);
        idle();
    }

    @Test
    public void signInGuideNoticeOpensTheSignInPageThenTheCompliancePage() throws Exception {
        notice(NotifyInfo.Type.SIGNIN_GUIDE);
        comeBack();
        assertTrue(((NotifyInfo) Factoray.getInstance().getModel(NotifyInfo.objKey)).getAdditionalInfoBase() instanceof SigninGuideInfo);
        // nothing known of today yet: the sign-in page, which syncs the group
        assertEquals(1, bus.count("V7SignInMsgPageOpen V7SignInV4PageId"));
        idleUntil(() -> bus.count("V7SignInPageUpdateMsg V7SignInV4PageId") == 1);
        assertTrue(uiManager().isPageIn("7.0签到页"));
        // today not signed in: the task-compliance page
        notice(NotifyInfo.Type.SIGNIN_GUIDE);
        comeBack();
        assertEquals(1, bus.count("V7SignInTaskCompliancePageOpenMsg V7SignInV4PageId"));
        idleUntil(() -> bus.count("V7SignInPageUpdateMsg V7SignInV4PageId") == 2);
        idle();
        assertTrue(uiManager().isPageIn("7.0签到任务达标页"));
        assertEquals("额外得", text("7.0签到任务达标页-标题层-额外得"));
        // no notice left: nothing
        comeBack();
        assertEquals(1, bus.count("V7SignInTaskCompliancePageOpenMsg V7SignInV4PageId"));
    }

    @Test
    public void avatarOpensTheHomePageElseTheNoticeTypeLeads() throws Exception {
        MessageHandleTool tool = Factoray.getInstance().getTool(MessageHandleTool.objKey);
        NotifyInfo notifyInfo = new NotifyInfo();
        notifyInfo.jsonToObject(new JSONObject("{\"type\":\"giftTicket\",\"homePageId\":\"u9\",\"appendAttr\":\"{}\"}"));
        tool.iconClickHandle(notifyInfo);
        idle();
        Map<?, ?> home = (Map<?, ?>) ((ControlMsgParam) bus.param("ChallengeHomePageOpenMsg HomeOpenTool")).getParam();
        assertEquals("u9", home.get("userId"));
        assertEquals(0, bus.count("GiftTicketPageOpenMsg giftTicket"));

        // "0" is no home page: only the handler of the notice's type takes it
        notifyInfo.setHomePageId("0");
        tool.iconClickHandle(notifyInfo);
        notifyInfo.setType(NotifyInfo.Type.NEW_FANS_INFO);
        tool.start(notifyInfo);
        idle();
        assertEquals(1, bus.count("ChallengeHomePageOpenMsg HomeOpenTool"));
        assertSame(notifyInfo, bus.param("GiftTicketPageOpenMsg giftTicket"));
        assertEquals(1, bus.count("GiftTicketPageOpenMsg giftTicket"));
        assertEquals(1, bus.count("NewFansPageOpenMsg newFans"));
        assertEquals(0, bus.count("V7SignInMsgPageOpen V7SignInV4PageId"));
    }
}
