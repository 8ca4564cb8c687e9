// Stand-in for the ByteDance CSJ/GroMore SDK's ad loader (not on Maven Central). Every load answers
// on the main looper: an error for an empty code id, otherwise one placeholder ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    private static boolean noAd(AdSlot adSlot) {
        return adSlot.getCodeId() == null || adSlot.getCodeId().isEmpty();
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressDrawFeedAd(adSlot, listener);
    }

    public void loadExpressDrawFeedAd(AdSlot adSlot, NativeExpressAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (noAd(adSlot)) listener.onError(20001, "no ad");
            else listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context)));
        });
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (noAd(adSlot)) {
                listener.onError(20001, "no ad");
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd();
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (noAd(adSlot)) {
                listener.onError(20001, "no ad");
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (noAd(adSlot)) {
                listener.onSplashLoadFail(new CSJAdError(20001, "no ad"));
                return;
            }
            CSJSplashAd ad = new CSJSplashAd(context);
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }
}
