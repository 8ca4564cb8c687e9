package com.android.point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.android.point.core.bean.Key;
import com.android.point.core.bean.StyleConfigure;
import com.android.point.interfaces.Control;
import com.android.point.widget.PointDetailsActivity;
import com.android.point.widget.RewardPointView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The SDK's pages as a host opens them: a route, then the page activity loading its URL.
 */
@RunWith(RobolectricTestRunner.class)
public class PointPagesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Control sdk = Ls.getWrapper();

    @Before
    public void init() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        sdk.initSdk(app, "app1", "s3cret");
        sdk.setOaid("oaid-1");
    }

    @After
    public void reset() {
        PointConfig.getInstance().key = null;
        sdk.setDownloadEngine(null);
    }

    /**
     * The empty Key names every intent extra "", so a route's extras overwrite each other; a test
     * Key gives them four distinct made-up names.
     */
    static void distinctExtraNames() {
        PointConfig.getInstance().key = new Key() {
            @Override
            public String getKey_aid() {
                return "t1";
            }

            @Override
            public String getKey_action() {
                return "t2";
            }

            @Override
            public String getKey_uid() {
                return "t3";
            }

            @Override
            public String getKey_params() {
                return "t4";
            }
        };
    }

    private PointDetailsActivity openStartedPage() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PointDetailsActivity.class.getName(), intent.getComponent().getClassName());
        PointDetailsActivity page = Robolectric.buildActivity(PointDetailsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    static String loadedUrl(RewardPointView view) {
        return shadowOf(view.webView).getLastLoadedUrl();
    }

    /**
     * Checks the query a page URL carries and that its sign covers app id, user id, device id,
     * timestamp and secret.
     */
    static void assertQuery(String url, String path, String userId, String tail) {
        Uri uri = Uri.parse("http://h/" + url.substring(RewardPointView.host.length()));
        assertEquals("/" + path, uri.getPath());
        String ts = uri.getQueryParameter("timestamp");
        String sign = StringUtils.digest("app1" + (userId == null ? "" : userId) + "oaid-1" + ts + "s3cret");
        String head = "app_id=app1" + (userId == null
                ? "&deviceid=oaid-1&timestamp=" + ts + "&sign=" + sign + "&type=2&androidosv=" + Build.VERSION.SDK_INT
                : "&userid=" + userId + "&deviceid=oaid-1&timestamp=" + ts + "&androidosv=" + Build.VERSION.SDK_INT + "&sign=" + sign);
        assertEquals(RewardPointView.host + path + "?" + head + "&sdk_version=2.1.3&imeis=oaid-1,a1b2c3" + tail, url);
    }

    @Test
    public void eachRouteOpensThePageWithItsUrl() {
        distinctExtraNames();
        sdk.routeIndex(app);
        assertQuery(loadedUrl(openStartedPage().pointView), "list", null, "&is_app=0&is_fragment=0&title=1&is_sdk=1");
        sdk.routeSearch(app, 7);
        assertQuery(loadedUrl(openStartedPage().pointView), "search", "7", "&is_app=0&is_fragment=0&title=1&is_sdk=1");
        sdk.routeDetails(app, "ad9", new StyleConfigure(), Collections.singletonMap("channel", "c1"));
        assertQuery(loadedUrl(openStartedPage().pointView), "detail", null, "&is_app=0&is_fragment=0&title=1&is_sdk=1&channel=c1&ad_id=ad9");
    }

    @Test
    public void fragmentShowsThePageAndTakesPermissionResultsFromItsHost() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RewardPointFragment fragment = (RewardPointFragment) sdk.getFragment(true, 0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertQuery(loadedUrl(fragment.rewardView), "list", null, "&is_app=1&is_fragment=1&title=0&is_sdk=1");

        List<String> downloads = new ArrayList<>();
        sdk.setDownloadEngine(new AsyncDownloadEngine() {
            @Override
            public void download(String url, Context context) {
                downloads.add(url);
            }
        });
        fragment.rewardView.InstallApp("market://details?id=com.example.game");
        assertEquals(101, shadowOf(host).getLastRequestedPermission().requestCode);
        assertTrue(downloads.isEmpty());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        fragment.onRequestPermissionsResult(101, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of("market://details?id=com.example.game"), downloads);
    }

    @Test
    public void missingSecretShowsTheErrorStateInstead() {
        PointConfig.getInstance().secret = null;
        PrefsStore.getInstance().putString("secrecy", null);
        sdk.routeIndex(app);
        RewardPointView view = openStartedPage().pointView;
        assertNull(loadedUrl(view));
        assertTrue(view.getChildAt(view.getChildCount() - 1) instanceof android.widget.TextView);
    }
}
