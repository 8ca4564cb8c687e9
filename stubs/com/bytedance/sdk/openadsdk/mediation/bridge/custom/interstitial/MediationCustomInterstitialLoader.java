// Stand-in for the ByteDance GroMore SDK's custom network interstitial base (not on Maven Central).
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;

public abstract class MediationCustomInterstitialLoader extends MediationCustomLoader {
    public abstract void showAd(Activity activity);

    public void callInterstitialShow() {
        report("callInterstitialShow");
    }

    public void callInterstitialAdClick() {
        report("callInterstitialAdClick");
    }

    public void callInterstitialClosed() {
        report("callInterstitialClosed");
    }
}
