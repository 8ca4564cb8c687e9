package com.belredex.xqll;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belredex.xqll.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import server.StubServer;

/**
 * The audit (CPA) task page ("51星球SDK详情页") opened from a list row: detection, ticket kind, the host's card,
 * claiming, the execution result with its popups, the bottom by the phase's state, and the app's install/launch.
 */
public class AuditPageTest extends BelredexTestBase {
    static final String A1 = "audit_XianWan_a1_TaskBase";
    static final String A2 = "audit_XianWan_a2_TaskBase";
    static final String P = "51星球SDK详情页-";
    static final String START = P + "底部按钮-开始任务按钮层";
    static final String NO_PLAY = "任务不可用描述";
    static final String RESULT = "DataSynchronizerDowload syncIdCardFallPageTaskVerificationHandle";
    static final String REPORT = "DataSynchronizerUpload TaskActionUploadTool";
    static final String VERIFY = "HttpApiStartDownload HttpApiTaskProgressStateVerifyDataSync";

    /** Opens the task's page as its list row does and waits for its execution result (the host answers the card ask). */
    protected void openAudit(String objKey, String card) throws Exception {
        loadTasks("audit");
        long results = sdkBus.count(RESULT);
        sdk.getTaskType("audit").openDestailPage(objKey);
        if (card != null) {
            hostAnswersCard(card);
        }
        idleUntil(() -> sdkBus.count(RESULT) > results);
        idle();
    }

    protected static long now() {
        return System.currentTimeMillis() / 1000;
    }

    protected void setPhase(String phaseKey, int state) {
        serverState().getAsJsonObject("phaseState").addProperty(phaseKey, state);
    }

    /** The user holds a claim on the task that runs until expireTime. */
    protected void claim(String taskKey, long expireTime) {
        JsonObject claim = new JsonObject();
        claim.addProperty("objectTypeKey", "audit");
        claim.addProperty("vendorKey", "XianWan");
        claim.addProperty("taskKey", taskKey);
        claim.addProperty("expireTime", expireTime);
        serverState().getAsJsonObject("claimed").add("audit_XianWan_" + taskKey + "_TaskBase", claim);
    }

    protected boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Opening a startable task claims it, shows the start button and sends the user to get the app. */
    @Test
    public void auditTaskPageClaimsAndSendsTheUserToTheApp() throws Exception {
        openAudit(A1, "0");
        assertTrue(shown(START));
        assertFalse("a phase the user enters alone shows no card mark", shown(P + "底部按钮-开始任务按钮-加价标记"));
        assertTrue(serverState().getAsJsonObject("claimed").has(A1));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://download.example/a1", intent.getDataString());
    }

    /** The bottom shows one state per phase state; an audit failure also opens its popup. */
    @Test
    public void bottomFollowsThePhaseState() throws Exception {
        loadTasks("audit");
        setPhase("a1_p1", 0);
        serverState().getAsJsonObject("coolEnd").addProperty("a1_p1", now() + 60);
        openAudit(A1, "0");
        assertTrue(shown(P + "冷却状态倒计时层"));
        assertTrue(text(P + "冷却状态倒计时层").matches("0[01]:\\d\\d"));

        setPhase("a1_p1", 2);
        claim("a1", now() + 600);
        openAudit(A1, "0");
        assertTrue(shown(P + "任务中状态层") && shown(P + "取消任务") && shown(P + "倒计时控件层"));
        assertFalse(shown(START));

        setPhase("a1_p1", 4);
        openAudit(A1, "0");
        assertTrue(shown(P + "审核中按钮"));
        assertEquals("审核中，1小时内出结果", text(P + "审核中按钮"));

        setPhase("a1_p1", 6);
        openAudit(A1, "0");
        assertEquals("任务已失效", text(NO_PLAY));
        assertTrue(shown(NO_PLAY));

        setPhase("a1_p1", 7);
        openAudit(A1, "0");
        assertTrue(shown(P + "重新提交按钮"));
        assertTrue(pageIn("单按钮弹窗"));
        assertTrue(hasText(activity.findViewById(android.R.id.content), "截图不清晰，请重新上传"));

        setPhase("a1_p1", 8);
        openAudit(A1, "0");
        assertEquals("审核失败，请更换其他任务！", text(NO_PLAY));
        assertFalse(shown(P + "重新提交按钮"));
    }

    /** When the cool-down's countdown ends the page downloads the task again and shows its new state. */
    @Test
    public void coolDownEndReloadsThePage() throws Exception {
        loadTasks("audit");
        long end = now() + 4;
        setPhase("a1_p1", 0);
        serverState().getAsJsonObject("coolEnd").addProperty("a1_p1", end);
        openAudit(A1, "0");
        assertTrue(shown(P + "冷却状态倒计时层"));
        while (now() <= end) {
            Thread.sleep(50);
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        idleUntil(() -> shown(START));
        assertFalse(shown(P + "冷却状态倒计时层"));
        assertFalse("loading closed", pageIn("loding页"));
    }

    /**
     * A claim that ran out opens the time-out popup; a running claim on another task opens the switch popup and claims
     * nothing, one that never started blocks nothing.
     */
    @Test
    public void runOutClaimOrAnotherTaskOpensItsPopup() throws Exception {
        loadTasks("audit");
        setPhase("a1_p1", 2);
        claim("a1", now() - 10);
        openAudit(A1, "0");
        assertTrue(pageIn("任务超时弹窗"));
        assertFalse(pageIn("任务切换弹窗"));

        serverState().getAsJsonObject("claimed").remove(A1);
        setPhase("a1_p1", 4);
        claim("a2", 0);
        openAudit(A1, "0");
        assertFalse(pageIn("任务切换弹窗"));

        setPhase("a1_p1", 1);
        claim("a2", now() + 600);
        openAudit(A1, "0");
        assertTrue(pageIn("任务切换弹窗"));
        assertTrue(hasText(activity.findViewById(android.R.id.content), "您有进行中的任务「截图审核」（3元），请先完成它"));
        assertFalse(serverState().getAsJsonObject("claimed").has(A1));
    }

    /** The open task's own claim decides its state wherever it stands in the progress list. */
    @Test
    public void ownClaimDecidesWhereverItStands() throws Exception {
        loadTasks("audit");
        setPhase("a1_p1", 2);
        claim("a2", 0);
        claim("a1", now() - 30);
        openAudit(A1, "0");
        assertTrue(pageIn("任务超时弹窗"));
        assertFalse(pageIn("任务切换弹窗"));
    }

    /** A refused card opens the retry popup and its confirm asks the host again; a task kind that gives a ticket asks no card. */
    @Test
    public void ticketOrCardComesBeforeTheResult() throws Exception {
        loadTasks("audit");
        sdk.getTaskType("audit").openDestailPage(A1);
        hostAnswersCard("1");
        idleUntil(() -> pageIn("确定提示弹窗模板"));
        assertEquals(0, sdkBus.count(RESULT));
        findButton(activity.findViewById(android.R.id.content), "重试").performClick();
        hostAnswersCard("0");
        idleUntil(() -> sdkBus.count(RESULT) == 1);

        serverState().getAsJsonArray("ticketTypes").add("cpa");
        long asks = bus.count("CardInfoSyncMsg SdkCardId");
        openAudit(A1, null);
        assertEquals(asks, bus.count("CardInfoSyncMsg SdkCardId"));
    }

    /** A refused ticket-kind ask opens the retry popup; its confirm asks again and the page goes on to its result. */
    @Test
    @SuppressWarnings("unchecked")
    public void ticketRetryAsksAgain() throws Exception {
        Field endpoints = StubServer.class.getDeclaredField("endpoints");
        endpoints.setAccessible(true);
        StubServer.Endpoint ticket = ((Map<String, StubServer.Endpoint>) endpoints.get(server)).get("SdkTicketController/getTaskToTicketStatus");
        AtomicBoolean refuse = new AtomicBoolean(true);
        server.register("SdkTicketController", "getTaskToTicketStatus", r -> {
            if (refuse.get()) {
                throw new StubServer.Refused("10001", "ticket unavailable");
            }
            return ticket.call(r);
        });
        loadTasks("audit");
        sdk.getTaskType("audit").openDestailPage(A1);
        idleUntil(() -> pageIn("确定提示弹窗模板"));
        assertEquals(0, sdkBus.count(RESULT));
        refuse.set(false);
        findButton(activity.findViewById(android.R.id.content), "重试").performClick();
        hostAnswersCard("0");
        idleUntil(() -> sdkBus.count(RESULT) == 1);
    }

    /** A task to be claimed first is claimed (its phases come with the claim), then its result is taken. */
    @Test
    public void taskToClaimIsClaimedBeforeItsResult() throws Exception {
        loadTasks("audit");
        assertTrue(((AuditTaskInfo) task(A2)).getPhaseObjList().isEmpty());
        openAudit(A2, "0");
        assertEquals(1, sdkBus.count("DataSynchronizerDowload gainFallPageTaskVerificationHandle"));
        assertTrue(shown(START));
        assertTrue(shown(P + "底部按钮-开始任务按钮-秒提标记"));
    }

    /**
     * Back on the page of a claimed task whose app is now installed, the install is reported, which starts the
     * phase: the page shows it playing and launches the app.
     */
    @Test
    public void installedAppStartsItsPhaseAndIsLaunched() throws Exception {
        openAudit(A1, "0");
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.a1";
        shadowOf(activity.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName("com.example.a1", "com.example.a1.Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, filter);

        long results = sdkBus.count(RESULT);
        long reports = sdkBus.count(REPORT);
        long verifies = sdkBus.count(VERIFY);
        sdk.getTaskType("audit").openDestailPage(A1);
        // The page reports the install as it opens (with the progress check) and asks for the task's result a few
        // replies later, without waiting for the report: the looper runs no further than the opening until the
        // report is answered.
        ShadowLooper looper = shadowOf(getMainLooper());
        while (sdkBus.count(VERIFY) == verifies && !looper.isIdle()) {
            looper.runOneTask();
        }
        long end = System.currentTimeMillis() + 10000;
        while (sdkBus.count(REPORT) == reports && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertEquals(2, serverState().getAsJsonObject("phaseState").get("a1_p1").getAsInt());
        hostAnswersCard("0");
        idleUntil(() -> sdkBus.count(RESULT) > results);
        idle();
        assertTrue(shown(P + "任务中状态层") && shown(P + "倒计时控件层"));
        assertEquals(main, shadowOf(activity).getNextStartedActivity().getComponent());
    }
}
