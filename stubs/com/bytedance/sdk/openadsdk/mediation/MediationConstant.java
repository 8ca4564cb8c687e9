// Stand-in for the ByteDance GroMore SDK's constants (not on Maven Central).
package com.bytedance.sdk.openadsdk.mediation;

public class MediationConstant {
    public enum AdIsReadyStatus {
        AD_IS_READY,
        AD_IS_NOT_READY
    }
}
