// Stand-in for the ByteDance GroMore SDK's custom network splash base (not on Maven Central).
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;

public abstract class MediationCustomSplashLoader extends MediationCustomLoader {
    /** Shows the loaded splash in the container the mediation side gives. */
    public abstract void showAd(ViewGroup container);

    public void callSplashAdShow() {
        report("callSplashAdShow");
    }

    public void callSplashAdClicked() {
        report("callSplashAdClicked");
    }

    public void callSplashAdDismiss() {
        report("callSplashAdDismiss");
    }
}
