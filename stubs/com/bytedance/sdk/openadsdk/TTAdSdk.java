// Stand-in for the ByteDance CSJ/GroMore ad SDK entry point (not on Maven Central). start answers
// on the main looper: success when init was given an app id, fail otherwise.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.mediation.IMediationManager;

public class TTAdSdk {
    private static TTAdConfig config;

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static void start(Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config == null || config.getAppId() == null || config.getAppId().isEmpty()) callback.fail(4000, "no app id");
            else callback.success();
        });
    }

    // the stand-in keeps no ad cache, so preloading has nothing to fetch
    public static IMediationManager getMediationManager() {
        return (activity, requestInfos, parallelNum, requestIntervalS) -> {
        };
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }
}
