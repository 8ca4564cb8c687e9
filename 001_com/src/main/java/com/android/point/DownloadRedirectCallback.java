package com.android.point;

import android.content.Context;

import com.android.point.interfaces.RedirectCallBack;

/**
 * Once the page URL is resolved: remembers where it led and downloads from there.
 */
public class DownloadRedirectCallback implements RedirectCallBack {
    public final DownloadHelper helper;
    public final Context context;

    public DownloadRedirectCallback(DownloadHelper helper, Context context) {
        this.helper = helper;
        this.context = context;
    }

    @Override
    public void onRedirectUrl(String logUrl, String parserUrl) {
        helper.onRedirectUrl(logUrl, parserUrl);
        helper.downloadEngine.download(parserUrl, context);
    }
}
