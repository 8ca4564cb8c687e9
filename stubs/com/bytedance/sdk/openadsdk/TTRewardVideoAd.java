// Stand-in for the ByteDance CSJ/GroMore SDK's reward video ad (not on Maven Central).
// showRewardVideoAd lays a placeholder over the activity and answers onAdShow on the main looper.
// Child 0 is the video: a click gives onAdVideoBarClick. Child 1 is "关闭": it removes the
// placeholder and the video counts as watched: onRewardArrived(true), onVideoComplete, onAdClose.
package com.bytedance.sdk.openadsdk;

import adplaceholder.AdOverlay;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        AdOverlay.show(activity, "激励视频广告占位", Color.rgb(254, 44, 85), () -> listener.onAdVideoBarClick(), () -> {
            listener.onRewardArrived(true, 0, new Bundle());
            listener.onVideoComplete();
            listener.onAdClose();
        }, listener::onAdShow);
    }

    public MediationBaseManager getMediationManager() {
        return new MediationBaseManager();
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }
}
