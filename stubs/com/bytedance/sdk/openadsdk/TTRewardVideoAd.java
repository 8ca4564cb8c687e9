// Stand-in for the ByteDance CSJ/GroMore SDK's reward video ad (not on Maven Central).
// showRewardVideoAd lays a placeholder over the activity and answers onAdShow on the main looper.
// Child 0 is the video: a click gives onAdVideoBarClick. Child 1 is "关闭": it removes the
// placeholder and the video counts as watched: onRewardArrived(true), onVideoComplete, onAdClose.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        FrameLayout box = new FrameLayout(activity);
        TextView ad = new TextView(activity);
        ad.setText("激励视频广告占位");
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.rgb(254, 44, 85));
        ad.setOnClickListener(v -> listener.onAdVideoBarClick());
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setOnClickListener(v -> {
            if (box.getParent() == null) return;
            ((ViewGroup) box.getParent()).removeView(box);
            listener.onRewardArrived(true, 0, new Bundle());
            listener.onVideoComplete();
            listener.onAdClose();
        });
        box.addView(ad, new FrameLayout.LayoutParams(-1, -1));
        box.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        activity.addContentView(box, new ViewGroup.LayoutParams(-1, -1));
        new Handler(Looper.getMainLooper()).post(listener::onAdShow);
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
