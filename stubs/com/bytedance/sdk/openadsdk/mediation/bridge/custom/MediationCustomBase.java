// Part of the stand-in for the ByteDance GroMore SDK's custom network bridge (not on Maven Central): what the
// adapters and their ads share. Every call... method reports its name and values to the listener the mediation
// side sets (none set: nothing is reported).
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

public class MediationCustomBase {
    /** What the mediation side hears from an adapter. */
    public interface Listener {
        void onCall(String method, Object... values);
    }

    private volatile Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    protected void report(String method, Object... values) {
        Listener l = listener;
        if (l != null) {
            l.onCall(method, values);
        }
    }
}
