package com.belredex.xqll;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.belredex.xqll.business.tool.TaskFallPageOpenRecords;
import com.belredex.xqll.frame.base.Factoray;

import org.junit.Test;

import java.io.File;
import java.time.Duration;

import server.StubServer;

/**
 * The service flow's CPL page and network error page, and the platform recommend's award listen, on their messages.
 */
public class ServicePagesTest extends BelredexTestBase {
    static final String FLOAT = "平台推荐悬浮窗-展示层";

    protected void openTask(String objTypeKey, String objKey) throws Exception {
        loadTasks(objTypeKey);
        ((TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords")).setTaskBase(task(objKey));
    }

    /** The service flow loads the open CPL task's data, then shows its page. */
    @Test
    public void serviceFlowLoadsThenShowsTheCplPage() throws Exception {
        openTask("appprogram", "appprogram_XianWan_c1_AppprogramTaskInfo");
        sendSdk("AppprogramCplDownloadSyncDataMsg", "ControllCPLPage", "");
        idleUntil(() -> pageIn("51星球CPL详情页"));
        assertEquals(1, sdkBus.count("AppprogramCplStateMachineCompleteMsg ControllCPLPage"));
        assertFalse(pageIn("网络异常结果模板"));
    }

    /** A failed load shows the network error page; its reload button closes it and loads again. */
    @Test
    public void errorPageReloadLoadsAgain() throws Exception {
        openTask("game", "game_PlayMultgame_g1_GameTaskInfo");
        server.stop();
        sendSdk("AppprogramCplDownloadSyncDataMsg", "ControllCPLPage", "");
        idleUntil(() -> pageIn("网络异常结果模板"));
        assertFalse(pageIn("51星球CPL详情页"));

        server = StubServer.start(0, new File("002_frame/src/main/assets/init/boostSdk"));
        writeSoftInfo("http://127.0.0.1:" + server.getPort() + "/");
        control("网络异常结果模板-重新加载按钮").getView().performClick();
        idleUntil(() -> pageIn("51星球CPL详情页"));
        assertFalse(pageIn("网络异常结果模板"));
    }

    /** The award listen is asked after until the registration is awarded; the float then shows it done and the listen stops. */
    @Test
    public void awardedRegistrationShowsOnTheFloat() throws Exception {
        openTask("audit", "audit_XianWan_a1_TaskBase");
        sendSdk("AwardStartListenMsg", "PlatformRecommendId", "");
        idleUntil(() -> sdkBus.count("DataSynchronizerDowload MonitorAwardResultHandle") == 1);
        idle();
        assertTrue(serverState().getAsJsonArray("listens").size() == 1);
        assertFalse("not awarded yet", shown(FLOAT));

        serverState().getAsJsonObject("phaseState").addProperty("a1_p1", 5);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        idleUntil(() -> shown(FLOAT));
        assertTrue(shown(FLOAT + "-完成标记"));
        assertEquals("已完成注册体验注册", text(FLOAT + "-标题"));
        idleUntil(() -> serverState().getAsJsonArray("listens").size() == 0);
    }
}
