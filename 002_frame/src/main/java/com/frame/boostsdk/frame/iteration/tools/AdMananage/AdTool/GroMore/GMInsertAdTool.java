package com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.GroMore;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.frame.boostsdk.frame.iteration.tools.EnvironmentTool;

/**
 * CSJ 插全屏广告控制类，缓存完成即展示
 */
public class GMInsertAdTool extends GMAdBase {
    protected Activity activity;
    private TTFullScreenVideoAd fullScreenAd;

    @Override
    public boolean showAd() {
        try {
            boolean bol = super.showAd();
            if (!bol) return false;
            loadInterstitialFullAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    private void loadInterstitialFullAd() {
        mediaFactory.requestAd(getAdObjKey());   //联盟 请求
        sendAdUpdate(false, "mediaRequestNum");
        activity = EnvironmentTool.getInstance().getActivity();
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setOrientation(1).build();
        TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(activity);
        adNativeLoader.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (mediaFactory.requestFail(getAdObjKey())) {
                    sendAdUpdate(false, "mediaLoadFailNum");
                }
                sendMsg("AD_LOAD_FAIL", getAdId(), "", GMInsertAdTool.this);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                fullScreenAd = ad;
                sendMsg("AD_LOAD_SUC", getAdId(), "", GMInsertAdTool.this);
                if (codeFactory.requestSucc(adPositinName)) {
                    sendAdUpdate(true, "codeSucNum");
                }
                if (mediaFactory.requestSucc(getAdObjKey())) {
                    sendAdUpdate(false, "mediaLoadSucNum");
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                showInterstitialFullAd();
            }
        });
    }

    private void showInterstitialFullAd() {
        if (activity == null || fullScreenAd == null) return;
        fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                sendMsg("AD_SHOW_SUC", getAdId(), "", GMInsertAdTool.this);
                sendAdUpdate(false, "mediaSucNum");
            }

            @Override
            public void onAdVideoBarClick() {
                sendMsg("AD_Click", getAdId(), "", GMInsertAdTool.this);
            }

            @Override
            public void onAdClose() {
                sendMsg("AD_CLOSE", getAdId(), "", GMInsertAdTool.this);
                resetCurActivity();
            }

            @Override
            public void onVideoComplete() {
                sendMsg("AD_VEDIO_PLAY_COMPLETE", getAdId(), "", GMInsertAdTool.this);
            }

            @Override
            public void onSkippedVideo() {
                sendMsg("AD_SKIP", getAdId(), "", GMInsertAdTool.this);
            }
        });
        fullScreenAd.showFullScreenVideoAd(activity);
    }
}
