package com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.Web;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.AdBaseTool;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

/**
 * 网页广告：在广告位控件里打开配置的网址（adCodeId）。
 * 页面加载完成发 AD_LOAD_SUC、手指抬起发 ON_MOUSE_UP（source 为广告位），同时发 AD_SHOW_SUC / AD_Click。
 */
public class WebAd extends AdBaseTool {
    protected WebView webView;

    @Override
    public void initAd(JSONObject ad) {
        super.initAd(ad);
        //网页广告没有 SDK 需要启动
        isInit = true;
    }

    @Override
    public boolean showAd() {
        boolean bol = super.showAd();
        if (!bol) return false;
        showParent();
        if (SystemTool.isEmpty(codeId) || parentView == null) {
            hideUi();
            sendMsg("AD_LOAD_FAIL", getAdId(), "", this);
            return true;
        }
        if (webView != null) {
            if (webView.getParent() instanceof ViewGroup) ((ViewGroup) webView.getParent()).removeView(webView);
            webView.stopLoading();
            webView.destroy();
        }
        webView = new WebView(parentView.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            boolean isFail = false;

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (!request.isForMainFrame() || isFail) return;
                isFail = true;
                hideUi();
                sendMsg("AD_LOAD_FAIL", getAdId(), "", WebAd.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (isFail) return;
                if (codeFactory.requestSucc(adPositinName)) {
                    sendAdUpdate(true, "codeSucNum");
                }
                sendMsg("AD_LOAD_SUC", getAdPositinName(), "", WebAd.this);
                sendMsg("AD_SHOW_SUC", getAdId(), "", WebAd.this);
            }
        });
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    sendMsg("ON_MOUSE_UP", getAdPositinName(), "", WebAd.this);
                    sendMsg("AD_Click", getAdId(), "", WebAd.this);
                }
                return false;
            }
        });
        parentView.removeAllViews();
        parentView.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.loadUrl(codeId);
        return true;
    }
}
