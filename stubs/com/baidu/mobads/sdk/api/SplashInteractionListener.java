// Stand-in for the Baidu mobads SDK's splash listener (not on Maven Central).
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onADLoaded();

    void onAdPresent();

    void onAdDismissed();

    void onAdClick();

    void onAdFailed(String message);

    void onLpClosed();

    void onAdCacheSuccess();

    void onAdCacheFailed();
}
