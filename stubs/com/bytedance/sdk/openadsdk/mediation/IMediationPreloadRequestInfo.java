// Stand-in for the ByteDance GroMore SDK's preload request type (not on Maven Central).
package com.bytedance.sdk.openadsdk.mediation;

public interface IMediationPreloadRequestInfo {
}
