// Stand-in for the ByteDance GroMore SDK's custom network native base (not on Maven Central).
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;

import java.util.List;

public abstract class MediationCustomNativeLoader extends MediationCustomLoader {
    /** The loaded ads; the mediation side sets its listener on each, then renders and shows them. */
    public void callLoadSuccess(List<? extends MediationCustomNativeAd> ads) {
        report("callLoadSuccess", ads);
    }
}
