package com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.GroMore;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.FrameKeyDefine;
import com.frame.boostsdk.frame.iteration.tools.EnvironmentTool;
import com.frame.boostsdk.frame.iteration.tools.TimeOutVerifyTool;

/**
 * CSJ 开屏广告控制类，渲染成功后放进广告位控件；结束（关闭或 15 秒超时）时发 AD_SKIP
 */
public class GMSplashAdTool extends GMAdBase {

    @Override
    public boolean showAd() {
        try {
            boolean bol = super.showAd();
            if (!bol) return false;
            timeOutVerifyTool = (TimeOutVerifyTool) Factoray.getInstance().getTool(FrameKeyDefine.TimeOutVerifyTool + "_" + getCodeId());
            timeOutVerifyTool.setVerifyTime(15000L).setCallback(new TimeOutVerifyTool.VerifyCallback() {
                @Override
                public void verifyFinish(String key) {
                    hideUi();
                    sendMsg("AD_SKIP", getAdId(), "", GMSplashAdTool.this);
                }
            }).start();
            loadSplashAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    private void loadSplashAd() {
        mediaFactory.requestAd(getAdObjKey());   //联盟 请求
        sendAdUpdate(false, "mediaRequestNum");
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).build();
        TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(EnvironmentTool.getInstance().getActivity());
        adNativeLoader.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                if (codeFactory.requestSucc(adPositinName)) {
                    sendAdUpdate(true, "codeSucNum");
                }
                if (mediaFactory.requestSucc(getAdObjKey())) {
                    sendAdUpdate(false, "mediaLoadSucNum");
                }
                sendMsg("AD_LOAD_SUC", getAdId(), "", GMSplashAdTool.this);
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                sendMsg("AD_LOAD_FAIL", getAdId(), "", GMSplashAdTool.this);
                if (mediaFactory.requestFail(getAdObjKey())) {
                    sendAdUpdate(false, "mediaLoadFailNum");
                }
                m_pMsgManager = null;
                releaseAd();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                showSplashAd(ad);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                if (timeOutVerifyTool != null) timeOutVerifyTool.stop();
                hideUi();
                sendMsg("AD_SHOW_FAIL", getAdId(), "", GMSplashAdTool.this);
            }
        }, timeOut);
    }

    private void showSplashAd(CSJSplashAd splashAd) {
        showParent();
        if (parentView == null) return;
        splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                sendAdUpdate(false, "mediaSucNum");
                sendMsg("AD_SHOW_SUC", getAdId(), "", GMSplashAdTool.this);
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                sendMsg("AD_Click", getAdId(), "", GMSplashAdTool.this);
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                if (timeOutVerifyTool != null) timeOutVerifyTool.stop();
                hideUi();
                sendMsg("AD_SKIP", getAdId(), "", GMSplashAdTool.this);
            }
        });
        parentView.removeAllViews();
        parentView.addView(splashAd.getSplashView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
