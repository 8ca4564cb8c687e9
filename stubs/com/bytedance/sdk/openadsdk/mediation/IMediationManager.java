// Stand-in for the ByteDance GroMore SDK's mediation manager (not on Maven Central).
package com.bytedance.sdk.openadsdk.mediation;

import android.app.Activity;

import java.util.List;

public interface IMediationManager {
    void preload(Activity activity, List<IMediationPreloadRequestInfo> requestInfos, int parallelNum, int requestIntervalS);
}
