// Stand-in for the ByteDance GroMore SDK's custom network slot settings (not on Maven Central): the mediation side
// hands each adapter load the network's own ad slot id.
package com.bytedance.sdk.openadsdk.mediation.custom;

public class MediationCustomServiceConfig {
    private final String slotId;

    public MediationCustomServiceConfig(String slotId) {
        this.slotId = slotId;
    }

    public String getADNNetworkSlotId() {
        return slotId;
    }
}
