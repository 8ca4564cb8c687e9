// Stand-in for the Kuaishou ad SDK's ad loader (not on Maven Central). Every load answers on the
// main looper: onError for a position id of 0 or less, otherwise one placeholder ad.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {
    KsLoadManager() {
    }

    public void loadFeedAd(KsScene scene, FeedAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (scene.posId <= 0) listener.onError(40003, "no ad");
            else listener.onFeedAdLoad(Collections.singletonList(new KsFeedAd()));
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (scene.posId <= 0) {
                listener.onError(40003, "no ad");
                return;
            }
            listener.onRequestResult(1);
            listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd()));
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (scene.posId <= 0) {
                listener.onError(40003, "no ad");
                return;
            }
            List<KsRewardVideoAd> list = Collections.singletonList(new KsRewardVideoAd());
            listener.onRewardVideoResult(list);
            listener.onRewardVideoAdLoad(list);
        });
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (scene.posId <= 0) {
                listener.onError(40003, "no ad");
                return;
            }
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        });
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> adList);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> adList);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> adList);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }
}
