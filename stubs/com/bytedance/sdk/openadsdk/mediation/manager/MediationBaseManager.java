// Stand-in for the ByteDance GroMore SDK's per-ad mediation info (not on Maven Central).
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationBaseManager {
    // a placeholder earns nothing
    public MediationAdEcpmInfo getShowEcpm() {
        return new MediationAdEcpmInfo("0");
    }
}
