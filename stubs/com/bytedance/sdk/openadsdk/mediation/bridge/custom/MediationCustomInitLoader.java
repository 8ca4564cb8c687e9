// Stand-in for the ByteDance GroMore SDK's custom network init base (not on Maven Central).
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;

import java.util.Map;

public abstract class MediationCustomInitLoader extends MediationCustomBase {
    private volatile boolean init;

    public abstract void initializeADN(Context context, MediationCustomInitConfig config, Map<String, Object> extra);

    public abstract String getNetworkSdkVersion();

    public boolean isInit() {
        return init;
    }

    public void callInitSuccess() {
        init = true;
        report("callInitSuccess");
    }
}
