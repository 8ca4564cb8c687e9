package com.frame.abs.business.controller.v5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.frame.abs.business.controller.v5.taskPage.helper.TaskPageStateMachine;
import com.frame.abs.business.controller.v5.taskPage.helper.component.GuideTaskTopSyncHandle;
import com.frame.abs.business.model.v9.unlock.UnlockConfig;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.UIPageBaseView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.net.Socket;

import server.TaskPageEndpoints;

/** The task page "5.2任务页": labels, lock, tabs and their task SDK lists, the sync round, resume. */
public class TaskPageV5Test extends EarningFaceTestBase {
    static final String TITLE = "5.2任务页-标题";
    static final String PAGER = "5.2任务页-内容层";

    static int viewIndex(String code) {
        View view = hostControl(code).getView();
        return ((ViewGroup) view.getParent()).indexOfChild(view);
    }

    static boolean selected(String code) {
        return hostControl(code).getView().isSelected();
    }

    /** The shown content page of the pager. */
    static String currentPage() {
        ViewGroup pager = (ViewGroup) hostControl(PAGER).getView();
        for (String page : new String[]{"游戏列表页", "应用列表页", "审核列表页", "老版本页"}) {
            View view = hostControl(PAGER + "-" + page).getView();
            if (view.getParent() == pager && view.getVisibility() == View.VISIBLE) {
                return page;
            }
        }
        return "";
    }

    /** How many times the task SDK was asked for a list message of this task type. */
    long listMsgs(String msg, String objTypeKey) {
        return sdkBus.sent.stream().filter(m -> m[0].equals(msg + " ListPageId")
                && objTypeKey.equals(((java.util.Map<?, ?>) ((com.belredex.xqll.ui.iteration.control.util.ControlMsgParam) m[1]).getParam()).get("objTypeKey"))).count();
    }

    /** The server's labels give the tabs, in their order; the first is selected and gets the task SDK's list. */
    @Test
    public void unlockedPageShowsTheServersTabsInOrder() throws Exception {
        TaskPageEndpoints.putLabels(server, "u1", "应用,游戏", "");
        openTaskPageAndWait("");
        assertTrue(viewIndex(TITLE + "-应用") < viewIndex(TITLE + "-游戏"));
        assertTrue(shown(TITLE + "-应用") && shown(TITLE + "-游戏"));
        assertFalse(shown(TITLE + "-审核") || shown(TITLE + "-老版本") || shown(TITLE + "-返回"));
        assertTrue(selected(TITLE + "-应用") && !selected(TITLE + "-游戏"));
        assertEquals("应用列表页", currentPage());
        ViewGroup host = (ViewGroup) hostControl(PAGER + "-应用列表内容页").getView();
        assertEquals(1, host.getChildCount());
        idleUntil(() -> sdkBus.count("DataSynchronizerDowload ListPageHandle_appprogram") == 1);
        assertEquals(1, sdkBus.count("ListPageInitStartMsg ListPageId"));
    }

    /** Locked, no tab named: the guide opens on the lock tip, or in guide mode only the tip is toasted. */
    @Test
    public void lockedPageOpensTheGuideOrToastsTheTip() throws Exception {
        TaskPageEndpoints.putLabels(server, "u1", "", "完成一个新手任务即可解锁");
        openTaskPage("", true, "");
        idleUntil(() -> uiManager().isPageIn("横向引导弹窗"));
        assertEquals("完成一个新手任务即可解锁", text("横向引导-提示文本"));
        assertTrue(shown("横向引导-状态描述"));
        assertEquals(0, bus.count("TaskPageSyncStartMsg "));

        click("横向引导弹窗");
        openTaskPage("", false, "guide");
        idleUntil(() -> "完成一个新手任务即可解锁".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(uiManager().isPageIn("横向引导弹窗"));
        assertTrue(shown(TITLE + "-返回"));
    }

    /** A failed sync shows the retry popup; its retry runs the failed syncs again and the tabs come. */
    @Test
    public void failedSyncRoundIsRetriedFromThePopup() throws Exception {
        TaskPageEndpoints.putLabels(server, "u1", "游戏", "");
        // The task SDK's server drops each connection a little after the app's server has answered the card.
        try (ServerSocket dead = new ServerSocket(0)) {
            Thread dropper = new Thread(() -> {
                while (!dead.isClosed()) {
                    try (Socket s = dead.accept()) {
                        Thread.sleep(300);
                    } catch (Exception e) {
                        return;
                    }
                }
            });
            dropper.start();
            writeSettings(serverUrl(), "http://127.0.0.1:" + dead.getLocalPort() + "/");
            openTaskPage("", true, "");
            idleUntil(() -> uiManager().isPageIn("异常提示弹窗"));
        }
        assertEquals(0, bus.count("TaskV5PageTopTabInitMsg TaskV5PageId"));
        writeSettings(serverUrl(), serverUrl());
        long syncs = sdkBus.count("TaskControlSyncMsg BelreDexToolSync_TaskControlSyncCompleteMsg");
        click("异常提示弹窗-重试按钮");
        idleUntil(() -> bus.count("TaskV5PageTopTabInitMsg TaskV5PageId") == 1);
        assertEquals(syncs + 1, sdkBus.count("TaskControlSyncMsg BelreDexToolSync_TaskControlSyncCompleteMsg"));
        assertEquals("游戏列表页", currentPage());

        // a sync that fails while another still waits is reported when that one ends
        TaskPageStateMachine round = (TaskPageStateMachine) Factoray.getInstance().getTool(TaskPageStateMachine.objKey);
        round.initAllStatus();
        long fails = bus.count("TaskPageSyncFailMsg ");
        bus.sendMessage("TaskTopSyncCompleteMsg", "", "", "1");
        bus.sendMessage("guide_task_top_sync_complete_msg", GuideTaskTopSyncHandle.idCard, "", "0");
        idle();
        assertEquals(fails, bus.count("TaskPageSyncFailMsg "));
        round.setFalgComplete(TaskPageStateMachine.Flags.CardSyncHandle);
        assertEquals(fails + 1, bus.count("TaskPageSyncFailMsg "));
    }

    /** A tab's first visit embeds its list, later visits refresh it; the "old" tab lists the SDK's tasks. */
    @Test
    public void tabsEmbedTheirListOnceThenRefreshIt() throws Exception {
        ((UnlockConfig) Factoray.getInstance().getModel("UnlockConfig"))
                .jsonToObj("{\"noListTipsInfo\":{\"listNoDataTips\":\"暂时没有任务\",\"listNoDataButtonTips\":\"去赚钱\"}}");
        TaskPageEndpoints.putLabels(server, "u1", "游戏,应用,更多", "");
        openTaskPageAndWait("");
        assertEquals("暂时没有任务", text("5.2任务页-列表页-空状态提示文本"));
        assertFalse(shown("5.2任务页-列表页-空状态层"));
        idleUntil(() -> sdkBus.count("DataSynchronizerDowload ListPageHandle_game") == 1);

        click(TITLE + "-应用");
        assertEquals("应用列表页", currentPage());
        assertEquals(1, ((ViewGroup) hostControl(PAGER + "-应用列表内容页").getView()).getChildCount());
        assertEquals(1, listMsgs("ListPageInitStartMsg", "appprogram"));
        long refresh = listMsgs("ListPageUpdateStartMsg", "game");
        click(TITLE + "-游戏");
        assertEquals(1, listMsgs("ListPageInitStartMsg", "game"));
        assertTrue(listMsgs("ListPageUpdateStartMsg", "game") > refresh);

        click(TITLE + "-老版本");
        assertEquals("老版本页", currentPage());
        assertEquals(1, bus.count("TaskPageOldListInitMsg "));
        assertEquals("游戏冲级  +5元", text("5.2任务页-内容层-老版本内容页-任务1"));
        assertTrue(shown("5.2任务页-内容层-老版本内容页-游戏"));
        assertFalse(shown("5.2任务页-内容层-老版本内容页-任务7"));
    }

    /** On resume on the "old" tab, the award query runs and a ticket the server holds is told. */
    @Test
    public void resumeOnTheOldTabQueriesAwardAndTicket() throws Exception {
        TaskPageEndpoints.putLabels(server, "u1", "更多,游戏", "");
        TaskPageEndpoints.putTicket(server, "u1", "恭喜获得一张提现券");
        openTaskPageAndWait("");
        assertEquals("老版本页", currentPage());
        send("ActivityRestoreMsg", "", "");
        idleUntil(() -> uiManager().isPageIn("确定提示弹窗模板"));
        assertTrue(hasText(hostControl("确定提示弹窗模板").getView(), "恭喜获得一张提现券"));
        assertEquals(1, bus.count("BelreDexTaskAwardMonitorStartMsg BelreDexId"));
        assertEquals(1, bus.count("HttpApiStartDownload HttpApiAwardGetInfoSyncMsg"));

        findButton(hostControl("确定提示弹窗模板").getView(), "知道了").performClick();
        click(TITLE + "-游戏");
        long refresh = listMsgs("ListPageUpdateStartMsg", "game");
        send("ActivityRestoreMsg", "", "");
        idle();
        assertEquals(refresh + 1, listMsgs("ListPageUpdateStartMsg", "game"));
        assertEquals(1, listMsgs("ListPageInitStartMsg", "game"));
    }

    /** The entry's pageTypeCode picks its tab when it is shown; a hidden one leaves the first. */
    @Test
    public void pageTypeCodeSelectsOnlyAShownTab() throws Exception {
        TaskPageEndpoints.putLabels(server, "u1", "游戏,应用", "");
        openTaskPageAndWait("appprogram");
        assertEquals("应用列表页", currentPage());
        assertTrue(selected(TITLE + "-应用"));
        openTaskPageAndWait("audit");
        assertEquals("游戏列表页", currentPage());
        assertTrue(selected(TITLE + "-游戏"));
    }

    /** The "old" tab as the first tab lists the SDK's tasks, which no tab has loaded yet. */
    @Test
    public void oldTabAsFirstTabListsTheTasks() throws Exception {
        TaskPageEndpoints.putLabels(server, "u1", "更多,游戏", "");
        openTaskPageAndWait("");
        assertEquals("老版本页", currentPage());
        idleUntil(() -> shown("5.2任务页-内容层-老版本内容页-任务1"));
        assertEquals("游戏冲级  +5元", text("5.2任务页-内容层-老版本内容页-任务1"));
    }
}
