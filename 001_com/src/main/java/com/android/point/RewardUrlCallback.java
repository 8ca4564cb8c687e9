package com.android.point;

import android.text.TextUtils;
import android.webkit.WebView;

import com.android.point.widget.RewardPointView;

/**
 * Builds the reward page URL once the identifier string arrives, then loads it in the view's
 * WebView.
 */
public class RewardUrlCallback extends PermissionHelper.Callback {

    public final RewardPointView view;

    public RewardUrlCallback(RewardPointView view) {
        this.view = view;
    }

    @Override
    public void onResult(final String url) {
        WebView webView = view.webView;
        // The result is dropped if the WebView is gone. Nothing is queued for later.
        if (webView == null) {
            return;
        }
        // Posted so the URL is built and loaded on the WebView's thread.
        webView.post(new Runnable() {
            @Override
            public void run() {
                // The same timestamp goes into the digest and the URL, and the two must match.
                long currentTimeMillis = System.currentTimeMillis();
                String digest;
                String errorText;
                RewardPointView pointView = RewardUrlCallback.this.view;
                // With no view-level user id, the request is sent as type "2". Its digest is
                // userId + imei + time + secret, with no view user id in it.
                if (TextUtils.isEmpty(RewardPointView.userIdOf(RewardUrlCallback.this.view))) {
                    digest = StringUtils.digest(PointConfig.getInstance().getUserId() + RewardUrlCallback.this.view.imei + currentTimeMillis + PointConfig.getInstance().getSecret());
                    // Actions are compared by identity. An action matching none of the branches
                    // shows an error instead of loading a page.
                    if (Ls.ACTION_MAIN == pointView.action) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(RewardPointView.host);
                        sb.append("list?");
                        sb.append(RewardPointView.buildRequestUrl(RewardUrlCallback.this.view, "2", RewardPointView.userIdOf(RewardUrlCallback.this.view), RewardUrlCallback.this.view.imei, currentTimeMillis, digest, url));
                        RewardPointView.loadPageUrl(pointView, sb.toString());
                        return;
                    }
                    if (Ls.ACTION_DETAILS == pointView.action) {
                        // The detail page needs an ad id, which is appended as ad_id after the
                        // common parameters.
                        if (!TextUtils.isEmpty(pointView.aid)) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(RewardPointView.host);
                            sb.append("detail?");
                            sb.append(RewardPointView.buildRequestUrl(RewardUrlCallback.this.view, "2", RewardPointView.userIdOf(RewardUrlCallback.this.view), RewardUrlCallback.this.view.imei, currentTimeMillis, digest, url));
                            sb.append("&ad_id=");
                            sb.append(RewardUrlCallback.this.view.aid);
                            RewardPointView.loadPageUrl(pointView, sb.toString());
                            return;
                        }
                        errorText = PointConfig.getInstance().getKey().getError_details3();
                    } else if (Ls.ACTION_SEARCH == pointView.action) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(RewardPointView.host);
                        sb.append("search?");
                        sb.append(RewardPointView.buildRequestUrl(RewardUrlCallback.this.view, "2", RewardPointView.userIdOf(RewardUrlCallback.this.view), RewardUrlCallback.this.view.imei, currentTimeMillis, digest, url));
                        RewardPointView.loadPageUrl(pointView, sb.toString());
                        return;
                    } else {
                        errorText = PointConfig.getInstance().getKey().getError_details4();
                    }
                } else {
                    // With a view user id, the type is "1" and that id sits between userId and
                    // imei in the digest. Example: "u1" + "v9" + "im" + 1700 + "s".
                    digest = StringUtils.digest(PointConfig.getInstance().getUserId() + RewardPointView.userIdOf(RewardUrlCallback.this.view) + RewardUrlCallback.this.view.imei + currentTimeMillis + PointConfig.getInstance().getSecret());
                    if (Ls.ACTION_MAIN == pointView.action) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(RewardPointView.host);
                        sb.append("list?");
                        sb.append(RewardPointView.buildRequestUrl(RewardUrlCallback.this.view, "1", RewardPointView.userIdOf(RewardUrlCallback.this.view), RewardUrlCallback.this.view.imei, currentTimeMillis, digest, url));
                        RewardPointView.loadPageUrl(pointView, sb.toString());
                        return;
                    }
                    // Each missing-aid or unknown-action case uses its own error text from Key.
                    if (Ls.ACTION_DETAILS == pointView.action) {
                        if (!TextUtils.isEmpty(pointView.aid)) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(RewardPointView.host);
                            sb.append("detail?");
                            sb.append(RewardPointView.buildRequestUrl(RewardUrlCallback.this.view, "1", RewardPointView.userIdOf(RewardUrlCallback.this.view), RewardUrlCallback.this.view.imei, currentTimeMillis, digest, url));
                            sb.append("&ad_id=");
                            sb.append(RewardUrlCallback.this.view.aid);
                            RewardPointView.loadPageUrl(pointView, sb.toString());
                            return;
                        }
                        errorText = PointConfig.getInstance().getKey().getError_details5();
                    } else if (Ls.ACTION_SEARCH == pointView.action) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(RewardPointView.host);
                        sb.append("search?");
                        sb.append(RewardPointView.buildRequestUrl(RewardUrlCallback.this.view, "1", RewardPointView.userIdOf(RewardUrlCallback.this.view), RewardUrlCallback.this.view.imei, currentTimeMillis, digest, url));
                        RewardPointView.loadPageUrl(pointView, sb.toString());
                        return;
                    } else {
                        errorText = PointConfig.getInstance().getKey().getError_details6();
                    }
                }
                // Reached only when no page URL was loaded.
                pointView.showError(errorText);
            }
        });
    }

}
