package com.frame.abs.business.controller.v7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.AdMananage.AdManage.AdPositionManage;

import org.junit.Before;
import org.junit.Test;

import java.time.LocalDate;

import server.SignInEndpoints;

/** The sign-in page (v7): the group synced from the server, each day's button, the reward page with its video. */
public class SignInPageTest extends SignInTestBase {
    static final String ROW_BUTTON = "7.0签到页-签到列表模板-按钮_";
    static final String AD_CONFIG = "{\"ADPositionManage\":[{\"objectKey\":\"sdkAd\",\"Advertisement\":["
            + "{\"bussinessName\":\"gdt\",\"adType\":\"rewardVideo\",\"adID\":\"v1\",\"adCodeId\":\"gdtVideo1\","
            + "\"adPositinName\":\"签到视频\",\"alternativeSort\":\"1\"}]}]}";

    @Before
    public void configureAds() {
        ((AdPositionManage) Factoray.getInstance().getModel("V4AdPositionManage")).initAd(AD_CONFIG);
    }

    void openSignInPage() throws InterruptedException {
        long updates = bus.count("V7SignInPageUpdateMsg V7SignInV4PageId");
        send("V7SignInMsgPageOpen", "V7SignInV4PageId", "");
        idleUntil(() -> bus.count("V7SignInPageUpdateMsg V7SignInV4PageId") > updates);
        idle();
    }

    /** The reward video plays as the ad stand-in's placeholder; its close button ends it watched. */
    void watchVideo() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View close = null;
        for (int i = 0; i < content.getChildCount() && close == null; i++) {
            View child = content.getChildAt(i);
            if (child instanceof ViewGroup && ((ViewGroup) child).getChildCount() == 2
                    && ((ViewGroup) child).getChildAt(1) instanceof TextView
                    && "关闭".equals(((TextView) ((ViewGroup) child).getChildAt(1)).getText().toString())) {
                close = ((ViewGroup) child).getChildAt(1);
            }
        }
        assertTrue("the video plays", close != null);
        close.performClick();
        idle();
    }

    @Test
    public void todaysTasksDoneSignInThroughTheVideoAndReward() throws Exception {
        SignInEndpoints.setValidTasks(server, "u1", 1);
        openSignInPage();
        assertEquals("签到", text(ROW_BUTTON + "1"));
        assertEquals("待签到", text(ROW_BUTTON + "2"));
        assertEquals("今日有效任务 1/1", text("7.0签到页-信息层-今日任务"));
        assertTrue(uiManager().isPageIn("7.0签到引导弹窗"));
        assertEquals("今日签到可领0.3元", text("7.0签到引导弹窗-说明"));

        click("7.0签到引导弹窗-去签到按钮");
        assertFalse(uiManager().isPageIn("7.0签到引导弹窗"));
        // a first sign-in: the award check passes, the day's reward page asks for one video
        idleUntil(() -> shown("7.0签到放大页-看视频按钮"));
        assertEquals(1, bus.count("VerifyFirstSignInAwardSucMsg "));
        assertEquals("看视频放大(0/1)", text("7.0签到放大页-看视频按钮"));
        assertFalse(shown("7.0签到放大页-领取按钮"));

        click("7.0签到放大页-看视频按钮");
        watchVideo();
        idleUntil(() -> shown("7.0签到放大页-领取按钮"));
        assertEquals("0.4元", text("7.0签到放大页-金额"));
        assertEquals("已变大0.1元", text("7.0签到放大页-变大金额"));

        click("7.0签到放大页-领取按钮");
        idleUntil(() -> uiManager().isPageIn("7.0签到奖励弹窗"));
        assertFalse(uiManager().isPageIn("7.0签到放大页"));
        assertEquals("0.4元", text("7.0签到奖励弹窗-金额"));
        assertEquals("0.4", server.rewards("u1").get("u1_signIn_1").getAsString());

        click("7.0签到奖励弹窗-确定按钮");
        idleUntil(() -> "已签到".equals(text(ROW_BUTTON + "1")));
        assertEquals("已签到1天", text("7.0签到页-信息层-签到天数"));
        assertFalse("no guide once today is signed", uiManager().isPageIn("7.0签到引导弹窗"));
    }

    @Test
    public void eachDayLeadsByItsState() throws Exception {
        SignInEndpoints.startGroup(server, "u1", LocalDate.now().minusDays(1));
        openSignInPage();
        assertEquals("补签", text(ROW_BUTTON + "1"));
        assertEquals("去完成", text(ROW_BUTTON + "2"));
        assertEquals("待签到", text(ROW_BUTTON + "3"));

        // a day to come does nothing
        click(ROW_BUTTON + "3");
        assertEquals(0, bus.count("StartVerifyFirstSignInAwardMsg V7SignInV4PageId"));
        // today without its tasks: the task-compliance page with today's texts
        click(ROW_BUTTON + "2");
        idleUntil(() -> bus.count("V7SignInPageUpdateMsg V7SignInV4PageId") == 2);
        idle();
        assertTrue(uiManager().isPageIn("7.0签到任务达标页"));
        assertEquals("完成1个任务", text("7.0签到任务达标页-标题层-完成任务个数文本"));
        assertEquals("0.5", text("7.0签到任务达标页-标题层-金额"));
        assertFalse("not grown yet", shown("7.0签到任务达标页-标题变大金额层"));
        click("7.0签到任务达标页-返回");
        assertFalse(uiManager().isPageIn("7.0签到任务达标页"));

        // yesterday is made up with its video
        click(ROW_BUTTON + "1");
        idleUntil(() -> shown("7.0签到放大页-看视频按钮"));
        assertEquals("第1天签到", text("7.0签到放大页-天数"));
        click("7.0签到放大页-看视频按钮");
        watchVideo();
        idleUntil(() -> shown("7.0签到放大页-领取按钮"));
        click("7.0签到放大页-领取按钮");
        idleUntil(() -> uiManager().isPageIn("7.0签到奖励弹窗"));
        click("7.0签到奖励弹窗-确定按钮");
        idleUntil(() -> "已补签".equals(text(ROW_BUTTON + "1")));
    }

    @Test
    public void noServerEndsTheRoundOnceWithARetry() throws Exception {
        server.stop();
        send("V7SignInMsgPageOpen", "V7SignInV4PageId", "");
        idleUntil(() -> uiManager().isPageIn("异常提示弹窗"));
        idle();
        assertEquals(1, bus.count("V7SignInPageSyncFailMsg "));
        assertEquals(0, bus.count("V7SignInPageUpdateMsg V7SignInV4PageId"));
        assertFalse(uiManager().isPageIn("loding页"));
        click("异常提示弹窗-重试按钮");
        assertEquals(2, bus.count("V7SignInPageSyncStartMsg V7SignInV4PageId"));
    }
}
