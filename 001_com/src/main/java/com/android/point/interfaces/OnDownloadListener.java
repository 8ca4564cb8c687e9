/*
 * Download progress callbacks; every method carries the url so one listener can tell simultaneous
 * downloads apart.
 */
package com.android.point.interfaces;

import java.io.File;

/**
 * 下载回调
 */
public interface OnDownloadListener {

    void onStart(int id, String url);

    void onProgress(int progress, String url);

    void onPause(String url);

    void onError(int status, String errorMsg, String url);

    void onSuccess(File file, String url);
}
