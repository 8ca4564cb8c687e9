package com.elvaza.calendar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvaza.calendar.wxapi.WXEntryActivity;
import com.frame.abs.AbsTestBase;
import com.frame.appTest.business.BussinessObjKey;
import com.frame.appTest.frame.base.Factoray;
import com.frame.appTest.ui.base.FactoryUI;
import com.frame.appTest.ui.iteration.control.UIBaseView;
import com.frame.boostsdk.BoostSDKInterface;
import com.frame.boostsdk.business.v1.boost.define.BzDefine1;
import com.frame.boostsdk.business.v1.boost.withdrawal.weixinLogin.modul.WeixinLoginData;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.StubServer;
import server.UpdateEndpoints;

/**
 * The program's start from the launcher (the Application has installed the bundled files), against the stub server:
 * the update check, the jar and UI update with its retry popup, the APK update, the hand-over to the jar (abs)
 * and WeChat's results passed on to it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellStartTest {
    static final String POPUP = "确定提示弹窗模板";
    static final String WX_STATE = "补量中SDK中微信绑定";
    static final String NEW_PAGE = "新版本的页面";
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    StubServer server;
    File files;
    MainActivity activity;

    /** The jar's (abs) bus, noting what is put on it. */
    final AbsTestBase.Recorder absBus = new AbsTestBase.Recorder();

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        clear(Factoray.class, "factoray");
        clear(FactoryUI.class, "instance");
        clear(com.frame.abs.frame.base.Factoray.class, "factoray");
        clear(com.frame.abs.ui.base.FactoryUI.class, "instance");
        clear(com.frame.boostsdk.frame.base.Factoray.class, "factoray");
        clear(com.frame.boostsdk.ui.base.FactoryUI.class, "instance");
        clear(BoostSDKInterface.class, "instance");
        Field map = com.frame.abs.ui.base.FactoryUI.class.getDeclaredField("bussinessMap");
        map.setAccessible(true);
        ((Map<String, Object>) map.get(com.frame.abs.ui.base.FactoryUI.getInstance())).put("MsgManager", absBus);
        server = StubServer.start(0, new File("002_frame/src/main/assets/init/boostSdk"));
        files = RuntimeEnvironment.getApplication().getFilesDir();
        // the setting: the installed softInfo.txt's server addresses point at the stub server
        File softInfo = new File(files, "softInfo.txt");
        String url = "http://127.0.0.1:" + server.getPort();
        write(softInfo, read(softInfo).replaceFirst("\"doMain\": \"[^\"]*\"", "\"doMain\": \"" + url + "\"")
                .replaceAll("\"http://[a-z.]*example/api\"", "\"" + url + "/\""));
    }

    @After
    public void tearDown() throws InterruptedException {
        AbsTestBase.settle();
        server.stop();
        UpdateEndpoints.dir = new File("001_com/src/main/assets/init");
    }

    @Test
    public void freshInstallSameJarVersionLoadsTheJar() throws Exception {
        assertTrue(new File(files, "startui").exists());
        assertTrue(read(new File(files, "installFile.txt")).contains("\"1\""));
        startLauncher();
        idleUntil(() -> Factoray.getInstance().getBussiness(BussinessObjKey.JAR_UPDATE) == null);
        assertTrue("the server's config was read", new File(RuntimeEnvironment.getApplication().getCacheDir(), "updateconfig").exists());
        assertFalse("same version: nothing downloaded", new File(files, "b.jar").exists());
        idleUntil(() -> absBus.count("V8StartModuleExecuteMsg LoadJar") == 1);
        assertTrue("the launcher's resume waited for the jar", absBus.count("APP_RESUME MainActivity") == 1);
        assertEquals(activity, com.frame.abs.frame.iteration.tools.EnvironmentTool.getInstance().getActivity());
    }

    @Test
    public void weChatResultsReachTheJarAndTheScreenCloses() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> absBus.count("V8StartModuleExecuteMsg LoadJar") == 1);
        // the jar's start would init boostsdk; its WeChat bind takes the login reply
        BoostSDKInterface sdk = BoostSDKInterface.getInstance();
        int[] answers = new int[1];
        sdk.setActivity(activity).setApplicationContext(activity.getApplicationContext()).setUserId("u1")
                .setSoftInfo("3003", "3004", "3003", "wx", false).setLoginToken("t1");
        sdk.init(new BoostSDKInterface.InitCallBack() {
            public void initSuc() { answers[0]++; }
            public void intFail() { answers[0]++; }
        });
        idleUntil(() -> answers[0] >= 2);

        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.errCode = 0;
        auth.code = "c1";
        auth.state = WX_STATE;
        wx.onResp(auth);
        assertTrue(wx.isFinishing());
        idleUntil(() -> "c1".equals(((WeixinLoginData) com.frame.boostsdk.frame.base.Factoray.getInstance()
                .getModel(BzDefine1.WeixinLoginData)).getWeChatCode()));
        JSONObject sent = new JSONObject((String) absBus.param("WEIXIN_LOGON_AUTHO " + WX_STATE));
        assertEquals(0, sent.getInt("errCode"));
        assertEquals(WX_STATE, sent.getString("state"));

        wx = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        WXLaunchMiniProgram.Resp back = new WXLaunchMiniProgram.Resp();
        back.extMsg = "task7";
        wx.onResp(back);
        assertTrue(wx.isFinishing());
        assertEquals("{\"errCode\":0}", absBus.param("WEIXIN_PROGRAM_BACK task7"));
    }

    @Test
    public void newerJarWithAWrongMd5ShowsThePopupAndItsConfirmRetries() throws Exception {
        File dir = serveNewVersion("\"1.0.0\"");
        byte[] jar = "jar 1.0.1".getBytes(StandardCharsets.UTF_8);
        write(new File(dir, "updateconfig"), "{\"jarVersion\":\"1.0.1\",\"jarMd5\":\"" + md5(jar) + "\"}");
        Files.write(new File(dir, "b.jar").toPath(), "a damaged upload".getBytes(StandardCharsets.UTF_8));
        startLauncher();
        idleUntil(() -> popupText() != null && popupText().contains("jar包md5不匹配"));
        assertFalse(new File(files, "b.jar").exists());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals("the popup is on top", popup().getView(), content.getChildAt(content.getChildCount() - 1));
        assertEquals("abs has not started", 0, absBus.count("V8StartModuleExecuteMsg LoadJar"));

        Files.write(new File(dir, "b.jar").toPath(), jar);
        clickSure();
        idleUntil(() -> Factoray.getInstance().getBussiness(BussinessObjKey.JAR_UPDATE) == null);
        assertEquals(1, absBus.count("V8StartModuleExecuteMsg LoadJar"));
        idleUntil(() -> com.frame.abs.ui.base.FactoryUI.getInstance().getControl(NEW_PAGE) != null);
        assertEquals("jar 1.0.1", read(new File(files, "b.jar")));
        assertTrue(read(new File(files, "startui")).contains(POPUP));
        assertTrue(new File(files, "bg.png").exists());
        assertTrue(read(new File(files, "updateconfig")).contains("1.0.1"));
        assertFalse(new File(files, "resTemp/b.jar").exists());
    }

    @Test
    public void newerJarWithoutUiImagesStillInstallsTheJar() throws Exception {
        File dir = serveNewVersion("\"1.0.0\"");
        assertTrue(new File(dir, "bg.png").delete());
        write(new File(dir, "updateconfig"), "{\"jarVersion\":\"1.0.1\"}");
        Files.write(new File(dir, "b.jar").toPath(), "jar 1.0.1".getBytes(StandardCharsets.UTF_8));
        startLauncher();
        idleUntil(() -> Factoray.getInstance().getBussiness(BussinessObjKey.JAR_UPDATE) == null);
        assertTrue(read(new File(files, "updateconfig")).contains("1.0.1"));
        assertTrue("no image url must not wipe the downloaded jar", new File(files, "b.jar").exists());
        assertEquals("jar 1.0.1", read(new File(files, "b.jar")));
    }

    @Test
    public void apkVersionNotListedForTheJarStartsTheInstaller() throws Exception {
        File dir = serveNewVersion("\"2.0.0\"");
        write(new File(dir, "updateconfig"), "{\"jarVersion\":\"1.0.1\",\"apkVersion\":\"2.0.0\"}");
        Files.write(new File(dir, "b.jar").toPath(), "jar 1.0.1".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "calendar-2.0.0.apk").toPath(), "apk 2.0.0".getBytes(StandardCharsets.UTF_8));
        startLauncher();
        Application app = RuntimeEnvironment.getApplication();
        Intent[] installer = new Intent[1];
        // the jar's start asks for its permissions too
        idleUntil(() -> (installer[0] = shadowOf(app).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(installer[0].getAction()));
        assertEquals(Intent.ACTION_VIEW, installer[0].getAction());
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        assertEquals("content://com.elvaza.calendar.fileprovider/update/calendar-2.0.0.apk", installer[0].getData().toString());
        assertEquals("apk 2.0.0", read(new File(app.getCacheDir(), "calendar-2.0.0.apk")));
        assertFalse("no jar update", new File(files, "b.jar").exists());
    }

    /** A server folder publishing jar 1.0.1 for the given APK versions, with UI files. */
    File serveNewVersion(String apkVersions) throws Exception {
        File dir = tmp.newFolder();
        write(new File(dir, "updatematchconfig"), "{\"versionMatch\":[{\"jarVersion\":\"1.0.1\",\"apkVersionNum\":" + apkVersions + "}]}");
        write(new File(dir, "u"), "{\"UIManager\":[{\"Page\":[{\"key\":\"" + NEW_PAGE + "\"}]}]}");
        Files.copy(new File("001_com/src/main/assets/init/startui").toPath(), new File(dir, "startui").toPath());
        Files.write(new File(dir, "bg.png").toPath(), new byte[]{1, 2, 3});
        UpdateEndpoints.dir = dir;
        return dir;
    }

    void startLauncher() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    UIBaseView popup() {
        return FactoryUI.getInstance().getControl(POPUP, null);
    }

    /** The popup's texts while it is on screen, else null. */
    String popupText() {
        View view = popup() == null ? null : popup().getView();
        if (view == null || view.getParent() == null) {
            return null;
        }
        ViewGroup box = (ViewGroup) ((ViewGroup) view).getChildAt(0);
        return ((TextView) box.getChildAt(0)).getText() + " " + ((TextView) box.getChildAt(1)).getText();
    }

    void clickSure() {
        ViewGroup box = (ViewGroup) ((ViewGroup) popup().getView()).getChildAt(0);
        box.getChildAt(2).performClick();
    }

    static String md5(byte[] in) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(in)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    static void write(File f, String text) throws Exception {
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }

    static void clear(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }
}
