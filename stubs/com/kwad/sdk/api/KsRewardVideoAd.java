// Stand-in for the Kuaishou ad SDK's reward video ad (not on Maven Central). showRewardVideoAd lays
// a placeholder over the activity and answers, on the main looper, the inner listener's onAdShow
// and onVideoPlayStart. Child 0 is the video: a click gives onAdClicked. Child 1 is "关闭": it
// removes the placeholder and the video counts as watched: onRewardVerify, onVideoPlayEnd,
// onPageDismiss.
package com.kwad.sdk.api;

import adplaceholder.AdOverlay;
import android.app.Activity;
import android.graphics.Color;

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
        AdOverlay.show(activity, "激励视频广告占位", Color.rgb(255, 102, 0), () -> listener.onAdClicked(), () -> {
            listener.onRewardVerify();
            listener.onVideoPlayEnd();
            listener.onPageDismiss();
        }, () -> {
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
