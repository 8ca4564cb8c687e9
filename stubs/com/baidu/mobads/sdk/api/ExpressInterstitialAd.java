// Stand-in for the Baidu mobads SDK's express interstitial (not on Maven Central). load answers on the main
// looper: onNoAd for an empty ad place id, otherwise onADLoaded. show lays the placeholder (adplaceholder.AdOverlay)
// over the activity and answers onADExposed; a click gives onAdClick, its "关闭" onAdClose. Its price: BaiduBid.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import adplaceholder.AdOverlay;

public class ExpressInterstitialAd extends BaiduBid {
    private final String adPlaceId;
    private ExpressInterstitialListener listener;
    private volatile boolean loaded;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setAdDislikeListener(InterstitialAdDislikeListener listener) {
    }

    public void setDownloadListener(InterAdDownloadWindowListener listener) {
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adPlaceId == null || adPlaceId.isEmpty()) {
                listener.onNoAd(3040, "no ad");
                return;
            }
            loaded = true;
            listener.onADLoaded();
        });
    }

    public boolean isReady() {
        return loaded;
    }

    public void show(Activity activity) {
        loaded = false;
        AdOverlay.show(activity, "插屏广告占位", Color.rgb(52, 168, 83), listener::onAdClick, listener::onAdClose,
                listener::onADExposed);
    }

    public interface InterstitialAdDislikeListener {
        void interstitialAdDislikeClick();
    }

    public interface InterAdDownloadWindowListener {
        void onADPermissionShow();

        void onADPermissionClose();

        void adDownloadWindowShow();

        void adDownloadWindowClose();

        void onADPrivacyClick();

        void onADPrivacyClose();
    }
}
