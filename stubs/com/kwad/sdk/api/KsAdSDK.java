// Stand-in for the Kuaishou ad SDK entry point (not on Maven Central). init answers on the main
// looper: onSuccess when an app id was given, onFail without one.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class KsAdSDK {
    public static void init(Context context, SdkConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config.initCallback == null) return;
            if (config.appId == null || config.appId.isEmpty()) config.initCallback.onFail(40001, "no app id");
            else config.initCallback.onSuccess();
        });
    }

    public static KsLoadManager getLoadManager() {
        return new KsLoadManager();
    }
}
