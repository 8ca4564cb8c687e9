package com.frame.boostsdk.ui.iteration.control;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.frame.boostsdk.frame.iteration.tools.SystemTool;

/**
 * @desc 网页控件
 */
public class UIWebView extends UIBaseView {
    protected volatile String url = "";

    @Override
    protected int defaultWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected View createView(Context context) {
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        return webView;
    }

    @Override
    protected void applyView(Context context) {
        if (!SystemTool.isEmpty(url)) {
            ((WebView) view).loadUrl(url);
        }
    }

    public void setUrl(String url) {
        this.url = url == null ? "" : url;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    applyView(view.getContext());
                }
            }
        });
    }
}
