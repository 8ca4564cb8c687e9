package com.android.point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.android.point.interfaces.Control;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's set-up calls, as a host makes them: initSdk first, then the setters.
 */
@RunWith(RobolectricTestRunner.class)
public class PointSdkSetupTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Control sdk = Ls.getWrapper();
    private PointConfig config;

    @Before
    public void freshProcess() {
        PointConfig.instance = null;
        config = PointConfig.getInstance();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
    }

    @Test
    public void initSdkRejectsMissingIdOrSecretAndStoresGoodOnes() {
        assertThrows(IllegalArgumentException.class, () -> sdk.initSdk(app, "", "secret"));
        assertThrows(IllegalArgumentException.class, () -> sdk.initSdk(app, "app1", null, true));
        sdk.initSdk(app, "app1", "s3cret", true);
        config.userId = null;
        config.secret = null;
        assertEquals("app1", config.getUserId());
        assertEquals("s3cret", config.getSecret());
    }

    @Test
    public void deviceIdAndOaidAreKeptAcrossMemoryLoss() {
        sdk.initSdk(app, "app1", "s3cret");
        sdk.setDeviceId("imei-1");
        sdk.setOaid("oaid-1");
        config.deviceId = null;
        config.accountId = null;
        assertEquals("imei-1", config.getDeviceId());
        assertEquals("oaid-1", config.getAccountId());
        sdk.setDeviceId("  ");
        assertNull(config.getDeviceId());
    }

    @Test
    public void versionAndStatusCheckLogsFindings() {
        sdk.initSdk(app, "app1", "s3cret", true);
        ShadowLog.clear();
        sdk.checkedStatus(app);
        assertEquals("2.1.3", sdk.getVersion());
        boolean internetReported = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(PointLog.TAG)) {
            internetReported |= item.type == Log.DEBUG && item.msg.startsWith(android.Manifest.permission.INTERNET);
        }
        assertTrue(internetReported);
    }

    @Test
    public void deviceInfoArrivesOnceAsTheCombinedId() {
        sdk.initSdk(app, "app1", "s3cret");
        sdk.setOaid("oaid-1");
        sdk.getDeviceInfo(app, null);
        List<String> infos = new ArrayList<>();
        sdk.getDeviceInfo(app, infos::add);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(List.of("oaid-1,a1b2c3"), infos);
        assertEquals("oaid-1,a1b2c3", PrefsStore.getInstance().getString("did_s", null));
    }

    @Test
    public void secondInitSdkForgetsTheCombinedIdInMemory() {
        sdk.initSdk(app, "app1", "s3cret");
        sdk.setOaid("oaid-1");
        sdk.getDeviceInfo(app, info -> { });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        sdk.initSdk(app, "app2", "s3cret");
        sdk.setOaid("oaid-2");
        List<String> infos = new ArrayList<>();
        sdk.getDeviceInfo(app, infos::add);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(List.of("oaid-2,a1b2c3"), infos);
    }
}
