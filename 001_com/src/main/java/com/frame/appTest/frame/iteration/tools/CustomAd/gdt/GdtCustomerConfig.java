/*
 * Starts the GDT SDK when the mediation layer asks to initialize this network. It runs only if the
 * loader is not already initialized. A pool task then initializes the SDK with the configured app
 * id, sets the personalization state, and starts the SDK. Init success is reported only from the
 * start-success callback.
 */
package com.frame.appTest.frame.iteration.tools.CustomAd.gdt;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.frame.appTest.frame.iteration.tools.ThreadUtils;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.managers.status.SDKStatus;

import java.util.Map;

public class GdtCustomerConfig extends MediationCustomInitLoader {
    @Override
    public void initializeADN(final Context context, final MediationCustomInitConfig mediationCustomInitConfig, Map<String, Object> map) {
        if (!isInit()) {
            ThreadUtils.runOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    GDTAdSdk.initWithoutStart(context, mediationCustomInitConfig.getAppId());
                    // The personalization state is set to 0 after initWithoutStart and before
                    // start, so it is in place before the SDK starts.
                    GlobalSetting.setPersonalizedState(0);
                    GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                        @Override
                        public void onStartSuccess() {
                            callInitSuccess();
                        }

                        @Override
                        public void onStartFailed(Exception e) {
                        }
                    });
                }
            });
        }
    }

    @Override
    public String getNetworkSdkVersion() {
        // Reports the integrated GDT SDK version string to the mediation layer.
        return SDKStatus.getIntegrationSDKVersion();
    }
}
