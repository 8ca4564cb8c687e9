package com.android.point;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;

import com.android.point.interfaces.Control;
import com.android.point.widget.PointDetailsActivity;
import com.android.point.widget.RewardPointView;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.database.NoDatabaseImpl;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The page's bridge: the download of an offered app through a redirect, then the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class PointBridgeTest {
    static final byte[] APK = {'P', 'K', 3, 4, 1, 2, 3, 4, 5, 6, 7, 8};

    private final Application app = RuntimeEnvironment.getApplication();
    private final Control sdk = Ls.getWrapper();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private String base;

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/go", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            exchange.getResponseHeaders().add("Location", "/app.apk?" + exchange.getRequestURI().getQuery());
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        server.createContext("/app.apk", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            exchange.sendResponseHeaders(200, APK.length);
            exchange.getResponseBody().write(APK);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        sdk.initSdk(app, "app1", "s3cret");
    }

    @After
    public void stop() {
        server.stop(0);
        sdk.setDownloadEngine(null);
    }

    static Intent waitForStartedActivity(android.app.Activity activity) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(10);
        }
        return null;
    }

    @Test
    public void installAppDownloadsThroughTheRedirectAndStartsTheInstaller() throws Exception {
        // FileDownloader keeps no task database here: Robolectric's SQLite has no Linux Arm build.
        FileDownloader.setupOnApplicationOnCreate(app).database(new NoDatabaseImpl.Maker()).commit();
        // What Android does for the service FileDownloader's manifest declares: run it in this process.
        Intent service = new Intent(app, FileDownloadService.SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(service.getComponent(),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class, service).create().get().onBind(service));
        downloadAndInstall("/go?by=filedownloader");
        // the engine an app without FileDownloader gets
        sdk.setDownloadEngine(new AsyncDownloadEngine());
        downloadAndInstall("/go?by=async");
    }

    private void downloadAndInstall(String pageUrl) throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        sdk.routeIndex(app);
        PointDetailsActivity page = Robolectric.buildActivity(PointDetailsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RewardPointView bridge = (RewardPointView) shadowOf(page.pointView.webView).getJavascriptInterface("android");
        assertSame(page.pointView, bridge);

        bridge.InstallApp(base + pageUrl);
        Intent installer = waitForStartedActivity(page);
        assertNotNull(installer);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The page's URL is resolved once; the engine fetches where it led.
        assertEquals(1, Collections.frequency(requests, pageUrl));
        File apk = DownloadHelper.getInstance().getOutputFile(base + pageUrl);
        assertEquals(apk.getName(), installer.getData().getLastPathSegment());
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(String.format(PointConfig.getInstance().getKey().getJs_progress(), 100), shadowOf(bridge.webView).getLastLoadedUrl());
    }

    @Test
    public void bridgeOpensChecksUninstallsAndCloses() {
        ComponentName game = new ComponentName("com.example.game", "com.example.game.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(game);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(game, launcher);
        sdk.routeIndex(app);
        PointDetailsActivity page = Robolectric.buildActivity(PointDetailsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RewardPointView bridge = page.pointView;

        bridge.OpenApp(game.getPackageName());
        assertEquals(game, shadowOf(page).getNextStartedActivity().getComponent());
        bridge.CheckInstall(game.getPackageName());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(String.format(PointConfig.getInstance().getKey().getJs_check(), "1"), shadowOf(bridge.webView).getLastLoadedUrl());
        bridge.UnInstallApp(game.getPackageName());
        Intent uninstall = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:" + game.getPackageName(), uninstall.getDataString());
        bridge.SdkClose();
        assertTrue(page.isFinishing());
    }
}
