// Stand-in for the Kuaishou ad SDK's interstitial ad (not on Maven Central). showInterstitialAd
// lays a placeholder over the activity and answers onAdShow and onVideoPlayStart on the main
// looper. Child 0 is the ad: a click gives onAdClicked. Child 1 is "关闭": it removes the
// placeholder and answers onVideoPlayEnd, onAdClosed and onPageDismiss.
package com.kwad.sdk.api;

import adplaceholder.AdOverlay;
import android.app.Activity;
import android.graphics.Color;

public class KsInterstitialAd {
    private AdInteractionListener listener;

    KsInterstitialAd() {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        AdOverlay.show(activity, "插屏广告占位", Color.rgb(255, 102, 0), () -> listener.onAdClicked(), () -> {
            listener.onVideoPlayEnd();
            listener.onAdClosed();
            listener.onPageDismiss();
        }, () -> {
            listener.onAdShow();
            listener.onVideoPlayStart();
        });
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onAdShow();

        void onAdClosed();

        void onSkippedAd();
    }
}
