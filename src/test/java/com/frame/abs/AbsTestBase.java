package com.frame.abs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.MessageManager;
import com.frame.abs.ui.iteration.bussiness.UIConfigManager;
import com.frame.abs.ui.iteration.bussiness.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * Test helper: fresh abs (and boostsdk) singletons, an activity as the app's, the stub server on a free port, the
 * app's setting file pointed at it and the seed UI config copied and loaded, as the shell and the start do.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AbsTestBase {
    /** The app's MessageManager, noting each message it is given as "msg source" with its param. */
    public static class Recorder extends MessageManager {
        public final List<Object[]> sent = new CopyOnWriteArrayList<>();

        @Override
        public boolean sendMessage(String messageKey, String sourceKey, String sourceTypeKey, Object param) {
            sent.add(new Object[]{messageKey + " " + sourceKey, param});
            return super.sendMessage(messageKey, sourceKey, sourceTypeKey, param);
        }

        public long count(String msgAndSource) {
            return sent.stream().filter(m -> m[0].equals(msgAndSource)).count();
        }

        /** The param of the last such message, null when there is none. */
        public Object param(String msgAndSource) {
            Object found = null;
            for (Object[] m : sent) {
                if (m[0].equals(msgAndSource)) {
                    found = m[1];
                }
            }
            return found;
        }
    }

    protected StubServer server;
    protected Activity activity;
    protected Recorder bus = new Recorder();

    @Before
    @SuppressWarnings("unchecked")
    public void startAbs() throws Exception {
        clear(Factoray.class, "factoray");
        clear(FactoryUI.class, "instance");
        clear(EnvironmentTool.class, "instance");
        clear(com.frame.boostsdk.frame.base.Factoray.class, "factoray");
        clear(com.frame.boostsdk.ui.base.FactoryUI.class, "instance");
        clear(com.frame.boostsdk.BoostSDKInterface.class, "instance");
        bus.setKey(UIKeyDefine.MsgManager);
        Field map = FactoryUI.class.getDeclaredField("bussinessMap");
        map.setAccessible(true);
        ((Map<String, Object>) map.get(FactoryUI.getInstance())).put(UIKeyDefine.MsgManager, bus);
        server = StubServer.start(0, new File("002_frame/src/main/assets/init/boostSdk"));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        EnvironmentTool.getInstance().setApplicationContext(activity.getApplicationContext());
        EnvironmentTool.getInstance().setActivity(activity);
        writeSoftInfo("http://127.0.0.1:" + server.getPort() + "/");
        // The shell copies assets/init/* into the official dir; the start loads the UI config "u" from there.
        try (InputStream in = activity.getAssets().open("init/u")) {
            Files.copy(in, new File(activity.getFilesDir(), "u").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        UIConfigManager config = FactoryUI.getInstance().getUIConfig(UIKeyDefine.UIBaseConfig);
        config.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/u");
        assertTrue("seed UI config loads", config.initData());
        uiManager().setMainActivity(activity);
    }

    @After
    public void stopAbs() throws InterruptedException {
        settle();
        server.stop();
    }

    protected void writeSoftInfo(String url) throws Exception {
        try (FileWriter w = new FileWriter(new File(activity.getFilesDir(), "softInfo.txt"))) {
            w.write("{\"softId\":\"3003\",\"versionId\":\"3004\",\"useAppId\":\"3003\",\"doMain\":\"" + url.substring(0, url.length() - 1)
                    + "\",\"requestDoMain\":\"" + url + "\",\"antiCheatingSyncUrl\":\"" + url + "\"}");
        }
    }

    protected static UIManager uiManager() {
        return (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
    }

    protected static Button findButton(View root, String text) {
        if (root instanceof Button && ((Button) root).getText().toString().equals(text)) {
            return (Button) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            Button b = findButton(((ViewGroup) root).getChildAt(i), text);
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (server replies arrive on worker threads). */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }

    /**
     * Runs the main looper until no request of the app's http tools (one thread each, which posts its reply before
     * it ends) is under way, so that no reply of a test reaches the next test or a relaunched app.
     */
    public static void settle() throws InterruptedException {
        idle();
        for (long end = System.currentTimeMillis() + 30000; requestRunning() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            idle();
        }
    }

    static boolean requestRunning() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().contains(".frame.iteration.tools.http.")) {
                    return true;
                }
            }
        }
        return false;
    }

    protected static void clear(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }
}
