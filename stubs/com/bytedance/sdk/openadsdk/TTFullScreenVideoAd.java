// Stand-in for the ByteDance CSJ/GroMore SDK's full-screen (interstitial) video ad (not on Maven
// Central). showFullScreenVideoAd lays a placeholder over the activity and answers onAdShow on the
// main looper. Child 0 is the video: a click gives onAdVideoBarClick. Child 1 is "关闭": it removes
// the placeholder and answers onVideoComplete and onAdClose.
package com.bytedance.sdk.openadsdk;

import adplaceholder.AdOverlay;
import android.app.Activity;
import android.graphics.Color;

public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        AdOverlay.show(activity, "插屏广告占位", Color.rgb(254, 44, 85), () -> listener.onAdVideoBarClick(), () -> {
            listener.onVideoComplete();
            listener.onAdClose();
        }, listener::onAdShow);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
