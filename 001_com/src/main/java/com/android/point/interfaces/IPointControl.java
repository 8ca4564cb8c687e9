/*
 * Declares how a host drives a WebView-backed page: configuration setters, loading,
 * back-navigation checks, status and download hooks, and forwarding of the host's lifecycle and
 * permission results.
 */
package com.android.point.interfaces;

import android.webkit.WebView;

import java.util.Map;

public interface IPointControl {
    WebView getWebView();

    void reLoad();

    boolean canGoBack();

    void disableRefresh();

    void disableToolBar();

    void setCustomParams(Map<String, String> customParams);

    void setAid(String aid);

    void setOnStatusListener(OnStatusListener onStatusListener);

    void setDownloadEngine(DownloadEngine downloadEngine);

    void disableBanner();

    void disableSdkErrorUI();

    /**
     * Together with onPause and onDestroy, meant to be forwarded from the host's matching
     * lifecycle callbacks.
     */
    void onResume();

    void onPause();

    void onDestroy();

    /**
     * Same parameters as the platform permission-result callback, so a host can pass its arguments
     * straight through.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void setIsFragment(boolean fragment);

    void load(int timeout);

    void setAction(int action);
}
