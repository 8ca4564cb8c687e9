// Stand-in for the Baidu mobads SDK's splash ad (not on Maven Central). load answers on the main looper:
// onAdFailed for an empty ad place id, otherwise onADLoaded. show puts the placeholder (adplaceholder.AdOverlay)
// in the container and answers onAdPresent; a click gives onAdClick, its "关闭" (skip) onAdDismissed. Its price: BaiduBid.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import adplaceholder.AdOverlay;

public class SplashAd extends BaiduBid {
    private final String adPlaceId;
    private final SplashInteractionListener listener;
    private volatile boolean loaded;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adPlaceId == null || adPlaceId.isEmpty()) {
                listener.onAdFailed("no ad");
                return;
            }
            loaded = true;
            listener.onADLoaded();
        });
    }

    public boolean isReady() {
        return loaded;
    }

    public void show(ViewGroup container) {
        AdOverlay.show(container, "开屏广告占位", Color.rgb(52, 168, 83), listener::onAdClick, listener::onAdDismissed,
                listener::onAdPresent);
    }

    public void destroy() {
        loaded = false;
    }
}
