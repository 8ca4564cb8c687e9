// Stand-in for the Tencent GDT ad SDK entry point (not on Maven Central). Start succeeds
// asynchronously on the main looper when an app id was given, and fails without one.
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GDTAdSdk {
    private static String appId;

    public static void initWithoutStart(Context context, String id) {
        appId = id;
    }

    public static void start(OnStartListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appId == null || appId.isEmpty()) listener.onStartFailed(new IllegalStateException("GDT: no app id"));
            else listener.onStartSuccess();
        });
    }

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }
}
