package com.frame.boostsdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.tools.EnvironmentTool;
import com.frame.boostsdk.ui.base.FactoryUI;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * Test helper: each test gets fresh boostsdk singletons, an activity, the stub server on a free port and the app's
 * setting file (softInfo.txt in the official dir, as the host copies it) pointed at that server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BoostTestBase {
    protected static final File UI_DIR = new File("002_frame/src/main/assets/init/boostSdk");
    protected StubServer server;
    protected Activity activity;

    @Before
    public void startBoost() throws Exception {
        clear(Factoray.class, "factoray");
        clear(FactoryUI.class, "instance");
        clear(EnvironmentTool.class, "instance");
        clear(BoostSDKInterface.class, "instance");
        server = StubServer.start(0, uiDir());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        String url = "http://127.0.0.1:" + server.getPort() + "/";
        try (FileWriter w = new FileWriter(new File(activity.getFilesDir(), "softInfo.txt"))) {
            w.write("{\"doMain\":\"" + url + "\",\"requestDoMainSDK\":\"" + url + "\",\"requestDoMainLogin\":\""
                    + url + "\",\"antiCheatingSyncUrl\":\"" + url + "\"}");
        }
    }

    /** Replacing the SDK instance also ends the background threads started for it. */
    @After
    public void stopBoost() throws Exception {
        com.frame.abs.AbsTestBase.settle();
        server.stop();
        clear(BoostSDKInterface.class, "instance");
    }

    /** The host's set-up and init (README "boostsdk"); returns once the start flow has answered a second time. */
    protected BoostSDKInterface startSdk() throws Exception {
        int[] answers = new int[1];
        BoostSDKInterface sdk = BoostSDKInterface.getInstance();
        sdk.setActivity(activity).setApplicationContext(activity.getApplicationContext()).setOaid("oaid1").setUserId("u1")
                .setSoftInfo("3003", "3004", "app9", "wx", false).setLoginToken("t1");
        sdk.init(new BoostSDKInterface.InitCallBack() {
            public void initSuc() { answers[0]++; }
            public void intFail() { answers[0]++; }
        });
        idleUntil(() -> answers[0] >= 2);
        return sdk;
    }

    /** The UI files the stub server serves; tests may serve another version. */
    protected File uiDir() {
        return UI_DIR;
    }

    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (server replies arrive on worker threads). */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        idleUntil(condition, 10000);
    }

    protected static void idleUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }

    private static void clear(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }
}
