package com.android.point;

import com.android.point.interfaces.OnDownloadListener;

import java.io.File;

/**
 * Passes engine events to the listener the helper holds at that moment, so pages can attach and
 * detach while a download runs.
 */
public class DownloadListenerAdapter implements OnDownloadListener {
    public final DownloadHelper helper;

    public DownloadListenerAdapter(DownloadHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onStart(int id, String url) {
        if (helper.downloadListener != null) {
            helper.downloadListener.onStart(id, url);
        }
    }

    @Override
    public void onProgress(int progress, String url) {
        if (helper.downloadListener != null) {
            helper.downloadListener.onProgress(progress, url);
        }
    }

    @Override
    public void onPause(String url) {
        if (helper.downloadListener != null) {
            helper.downloadListener.onPause(url);
        }
    }

    @Override
    public void onError(int status, String errorMsg, String url) {
        if (helper.downloadListener != null) {
            helper.downloadListener.onError(status, errorMsg, url);
        }
    }

    @Override
    public void onSuccess(File file, String url) {
        if (helper.downloadListener != null) {
            helper.downloadListener.onSuccess(file, url);
        }
    }
}
