// Stand-in for the Baidu mobads SDK's express interstitial listener (not on Maven Central).
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {
    void onADLoaded();

    void onADExposureFailed();

    void onADExposed();

    void onAdClick();

    void onAdClose();

    void onLpClosed();

    void onAdFailed(int code, String message);

    void onNoAd(int code, String message);

    void onVideoDownloadSuccess();

    void onVideoDownloadFailed();

    void onAdCacheSuccess();

    void onAdCacheFailed();
}
