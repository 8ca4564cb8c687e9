package com.frame.boostsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.IsCanPopWindow;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.tools.AdMananage.AdManage.AdPositionManage;
import com.frame.boostsdk.ui.base.FactoryUI;
import com.frame.boostsdk.ui.iteration.UIKeyDefine;
import com.frame.boostsdk.ui.iteration.bussiness.UIManager;
import com.frame.boostsdk.ui.iteration.control.UIBaseView;
import com.frame.boostsdk.ui.iteration.control.UITextView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import server.StubServer;
import server.TaskEndpoints;
import server.WithdrawalEndpoints;

/** The task pop-up, driven as the app drives it after init, against the stub server's tasks. */
public class TaskPageTest extends BoostTestBase {
    static final String ROW = "每日任务列表模板";

    static UIManager ui() {
        return (UIManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager);
    }

    static UIBaseView control(String key) {
        return FactoryUI.getInstance().getControl(key);
    }

    static String text(String key) {
        return ((UITextView) control(key)).getText();
    }

    static void click(View view) {
        assertTrue(view.performClick());
        idle();
    }

    /** The shown view whose text is the given one (ad placeholders, tip texts). */
    static TextView find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    View tip() {
        return control("确定提示弹窗模板").getView();
    }

    boolean tipShows(String text) {
        return ui().isPageIn("确定提示弹窗模板") && find(tip(), text) != null;
    }

    /** Opens the pop-up through the public API and waits for the server's list. */
    void openTaskPage(BoostSDKInterface sdk) throws Exception {
        sdk.openTaskPage();
        idleUntil(() -> control(ROW + "-按钮层-去完成_task2") != null && !ui().isPageIn("loding页"));
    }

    JsonArray adReports() {
        JsonArray reports = server.user("u1").getAsJsonArray("taskAdReports");
        return reports == null ? new JsonArray() : reports;
    }

    boolean reported(String stat) {
        for (int i = 0; i < adReports().size(); i++) {
            if (adReports().get(i).getAsJsonObject().has(stat)) {
                return true;
            }
        }
        return false;
    }

    /** The server's record of task1 run once, secondsAgo; done: its reward is still to withdraw. */
    void ranTask1(long secondsAgo, boolean done) {
        JsonObject run = new JsonObject();
        run.addProperty("runSucCount", 1);
        run.addProperty("lastRunSucTime", System.currentTimeMillis() / 1000 - secondsAgo);
        JsonObject tasks = new JsonObject();
        tasks.add("task1", run);
        server.user("u1").add("tasks", tasks);
        if (done) {
            server.rewards("u1").addProperty("task1", 0.3);
        }
    }

    @Test
    public void backgroundPollPopsTheTaskPageAndTellsTheHost() throws Exception {
        TaskEndpoints.setMonitorTime(server, "1");
        int[] calls = new int[1];
        BoostSDKInterface sdk = startSdk();
        sdk.setBoostConditionCallBack(() -> calls[0]++);
        assertEquals(0, calls[0]);
        idleUntil(() -> calls[0] > 0 && ui().isPageIn("任务弹窗") && server.user("u1").has("popCount"));
        assertEquals(1, server.user("u1").get("popCount").getAsInt());
        idleUntil(() -> control(ROW + "-按钮层-去完成_task1") != null);
    }

    @Test
    public void taskPageListsTheServersTasksAndTheirAds() throws Exception {
        openTaskPage(startSdk());
        assertEquals("看视频领红包", text(ROW + "-信息标题层-任务标题_task1"));
        assertEquals("点击广告并体验2秒", text(ROW + "-信息描述层-描述文本_task1"));
        assertEquals("0.3", text(ROW + "-信息描述层-奖励金额_task1"));
        assertEquals("去完成", text(ROW + "-按钮层-去完成_task1"));
        assertEquals(View.GONE, control(ROW + "-按钮层-冷却_task1").getView().getVisibility());
        assertEquals("体验应用", text(ROW + "-信息标题层-任务标题_task2"));
        AdPositionManage ads = (AdPositionManage) Factoray.getInstance().getModel("V4AdPositionManage");
        assertEquals(2, ads.findAdList("激励视频1").size());
    }

    @Test
    public void failedListSyncShowsTheTipWhoseConfirmRetries() throws Exception {
        int[] calls = new int[1];
        server.register("UserTaskController", "getUserTaskDataList", r -> {
            calls[0]++;
            throw new StubServer.Refused("10009", "busy");
        });
        startSdk().openTaskPage();
        idleUntil(() -> tipShows("同步任务列表失败"));
        assertTrue(find(tip(), "网络异常，请重试") != null);
        click(UiLayerTest.findButton(tip(), "确定"));
        idleUntil(() -> calls[0] == 2 && tipShows("同步任务列表失败"));
    }

    @Test
    public void coolingRowCountsDownThenResyncsAndCloseClosesThePage() throws Exception {
        BoostSDKInterface sdk = startSdk();
        // a few seconds of cool-down left when the pop-up asks for the list, on a slow machine too
        ranTask1(56, false);
        sdk.openTaskPage();
        idleUntil(() -> control(ROW + "-按钮层-冷却_task1") != null && text(ROW + "-按钮层-冷却_task1").startsWith("00:0"));
        assertEquals(View.VISIBLE, control(ROW + "-按钮层-冷却_task1").getView().getVisibility());
        assertEquals(View.GONE, control(ROW + "-按钮层-去完成_task1").getView().getVisibility());
        // at the end of the cool-down the list is synced again and the task may be done again
        idleUntil(() -> control(ROW + "-按钮层-去完成_task1") != null
                && control(ROW + "-按钮层-去完成_task1").getView().getVisibility() == View.VISIBLE);
        assertEquals("去完成", text(ROW + "-按钮层-去完成_task1"));

        click(control("任务弹窗-内容层-关闭").getView());
        assertFalse(ui().isPageIn("任务弹窗"));
        assertFalse(((IsCanPopWindow) Factoray.getInstance().getModel(IsCanPopWindow.IsCanPopWindow_key)).getIsCanPop());
    }

    @Test
    public void taskAdWatchedLongEnoughIsReportedComplete() throws Exception {
        openTaskPage(startSdk());
        View content = activity.findViewById(android.R.id.content);
        // too short: the ad is clicked and closed at once
        click(control(ROW + "-按钮层-去完成_task1").getView());
        idleUntil(() -> find(content, "激励视频广告占位") != null);
        View ad = find(content, "激励视频广告占位");
        click(ad);
        click(find((View) ad.getParent(), "关闭"));
        idleUntil(() -> tipShows("体验时长未达标"));
        assertNotNull(find(tip(), "需体验满2秒才能领取奖励"));
        assertFalse(server.rewards("u1").has("task1"));
        click(UiLayerTest.findButton(tip(), "确定"));

        click(control(ROW + "-按钮层-去完成_task1").getView());
        idleUntil(() -> find(content, "激励视频广告占位") != null);
        ad = find(content, "激励视频广告占位");
        click(ad);
        Thread.sleep(2100);
        click(find((View) ad.getParent(), "关闭"));
        idleUntil(() -> tipShows("试玩游戏完成"));
        assertEquals("提现", text(ROW + "-按钮层-去完成_task1"));
        assertEquals(0.3, server.rewards("u1").get("task1").getAsDouble(), 0);
        idleUntil(() -> reported("adExposure") && reported("adClick") && reported("adEcpm"));
        assertEquals("task1", adReports().get(0).getAsJsonObject().get("taskKey").getAsString());
        assertEquals("101", adReports().get(0).getAsJsonObject().get("codeId").getAsString());
    }

    @Test
    public void completedTaskRewardIsWithdrawnThroughTheAccountPopUps() throws Exception {
        ranTask1(0, true);
        JsonObject u = server.user("u1");
        u.addProperty("userRealName", "张三");
        u.addProperty("idCard", WithdrawalTest.ID);
        u.addProperty("alipayAccount", "zs@example.com");
        u.addProperty("alipayRealName", "张三");
        BoostSDKInterface sdk = startSdk();
        sdk.setIdCard(WithdrawalTest.ID);
        sdk.setZfb("zs@example.com");
        openTaskPage(sdk);
        assertEquals("提现", text(ROW + "-按钮层-去完成_task1"));
        click(control(ROW + "-按钮层-去完成_task1").getView());
        assertTrue(ui().isPageIn("提现失败修改弹窗"));
        assertEquals("提交", text("提现失败修改弹窗-标题"));
        click(control("提现失败修改弹窗-支付宝单选未选中").getView());
        click(control("提现失败修改弹窗-提交按钮").getView());
        idleUntil(() -> ui().isPageIn("实名打款检测弹窗"));
        click(control("实名打款检测弹窗-内容层-提交按钮").getView());
        idleUntil(() -> tipShows("提现成功提示"));
        assertFalse(server.rewards("u1").has("task1"));
        assertEquals("0.3", WithdrawalEndpoints.order(server, "u1", "u1-1").get("withdrawalMoney").getAsString());
        idleUntil(() -> reported("withdrawMoney"));
        // confirming the tip syncs the list again: the task now cools down
        click(UiLayerTest.findButton(tip(), "确定"));
        idleUntil(() -> control(ROW + "-按钮层-冷却_task1").getView() != null
                && control(ROW + "-按钮层-冷却_task1").getView().getVisibility() == View.VISIBLE);
    }

    @Test
    public void withdrawBoardShowsOneEntryAtATime() throws Exception {
        startSdk();
        idleUntil(() -> control("提现轮播模板_b1id") != null, 30000);
        assertEquals("小明", text("提现轮播模板-昵称_b1id"));
        assertEquals("0.3元", text("提现轮播模板-金额_b1id"));
        assertEquals(1, control("签到SDK-每日任务层-提现轮播总层").getShowMode());
        assertEquals(null, control("提现轮播模板_b2id"));
    }
}
