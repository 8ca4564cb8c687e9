package com.frame.appTest;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBase;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.banner.MediationCustomBannerLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The custom network adapters, created by class name and driven as the mediation SDK does. */
@RunWith(RobolectricTestRunner.class)
public class CustomAdTest {
    static final String PKG = "com.frame.appTest.frame.iteration.tools.CustomAd.";
    final AdSlot slot = new AdSlot.Builder().setCodeId("gm1").setImageAcceptedSize(300, 200).setRewardName("金币").setRewardAmount(10).build();
    Activity activity;
    ViewGroup content;

    /** What the mediation side heard, as "method [values]". */
    final List<String> heard = new ArrayList<>();
    final List<Object[]> values = new ArrayList<>();
    final MediationCustomBase.Listener listener = (method, v) -> {
        heard.add(method);
        values.add(v);
    };

    @Before
    public void setUp() {
        ShadowLog.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
    }

    @Test
    public void gdtInitStartsTheSdk() throws Exception {
        MediationCustomInitLoader init = create("gdt.GdtCustomerConfig");
        init.setListener(listener);
        init.initializeADN(activity, new MediationCustomInitConfig("gdtApp"), new HashMap<>());
        idleUntil(() -> heard.contains("callInitSuccess"));
        assertTrue(init.isInit());
    }

    @Test
    public void gdtBannerAndNativeLoadShowClickCloseAndReportBids() throws Exception {
        MediationCustomBannerLoader banner = load("gdt.GdtCustomerBanner", 1, "gdtBanner1");
        assertEquals(0.0, (double) valueOf("callLoadSuccess")[0], 0);
        View view = banner.getAdView();
        content.addView(view);
        idleUntil(() -> heard.contains("callBannerAdShow"));
        view.performClick();
        view.performLongClick();
        assertTrue(heard.containsAll(List.of("callBannerAdClick", "callBannerAdClosed")));
        banner.receiveBidResult(true, 12.0, 0, null);
        assertEquals("win {expectCostPrice=12}", lastLog("GDTAd"));

        MediationCustomLoader feed = load("gdt.GdtCustomerNative", 1, "gdtNative1");
        MediationCustomNativeAd ad = nativeAd(feed);
        assertEquals(0.0, ad.getBiddingPrice(), 0);
        ad.render();
        idleUntil(() -> heard.contains("callRenderSuccess"));
        content.addView(ad.getExpressView());
        idleUntil(() -> heard.contains("callAdShow"));
        ad.getExpressView().performClick();
        assertTrue(heard.contains("callAdClick"));
        feed.receiveBidResult(false, 8.0, 1, null);
        assertTrue(lastLog("GDTAd").startsWith("loss ") && lastLog("GDTAd").contains("lossReason=1"));
        ad.getExpressView().performLongClick();
        assertEquals("[0, ]", Arrays.toString(valueOf("callDislikeSelected")));
        assertEquals(MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY, ad.isReadyCondition());
    }

    @Test
    public void baiduAdsLoadShowClickCloseAndReportBids() throws Exception {
        MediationCustomSplashLoader splash = load("baidu.BaiduCustomerSplash", 0, "bdSplash");
        assertEquals(0, valueOf("callLoadSuccess").length);
        assertEquals(MediationConstant.AdIsReadyStatus.AD_IS_READY, splash.isReadyCondition());
        FrameLayout container = new FrameLayout(activity);
        content.addView(container);
        splash.showAd(container);
        idleUntil(() -> heard.contains("callSplashAdShow"));
        clickPlaceholder(container, 0);
        clickPlaceholder(container, 1);
        assertTrue(heard.containsAll(List.of("callSplashAdClicked", "callSplashAdDismiss")));
        splash.receiveBidResult(true, 10.0, 0, null);
        assertEquals("biddingSuccess 9.0", lastLog("BaiduAd"));

        MediationCustomInterstitialLoader interstitial = load("baidu.BaiduCustomerInterstitial", 1, "bdInter");
        assertEquals(0.0, (double) valueOf("callLoadSuccess")[0], 0);
        interstitial.showAd(activity);
        idleUntil(() -> heard.contains("callInterstitialShow"));
        clickPlaceholder(content, 0);
        clickPlaceholder(content, 1);
        assertTrue(heard.containsAll(List.of("callInterstitialAdClick", "callInterstitialClosed")));
        heard.clear();
        interstitial.receiveBidResult(false, 10.0, 2, null);
        assertEquals("biddingFail ", lastLog("BaiduAd"));

        MediationCustomLoader feed = load("baidu.BaiduCustomerNative", 1, "bdFeed");
        MediationCustomNativeAd ad = nativeAd(feed);
        ad.render();
        idleUntil(() -> heard.contains("callRenderSuccess"));
        content.addView(ad.getExpressView());
        idleUntil(() -> heard.contains("callAdShow"));
        feed.receiveBidResult(true, 3.0, 0, null);
        assertEquals("biddingSuccess 2.0", lastLog("BaiduAd"));
        clickPlaceholder((ViewGroup) ad.getExpressView().getParent(), 0);
        ((ViewGroup) ad.getExpressView()).getChildAt(1).performClick();
        assertTrue(heard.containsAll(List.of("callAdClick", "callDislikeShow", "callDislikeSelected")));

        MediationCustomRewardVideoLoader reward = load("baidu.BaiduCustomerReward", 0, "bdReward");
        reward.showAd(activity);
        idleUntil(() -> heard.contains("callRewardVideoAdShow"));
        ViewGroup video = (ViewGroup) windows().get(windows().size() - 1);
        video.getChildAt(0).performClick();
        video.getChildAt(2).performClick();
        assertTrue(heard.containsAll(List.of("callRewardVideoAdClick", "callRewardVideoSkippedVideo", "callRewardVideoAdClosed")));
        load(reward, "bdReward");
        reward.showAd(activity);
        idleUntil(() -> heard.contains("callRewardVideoAdShow"));
        ((ViewGroup) windows().get(windows().size() - 1)).getChildAt(1).performClick();
        MediationRewardItem item = (MediationRewardItem) valueOf("callRewardVideoRewardVerify")[0];
        assertEquals(10f, item.getAmount(), 0);
        assertEquals("金币", item.getRewardName());
        assertTrue(item.rewardVerify() && heard.contains("callRewardVideoComplete"));

        load("baidu.BaiduCustomerSplash", 0, "");
        assertEquals(40000, valueOf("callLoadFail")[0]);
    }

    /** Created by class name, given the listener and bidding type, loaded; returns once it has answered. */
    <T extends MediationCustomLoader> T load(String name, int biddingType, String slotId) throws Exception {
        T loader = create(name);
        loader.setBiddingType(biddingType);
        load(loader, slotId);
        return loader;
    }

    void load(MediationCustomLoader loader, String slotId) throws Exception {
        heard.clear();
        values.clear();
        loader.setListener(listener);
        loader.load(activity, slot, new MediationCustomServiceConfig(slotId));
        idleUntil(() -> heard.contains("callLoadSuccess") || heard.contains("callLoadFail"));
    }

    /** The first native ad a loader reported, with the listener set on it. */
    MediationCustomNativeAd nativeAd(MediationCustomLoader loader) {
        assertEquals(MediationConstant.AdIsReadyStatus.AD_IS_READY, loader.isReadyCondition());
        MediationCustomNativeAd ad = ((List<? extends MediationCustomNativeAd>) valueOf("callLoadSuccess")[0]).get(0);
        ad.setListener(listener);
        return ad;
    }

    @SuppressWarnings("unchecked")
    static <T> T create(String name) throws Exception {
        return (T) Class.forName(PKG + name).getDeclaredConstructor().newInstance();
    }

    Object[] valueOf(String method) {
        return values.get(heard.lastIndexOf(method));
    }

    /** Child i of the placeholder last put in the container (0: the ad, 1: its close). */
    static void clickPlaceholder(ViewGroup container, int i) {
        ((ViewGroup) container.getChildAt(container.getChildCount() - 1)).getChildAt(i).performClick();
    }

    List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.get(logs.size() - 1).msg;
    }

    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(5);
        }
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }
}
