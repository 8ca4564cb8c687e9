package com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.Ks;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.FrameKeyDefine;
import com.frame.boostsdk.frame.iteration.tools.EnvironmentTool;
import com.frame.boostsdk.frame.iteration.tools.TimeOutVerifyTool;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

/**
 * Ks 开屏广告控制类，加载后放进广告位控件；结束（跳过、播完或 15 秒超时）时发 AD_SKIP
 */
public class KsSplashAdTool extends KsAdBase {

    public KsSplashAdTool() {
    }

    @Override
    public boolean showAd() {
        try {
            boolean isSuc = super.showAd();
            if (!isSuc)
                return false;
            timeOutVerifyTool = (TimeOutVerifyTool) Factoray.getInstance().getTool(FrameKeyDefine.TimeOutVerifyTool + "_" + getCodeId());
            timeOutVerifyTool.setVerifyTime(15000L).setCallback(new TimeOutVerifyTool.VerifyCallback() {
                @Override
                public void verifyFinish(String key) {
                    hideUi();
                    sendMsg("AD_SKIP", getAdId(), "", KsSplashAdTool.this);
                }
            }).start();
            loadSplashAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    private void loadSplashAd() {
        mediaFactory.requestAd(getAdObjKey());
        sendAdUpdate(false, "mediaRequestNum");
        KsScene scene = new KsScene.Builder(Long.parseLong(codeId)).build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String message) {
                if (mediaFactory.requestFail(getAdObjKey()))
                    sendAdUpdate(false, "mediaLoadFailNum");
                sendMsg("AD_LOAD_FAIL", getAdId(), "", KsSplashAdTool.this);
                m_pMsgManager = null;
                releaseAd();
            }

            @Override
            public void onRequestResult(int adNumber) {
            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ad) {
                if (ad == null)
                    return;
                if (codeFactory.requestSucc(adPositinName))
                    sendAdUpdate(true, "codeSucNum");
                if (mediaFactory.requestSucc(getAdObjKey()))
                    sendAdUpdate(false, "mediaLoadSucNum");
                sendMsg("AD_LOAD_SUC", getAdId(), "", KsSplashAdTool.this);
                showSplashAd(ad);
            }
        });
    }

    private void showSplashAd(KsSplashScreenAd splashAd) {
        showParent();
        if (parentView == null)
            return;
        View view = splashAd.getView(EnvironmentTool.getInstance().getActivity(), new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                sendMsg("AD_Click", getAdId(), "", KsSplashAdTool.this);
            }

            @Override
            public void onAdShowError(int code, String extra) {
                if (timeOutVerifyTool != null)
                    timeOutVerifyTool.stop();
                hideUi();
                sendMsg("AD_SHOW_FAIL", getAdId(), "", KsSplashAdTool.this);
            }

            @Override
            public void onAdShowEnd() {
                closeSplash();
            }

            @Override
            public void onAdShowStart() {
                sendAdUpdate(false, "mediaSucNum");
                sendMsg("AD_SHOW_SUC", getAdId(), "", KsSplashAdTool.this);
            }

            @Override
            public void onSkippedAd() {
                closeSplash();
            }
        });
        parentView.removeAllViews();
        parentView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void closeSplash() {
        if (timeOutVerifyTool != null)
            timeOutVerifyTool.stop();
        hideUi();
        sendMsg("AD_SKIP", getAdId(), "", this);
    }
}
