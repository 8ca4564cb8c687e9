package com.elvaza.calendar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.frame.appTest.business.BussinessObjKey;
import com.frame.appTest.frame.base.Factoray;
import com.frame.appTest.ui.base.FactoryUI;
import com.frame.appTest.ui.iteration.control.UIBaseView;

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
import java.util.function.BooleanSupplier;

import server.StubServer;
import server.UpdateEndpoints;

/**
 * The program's start from the launcher (the Application has installed the bundled files), against the stub server:
 * the update check, the jar and UI update with its retry popup, the APK update.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellStartTest {
    static final String POPUP = "确定提示弹窗模板";
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    StubServer server;
    File files;

    @Before
    public void setUp() throws Exception {
        clear(Factoray.class, "factoray");
        clear(FactoryUI.class, "instance");
        server = StubServer.start(0, new File("002_frame/src/main/assets/init/boostSdk"));
        files = RuntimeEnvironment.getApplication().getFilesDir();
        // the setting: the installed softInfo.txt's doMain points at the stub server
        File softInfo = new File(files, "softInfo.txt");
        String text = new String(Files.readAllBytes(softInfo.toPath()), StandardCharsets.UTF_8);
        write(softInfo, text.replaceFirst("\"doMain\": \"[^\"]*\"", "\"doMain\": \"http://127.0.0.1:" + server.getPort() + "\""));
    }

    @After
    public void tearDown() {
        server.stop();
        UpdateEndpoints.dir = new File("001_com/src/main/assets/init");
    }

    @Test
    public void freshInstallSameJarVersionLoadsTheJar() throws Exception {
        assertTrue(new File(files, "startui").exists());
        assertTrue(read(new File(files, "installFile.txt")).contains("\"1\""));
        startLauncher();
        idleUntil(() -> Factoray.getInstance().getBussiness(BussinessObjKey.JAR_UPDATE) == null);
        assertTrue("the server's config was read", new File(files.getParentFile(), "cache/updateconfig").exists());
        assertFalse("same version: nothing downloaded", new File(files, "b.jar").exists());
        assertNotNull(Factoray.getInstance().getBussiness(BussinessObjKey.LOAD_JAR));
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

        Files.write(new File(dir, "b.jar").toPath(), jar);
        clickSure();
        idleUntil(() -> new File(files, "u").exists());
        assertEquals("jar 1.0.1", read(new File(files, "b.jar")));
        assertEquals("{\"UIManager\":[]}", read(new File(files, "u")));
        assertTrue(read(new File(files, "startui")).contains(POPUP));
        assertTrue(new File(files, "bg.png").exists());
        assertTrue(read(new File(files, "updateconfig")).contains("1.0.1"));
        assertFalse(new File(files, "resTemp/b.jar").exists());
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
        idleUntil(() -> (installer[0] = shadowOf(app).getNextStartedActivity()) != null);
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
        write(new File(dir, "u"), "{\"UIManager\":[]}");
        Files.copy(new File("001_com/src/main/assets/init/startui").toPath(), new File(dir, "startui").toPath());
        Files.write(new File(dir, "bg.png").toPath(), new byte[]{1, 2, 3});
        UpdateEndpoints.dir = dir;
        return dir;
    }

    void startLauncher() {
        Robolectric.buildActivity(MainActivity.class).setup();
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
