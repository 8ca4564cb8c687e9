// Stand-in for the ByteDance GroMore SDK's custom network banner base (not on Maven Central).
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.banner;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;

public abstract class MediationCustomBannerLoader extends MediationCustomLoader {
    /** The banner the mediation side places, once loaded. */
    public abstract View getAdView();

    public void callBannerAdShow() {
        report("callBannerAdShow");
    }

    public void callBannerAdClick() {
        report("callBannerAdClick");
    }

    public void callBannerAdClosed() {
        report("callBannerAdClosed");
    }
}
