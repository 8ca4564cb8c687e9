package com.elvaza.calendar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.elvaza.calendar.ShellStartTest.clear;
import static com.elvaza.calendar.ShellStartTest.idleUntil;
import static com.elvaza.calendar.ShellStartTest.read;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belredex.xqll.BelreDexSDK;
import com.elvaza.calendar.wxapi.WXEntryActivity;
import com.frame.abs.AbsTestBase;
import com.frame.abs.business.controller.AbnormalPopupProcess;
import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.AdMananage.AdManage.AdPositionManage;
import com.frame.abs.business.view.v5.taskPage.TaskPageManage;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.boostsdk.BoostSDKInterface;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;
import java.util.Map;

import server.AbsEndpoints;
import server.StartModuleEndpoints;
import server.StubServer;

/**
 * The start module from the launcher activity against the stub server: the two faces with the WeChat login and a
 * stored user, a failing step with the abnormal popup's retry, the ad configuration and the splash ad.
 */
@RunWith(RobolectricTestRunner.class)
public class StartModuleTest {
    static final String LOGIN_PAGE = "微信登录页";
    static final String ALL_COMPLETE = "V8StartModuleAllCompleteMsg ";
    StubServer server;
    File files;
    /** The abs bus and the boost SDK's bus of the current process, noting what is put on them. */
    AbsTestBase.Recorder bus;
    BoostRecorder boostBus;
    MainActivity activity;

    static class BoostRecorder extends com.frame.boostsdk.ui.iteration.bussiness.MessageManager {
        volatile int startFlowsDone;

        @Override
        public boolean sendMessage(String messageKey, String sourceKey, String sourceTypeKey, Object param) {
            startFlowsDone += messageKey.equals("StartModuleCompleteMsg") ? 1 : 0;
            return super.sendMessage(messageKey, sourceKey, sourceTypeKey, param);
        }
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, new File("002_frame/src/main/assets/init/boostSdk"));
        files = RuntimeEnvironment.getApplication().getFilesDir();
        pointAt("http://127.0.0.1:" + server.getPort(), "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void tearDown() throws Exception {
        AbsTestBase.settle();
        server.stop();
        clear(BoostSDKInterface.class, "instance");
    }

    @Test
    public void ordinaryFaceRunsTheStepsToTheHomePage() throws Exception {
        launch();
        idleUntil(() -> "萝卜日历A版".equals(uiManager().getCurrentView()));
        idle();
        assertTrue("the calendar home page shows", Factoray.getInstance().getUiObject().getControl("萝卜日历A版").getView().isShown());
        assertEquals("10 steps wait, 3 go on at once", 13, bus.count("V8StartModuleCompleteMsg "));
        assertEquals(3, bus.count("V8StartModuleNoTimelyCompleteMsg "));
        assertEquals(1, bus.count(ALL_COMPLETE));
        // a mode-1 step's report handled after the last step's completion, which already found the step done
        bus.sendMessage("V8StartModuleNoTimelyCompleteMsg", "", "", null);
        idle();
        assertEquals("the start completes once", 1, bus.count(ALL_COMPLETE));
        assertEquals("no login, no user data", 0, bus.count("weChatLoginMessage LoginModule") + bus.count("V8UserDataInitMsg V8UserDataId"));
    }

    @Test
    public void earningFaceLogsInWithWeChatAndTheStoredUserSkipsTheLoginPage() throws Exception {
        StartModuleEndpoints.setVersionType(server, "earn");
        launch();
        idleUntil(() -> uiManager().isPageIn(LOGIN_PAGE));
        click("微信登录");
        weChatAnswers(0, "wx-account-1");
        idleUntil(() -> bus.count(ALL_COMPLETE) == 1 && boostBus.startFlowsDone == 1);
        idleUntil(() -> TaskPageManage.pageCode.equals(uiManager().getCurrentView()));
        assertTrue("the task page shows", Factoray.getInstance().getUiObject().getControl(TaskPageManage.pageCode).getView().isShown());
        assertFalse(uiManager().isPageIn(LOGIN_PAGE));
        assertTrue(read(new File(files, PersonInfoRecord.FILE_NAME)).contains("\"userId\":\"u1\""));
        assertEquals("sdku1", BelreDexSDK.getInstance().getSdkUserId());
        assertNotNull("the start's notice", shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(414));
        BoostSDKInterface.getInstance().getInitCallBack().initSuc();
        idle();
        assertEquals("a further initSuc of the boost SDK does not complete the start again", 1, bus.count(ALL_COMPLETE));

        launch();
        idleUntil(() -> bus.count(ALL_COMPLETE) == 1);
        assertEquals(0, bus.count("weChatLoginMessage LoginModule"));
        assertEquals("u1", BelreDexSDK.getInstance().getUserId());
    }

    @Test
    public void aFailedStepShowsTheAbnormalPopupAndItsRetryRelaunchesTheLauncher() throws Exception {
        // the app's request server is down (the update and resource host is not)
        pointAt("http://127.0.0.1:" + server.getPort(), "http://127.0.0.1:1");
        launch();
        idleUntil(() -> uiManager().isPageIn(AbnormalPopupProcess.PAGE));
        assertEquals(1, bus.count("V8StartModuleFailMsg "));
        assertEquals(0, bus.count(ALL_COMPLETE));
        assertEquals("网络异常,请检查后重试！", ShadowToast.getTextOfLatestToast());
        assertEquals("网络异常，请重试！", ((TextView) Factoray.getInstance().getUiObject().getControl(AbnormalPopupProcess.TEXT).getView()).getText().toString());

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        SecurityManager noExit = new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        };
        System.setSecurityManager(noExit);
        try {
            click("立即重试");
            idle();
        } finally {
            System.setSecurityManager(null);
        }
        Intent relaunch = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, relaunch.getFlags());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(uiManager().isPageIn(AbnormalPopupProcess.PAGE));
        ShadowProcess.clearKilledProcesses();
    }

    @Test
    public void adConfigReachesAbsAndBoostAndTheSplashHoldsTheFirstPage() throws Exception {
        AbsEndpoints.putConfigFile(server, "pcadconfig", "{\"ADPositionManage\":[{\"objectKey\":\"sdkAd\",\"Advertisement\":["
                + "{\"bussinessName\":\"gdt\",\"adType\":\"openScreen\",\"adID\":\"s1\",\"adPositinName\":\"开屏广告\",\"adCodeId\":\"c9\"},"
                + "{\"bussinessName\":\"gdt\",\"adType\":\"rewardVideo\",\"adID\":\"v1\",\"adPositinName\":\"激励视频1\",\"adCodeId\":\"c1\"}]}]}");
        StartModuleEndpoints.setVersionType(server, "earn");
        storeUser("u7", "t7");
        launch();
        // the splash shows once the ad config is in, which may come after boostsdk's start
        idleUntil(() -> boostBus.startFlowsDone == 1 && findText(activity.getWindow().getDecorView(), "开屏广告占位") != null);
        AdPositionManage absAds = Factoray.getInstance().getModel("V4AdPositionManage");
        assertEquals("v1", absAds.findAdList("激励视频1").get(0).getString("adID"));
        com.frame.boostsdk.frame.iteration.tools.AdMananage.AdManage.AdPositionManage boostAds =
                (com.frame.boostsdk.frame.iteration.tools.AdMananage.AdManage.AdPositionManage) com.frame.boostsdk.frame.base.Factoray.getInstance().getModel("V4AdPositionManage");
        assertEquals("v1", boostAds.findAdList("激励视频1").get(0).getAdId());
        // the splash (a mode-1 step) is on top and the first page waits for it
        assertTrue(findText(activity.getWindow().getDecorView(), "开屏广告占位").isShown());
        assertEquals(0, bus.count(ALL_COMPLETE));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        idleUntil(() -> bus.count(ALL_COMPLETE) == 1);
        assertEquals(null, findText(activity.getWindow().getDecorView(), "开屏广告占位"));
    }

    @Test
    public void aTokenTheServerRefusesOrACancelledWeChatLoginKeepsTheLoginPage() throws Exception {
        StartModuleEndpoints.setVersionType(server, "earn");
        storeUser("u7", "t7");
        server.user("u7").addProperty("token", "a newer one");
        launch();
        idleUntil(() -> uiManager().isPageIn(LOGIN_PAGE));
        assertFalse("the stored user is forgotten", new File(files, PersonInfoRecord.FILE_NAME).exists());

        click("微信登录");
        weChatAnswers(-2, null);
        idle();
        Thread.sleep(200);
        idle();
        assertTrue(uiManager().isPageIn(LOGIN_PAGE));
        assertEquals(0, bus.count("DataSynchronizerDowload LoginModule") + bus.count("loginModleComplete LoginModule"));
    }

    /** The installed softInfo.txt: the resource host (update files, configuration files) and the app's servers. */
    void pointAt(String doMain, String requests) throws Exception {
        File softInfo = new File(files, "softInfo.txt");
        String text = new String(RuntimeEnvironment.getApplication().getAssets().open("init/softInfo.txt").readAllBytes(), StandardCharsets.UTF_8);
        Files.write(softInfo.toPath(), text.replaceFirst("\"doMain\": \"[^\"]*\"", "\"doMain\": \"" + doMain + "\"")
                .replaceAll("\"http://[a-z.]*example/api\"", "\"" + requests + "/\"").getBytes(StandardCharsets.UTF_8));
    }

    /** A user signed in at an earlier start, whose token the server knows. */
    void storeUser(String userId, String token) throws Exception {
        Files.write(new File(files, PersonInfoRecord.FILE_NAME).toPath(), ("{\"userId\":\"" + userId + "\",\"loginToken\":\""
                + token + "\",\"sdkUid\":\"sdk" + userId + "\"}").getBytes(StandardCharsets.UTF_8));
        server.user(userId).addProperty("token", token);
    }

    /** A new process (once the last one's requests have ended): fresh singletons of every part, the installed files kept; then the launcher. */
    @SuppressWarnings("unchecked")
    void launch() throws Exception {
        AbsTestBase.settle();
        clear(com.frame.appTest.frame.base.Factoray.class, "factoray");
        clear(com.frame.appTest.ui.base.FactoryUI.class, "instance");
        clear(Factoray.class, "factoray");
        clear(com.frame.abs.ui.base.FactoryUI.class, "instance");
        clear(com.frame.boostsdk.frame.base.Factoray.class, "factoray");
        clear(com.frame.boostsdk.ui.base.FactoryUI.class, "instance");
        clear(BoostSDKInterface.class, "instance");
        clear(com.belredex.xqll.frame.base.Factoray.class, "factoray");
        clear(com.belredex.xqll.ui.base.FactoryUI.class, "instance");
        clear(com.belredex.xqll.frame.iteration.tools.EnvironmentTool.class, "instance");
        clear(BelreDexSDK.class, "instance");
        bus = new AbsTestBase.Recorder();
        bus.setKey(UIKeyDefine.MsgManager);
        Field map = com.frame.abs.ui.base.FactoryUI.class.getDeclaredField("bussinessMap");
        map.setAccessible(true);
        ((Map<String, Object>) map.get(com.frame.abs.ui.base.FactoryUI.getInstance())).put(UIKeyDefine.MsgManager, bus);
        boostBus = new BoostRecorder();
        boostBus.setKey(UIKeyDefine.MsgManager);
        map = com.frame.boostsdk.ui.base.FactoryUI.class.getDeclaredField("bussinessMap");
        map.setAccessible(true);
        ((Map<String, Object>) map.get(com.frame.boostsdk.ui.base.FactoryUI.getInstance())).put(UIKeyDefine.MsgManager, boostBus);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** WeChat's answer to the login request, through WXEntryActivity: 0 and the account's code, or a cancel. */
    void weChatAnswers(int errCode, String code) {
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.errCode = errCode;
        auth.code = code;
        auth.state = "LoginModule";
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(auth);
    }

    void click(String text) {
        idle();
        View button = findText(activity.getWindow().getDecorView(), text);
        assertTrue("button " + text, button instanceof Button && button.isShown());
        button.performClick();
    }

    static View findText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = findText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static UIManager uiManager() {
        return (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }
}
