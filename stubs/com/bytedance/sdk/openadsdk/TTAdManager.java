// Stand-in for the ByteDance CSJ/GroMore SDK's ad manager (not on Maven Central).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
