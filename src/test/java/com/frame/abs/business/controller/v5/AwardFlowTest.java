package com.frame.abs.business.controller.v5;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.belredex.xqll.BelreDexSDK;
import com.belredex.xqll.business.model.TaskAwardOrderInfo;
import com.belredex.xqll.business.tool.TaskFallPageOpenRecords;
import com.frame.abs.business.controller.v10.activityRewardDetail.helper.component.ActivityPopSyncHandle;
import com.frame.abs.business.controller.v5.taskPage.bztool.TaskPageUpdateRecord;
import com.frame.abs.business.model.ServerInfo;
import com.frame.abs.business.model.v9.withdraw.WithdrawListManage;
import com.frame.abs.business.view.v10.activityRewardDetail.TaskShowListManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.UIListView;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import server.TaskPageEndpoints;

/** Awards: the card-progress popup, the award monitors, finished task orders, and the activity popup's task row. */
public class AwardFlowTest extends EarningFaceTestBase {
    static final String POP = "卡包进度提示弹窗";
    static final String ROW = "任务拉活弹窗任务列表模板";
    static final String G1 = "game_PlayMultgame_g1_GameTaskInfo";
    static final String AWARD = "HttpApiStartDownload HttpApiAwardGetInfoSyncMsg";

    static Object paramOf(Object controlMsgParam, String key) {
        return ((Map<?, ?>) ((ControlMsgParam) controlMsgParam).getParam()).get(key);
    }

    static Object sdkParamOf(Object controlMsgParam, String key) {
        return ((Map<?, ?>) ((com.belredex.xqll.ui.iteration.control.util.ControlMsgParam) controlMsgParam).getParam()).get(key);
    }

    /** The main looper's clock runs on by this much, with time for the server's replies. */
    static void runFor(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 500) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(30);
        }
    }

    /** The popup shows the card's progress from the card pack; its buttons lead on. */
    @Test
    public void cardProgressPopupShowsTheProgressAndLeadsOn() throws Exception {
        TaskPageEndpoints.putCard(server, "u1", "withdrawal", "0", 2);
        send("CardProgressPopOpenMsg", "", absParam(null, "popType", 0, "des", "您的1.00元任务奖励已入账"));
        idleUntil(() -> uiManager().isPageIn(POP));
        assertEquals("您的1.00元任务奖励已入账", text(POP + "-标题层-到账描述"));
        assertTrue(shown(POP + "-进度层-图片层-完成2") && shown(POP + "-红包图标"));
        assertFalse(shown(POP + "-进度层-图片层-完成1") || shown(POP + "-微信提现图标"));
        click(POP + "-立即查看");
        assertFalse(uiManager().isPageIn(POP));
        assertEquals("0", paramOf(bus.param("V4openMyPageEarnDetail V4MyPageEarnDetailId"), "tabCode"));

        send("CardProgressPopOpenMsg", "", absParam(null, "popType", 1, "des", ""));
        idleUntil(() -> uiManager().isPageIn(POP));
        assertTrue(shown(POP + "-微信提现图标"));
        click(POP + "-进度层-进度描述查看详情");
        assertEquals("待领取", paramOf(bus.param("OPEN_CARD_PACK_PAGE_MSG cardPackId"), "tabCode"));
        assertFalse(uiManager().isPageIn(POP));
    }

    /** The task monitor polls the award until one comes, announces it, and its popup opens. */
    @Test
    public void taskMonitorPollsUntilARewardComesThenAnnouncesIt() throws Exception {
        send("MonitorApplicationStart", "MonitorApplicationId", absParam("monitorTaskCompleteHandle"));
        idleTimeUntil(() -> bus.count("DataSynchronizerDowload monitorTaskCompleteHandleIDCard") == 1);
        assertEquals(0, bus.count("MonitorApplicationFinishTaskAward MonitorApplicationId"));
        server.user("u1").addProperty("awardGold", "20000");
        idleTimeUntil(() -> bus.count("MonitorApplicationFinishTaskAward MonitorApplicationId") == 1);
        Object finish = bus.param("MonitorApplicationFinishTaskAward MonitorApplicationId");
        assertEquals("20000", paramOf(finish, "rewardGold"));
        idleUntil(() -> uiManager().isPageIn(POP));
        assertEquals("您的2.00元任务奖励已入账", text(POP + "-标题层-到账描述"));
        long polls = bus.count(AWARD);
        runFor(20000);
        assertEquals(polls, bus.count(AWARD));
    }

    /** A monitor that hears of no reward stops after its ticks; a new start polls again. */
    @Test
    public void monitorStopsAfterItsTicks() throws Exception {
        send("MonitorApplicationStart", "MonitorApplicationId", absParam("monitorTaskCompleteHandle"));
        runFor(70000);
        long polls = bus.count(AWARD);
        assertTrue(polls > 1 && polls <= 10);
        runFor(20000);
        assertEquals(polls, bus.count(AWARD));
        send("MonitorApplicationStart", "MonitorApplicationId", absParam("monitorTaskCompleteHandle"));
        idleTimeUntil(() -> bus.count(AWARD) > polls);
    }

    /** The balance monitor polls only while the balance is under the smallest withdrawal. */
    @Test
    public void balanceMonitorPollsOnlyUnderTheSmallestWithdrawal() throws Exception {
        ((WithdrawListManage) Factoray.getInstance().getModel("WithdrawListManage"))
                .jsonToObj("{\"returnData\":\"{\\\"withdrawTaskList\\\":[{\\\"withdrawalMoney\\\":\\\"1\\\"},{\\\"withdrawalMoney\\\":\\\"0.3\\\"}]}\"}");
        String today = ((ServerInfo) Factoray.getInstance().getModel("ServerInfo")).getFormatTime();
        Factoray.getInstance().getModel("u1_" + today + "_UserGoldSummary").jsonToObj("{\"returnData\":\"{\\\"userLastGold\\\":\\\"5000\\\"}\"}");
        server.user("u1").addProperty("awardGold", "3000");
        send("MonitorApplicationStart", "MonitorApplicationId", absParam("monitorToAccountHandle"));
        runFor(20000);
        assertEquals(0, bus.count(AWARD));

        Factoray.getInstance().getModel("u1_" + today + "_UserGoldSummary").jsonToObj("{\"returnData\":\"{\\\"userLastGold\\\":\\\"2000\\\"}\"}");
        send("MonitorApplicationStart", "MonitorApplicationId", absParam("monitorToAccountHandle"));
        idleTimeUntil(() -> bus.count("MonitorApplicationFinishTaskAward MonitorApplicationId") == 1);
        assertEquals("3000", paramOf(bus.param("MonitorApplicationFinishTaskAward MonitorApplicationId"), "rewardGold"));
    }

    /** A game task's new award orders are reported once; the lists wait for a refresh and the shown one gets it. */
    @Test
    public void newAwardOrdersAreReportedOnceAndFlagTheLists() throws Exception {
        TaskPageEndpoints.putLabels(server, "u1", "游戏", "");
        openTaskPageAndWait("");
        idleUntil(() -> sdkBus.count("DataSynchronizerDowload ListPageHandle_game") == 1);
        // The game task's detail page is open, as when the SDK checks its orders.
        ((TaskFallPageOpenRecords) com.belredex.xqll.frame.base.Factoray.getInstance().getTool("TaskFallPageOpenRecords")).setTaskBase(task(G1));
        BelreDexSDK.TaskOrderVerifyCallBack callBack = BelreDexSDK.getInstance().getTaskOrderVerifyCallBack();
        callBack.callBack("[\"g1_p1_order\"]");
        idle();
        assertEquals(Arrays.asList("g1_p1_order"), sdkParamOf(sdkBus.param("TaskOrderVerifyComtleteMsg BelreDexTool"), "orderKeyList"));
        ArrayList<?> orders = (ArrayList<?>) bus.param("BelreDexTaskCompleteMsg BelreDexId");
        assertEquals("g1_p1_order", ((TaskAwardOrderInfo) orders.get(0)).getOrderKey());
        assertEquals(G1, ((TaskAwardOrderInfo) orders.get(0)).getTaskObjKey());
        assertEquals(1, bus.count("UploadOrderRequsetStartMsg "));
        TaskPageUpdateRecord record = Factoray.getInstance().getModel("TaskPageUpdateRecord");
        assertTrue(record.isGameListUpdate() && record.isAppListUpdate() && record.isAuditListUpdate());

        callBack.callBack("[\"g1_p1_order\",\"g1_p2_order\"]");
        callBack.callBack("[\"g1_p2_order\"]");
        idle();
        assertEquals(new ArrayList<>(), sdkParamOf(sdkBus.param("TaskOrderVerifyComtleteMsg BelreDexTool"), "orderKeyList"));
        assertEquals(2, bus.count("BelreDexTaskCompleteMsg BelreDexId"));

        send("ActivityRestoreMsg", "", "");
        idle();
        assertFalse(record.isGameListUpdate());
        assertTrue(record.isAppListUpdate());
    }

    /** The award query after a task opens the award popup; its tip's buttons lead to sign-in or earnings. */
    @Test
    public void awardQueryOpensTheAwardPopupAndTipsLeadOn() throws Exception {
        server.user("u1").addProperty("awardGold", "10000");
        send("BelreDexTaskAwardMonitorStartMsg", "BelreDexId", "");
        idleUntil(() -> uiManager().isPageIn(POP));
        assertEquals("您的1.00元任务奖励已入账", text(POP + "-标题层-到账描述"));
        send("AwardTipsPopViewClickMsg", "", absParam(null, "popType", "1"));
        send("AwardTipsPopViewClickMsg", "", absParam(null, "popType", "0"));
        idle();
        assertEquals(1, bus.count("SignInV4MsgPageOpen SignInV4PageId"));
        assertEquals(1, bus.count("V4openMyPageEarnDetail V4MyPageEarnDetailId"));
    }

    static void clickRow() {
        ((UIListView) hostControl(TaskShowListManage.listUiCode)).getItem(G1).getUIBaseView().getView().performClick();
        idle();
    }

    /** The SDK holds the games (the task page's list) when the activity popup opens on a pushed game. */
    void openActivityPopup(boolean isFullToday) throws Exception {
        TaskPageEndpoints.putActivityTasks(server, "u1", isFullToday, G1);
        TaskPageEndpoints.putLabels(server, "u1", "游戏", "");
        openTaskPageAndWait("");
        idleUntil(() -> sdkBus.count("DataSynchronizerDowload ListPageHandle_game") == 1);
        ActivityPopSyncHandle.openActivityPop("recommendGuide");
        idleUntil(() -> uiManager().isPageIn(ActivityPopSyncHandle.pageCode));
    }

    /** The activity popup's row is the pushed task, open to try, then done once its award came. */
    @Test
    public void activityPopupShowsThePushedTaskUntilItIsDone() throws Exception {
        openActivityPopup(false);
        assertEquals("游戏冲级", text(ROW + "-标题描述层-标题_" + G1));
        assertEquals("+5元", text(ROW + "-金额状态层-金额_" + G1));
        assertTrue(shown(ROW + "-金额状态层-打开体验_" + G1));
        assertFalse(shown(ROW + "-秒提现_" + G1) || shown(ROW + "-金额状态层-已完成_" + G1));
        clickRow();
        assertFalse(uiManager().isPageIn(ActivityPopSyncHandle.pageCode));
        TaskFallPageOpenRecords opened = (TaskFallPageOpenRecords) com.belredex.xqll.frame.base.Factoray.getInstance().getTool("TaskFallPageOpenRecords");
        assertEquals(G1, opened.getTaskBase().getObjKey());

        ActivityPopSyncHandle.openActivityPop("recommendGuide");
        idleUntil(() -> uiManager().isPageIn(ActivityPopSyncHandle.pageCode));
        ArrayList<TaskAwardOrderInfo> orders = new ArrayList<>();
        orders.add(new TaskAwardOrderInfo("g1_p1_order", "", G1));
        send("BelreDexTaskCompleteMsg", "BelreDexId", orders);
        idle();
        assertTrue(shown(ROW + "-金额状态层-已完成_" + G1));
        assertFalse(shown(ROW + "-金额状态层-打开体验_" + G1));
        clickRow();
        assertTrue(uiManager().isPageIn(ActivityPopSyncHandle.pageCode));
        click(ActivityPopSyncHandle.pageCode);
        assertFalse(uiManager().isPageIn(ActivityPopSyncHandle.pageCode));
    }

    /** A pushed task full today says come back tomorrow. */
    @Test
    public void activityRowOfATaskFullTodaySaysComeBackTomorrow() throws Exception {
        openActivityPopup(true);
        assertTrue(shown(ROW + "-金额状态层-明天再来_" + G1));
        assertFalse(shown(ROW + "-金额状态层-打开体验_" + G1));
    }
}
