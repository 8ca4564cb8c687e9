// Stand-in for the ByteDance GroMore SDK's mediation configuration (not on Maven Central).
package com.bytedance.sdk.openadsdk.mediation.init;

public class MediationConfig {
    public static class Builder {
        public Builder setMediationConfigUserInfoForSegment(MediationConfigUserInfoForSegment userInfo) {
            return this;
        }

        public MediationConfig build() {
            return new MediationConfig();
        }
    }
}
