// Stand-in for the Kuaishou ad SDK's reward video ad (not on Maven Central). showRewardVideoAd lays
// a placeholder over the activity and answers, on the main looper, the inner listener's onAdShow
// and onVideoPlayStart. Child 0 is the video: a click gives onAdClicked. Child 1 is "关闭": it
// removes the placeholder and the video counts as watched: onRewardVerify, onVideoPlayEnd,
// onPageDismiss.
package com.kwad.sdk.api;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class KsRewardVideoAd {
    private KsInnerAd.KsInnerAdInteractionListener innerListener;
    private RewardAdInteractionListener listener;

    KsRewardVideoAd() {
    }

    public void setInnerAdInteractionListener(KsInnerAd.KsInnerAdInteractionListener innerListener) {
        this.innerListener = innerListener;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        FrameLayout box = new FrameLayout(activity);
        TextView ad = new TextView(activity);
        ad.setText("激励视频广告占位");
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.rgb(255, 102, 0));
        ad.setOnClickListener(v -> listener.onAdClicked());
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setOnClickListener(v -> {
            if (box.getParent() == null) return;
            ((ViewGroup) box.getParent()).removeView(box);
            listener.onRewardVerify();
            listener.onVideoPlayEnd();
            listener.onPageDismiss();
        });
        box.addView(ad, new FrameLayout.LayoutParams(-1, -1));
        box.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        activity.addContentView(box, new ViewGroup.LayoutParams(-1, -1));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (innerListener != null) innerListener.onAdShow(new KsInnerAd() {
            });
            listener.onVideoPlayStart();
        });
    }

    // a placeholder earns nothing
    public int getECPM() {
        return 0;
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(int extraRewardType);
    }
}
