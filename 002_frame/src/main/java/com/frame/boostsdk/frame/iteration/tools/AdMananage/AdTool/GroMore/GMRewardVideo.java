package com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.GroMore;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.FrameKeyDefine;
import com.frame.boostsdk.frame.iteration.tools.EnvironmentTool;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;
import com.frame.boostsdk.frame.iteration.tools.TimeOutVerifyTool;
import com.frame.boostsdk.ui.base.FactoryUI;
import com.frame.boostsdk.ui.iteration.UIKeyDefine;
import com.frame.boostsdk.ui.iteration.bussiness.UIManager;

/**
 * CSJ 激励视频广告控制类
 */
public class GMRewardVideo extends GMAdBase {
    protected Activity activity;
    private TTRewardVideoAd rewardVideoAd;
    boolean isSendRewardTJ = false;//是否已经发送了激励成功的统计
    private volatile boolean isLoadTimeOut = false;//本次请求是否已超时

    @Override
    public boolean showAd() {
        //在请求之前，关闭广告位页面
        UIManager uiManager = (UIManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager);
        uiManager.closePage(getAdPositinName());
        try {
            boolean bol = super.showAd();
            if (!bol || m_bIsShowing) return false;
            m_bIsShowing = true;
            isLoadTimeOut = false;
            //10 秒内没有展示则算加载失败
            timeOutVerifyTool = (TimeOutVerifyTool) Factoray.getInstance().getTool(FrameKeyDefine.TimeOutVerifyTool + "_" + getCodeId());
            timeOutVerifyTool.setVerifyTime(10000L).setCallback(new TimeOutVerifyTool.VerifyCallback() {
                @Override
                public void verifyFinish(String key) {
                    isLoadTimeOut = true;
                    m_bIsShowing = false;
                    sendMsg("AD_LOAD_FAIL", getAdId(), "", GMRewardVideo.this);
                }
            }).start();
            loadRewardAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    private void loadRewardAd() {
        mediaFactory.requestAd(getAdObjKey());   //联盟 请求
        sendAdUpdate(false, "mediaRequestNum");
        activity = EnvironmentTool.getInstance().getActivity();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setOrientation(1)//竖版
                .setMediationAdSlot(new MediationAdSlot.Builder().setMuted(false).build())
                .build();
        TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(activity);
        adNativeLoader.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                m_bIsShowing = false;
                if (timeOutVerifyTool != null) timeOutVerifyTool.stop();
                if (mediaFactory.requestFail(getAdObjKey())) {
                    sendAdUpdate(false, "mediaLoadFailNum");
                }
                sendMsg("AD_LOAD_FAIL", getAdId(), "", GMRewardVideo.this);
                m_pMsgManager = null;
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                m_bIsShowing = false;
                rewardVideoAd = ad;
                sendMsg("AD_LOAD_SUC", getAdId(), "", GMRewardVideo.this);
                if (codeFactory.requestSucc(adPositinName)) {
                    sendAdUpdate(true, "codeSucNum");
                }
                if (mediaFactory.requestSucc(getAdObjKey())) {
                    sendAdUpdate(false, "mediaLoadSucNum");
                }
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                //缓存完成后展示
                showRewardAd();
            }
        });
    }

    private void showRewardAd() {
        if (activity == null || rewardVideoAd == null || isLoadTimeOut) return;
        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                isSendRewardTJ = false;
                String showEcpm = "0";
                MediationBaseManager manager = rewardVideoAd.getMediationManager();
                if (manager != null && manager.getShowEcpm() != null && !SystemTool.isEmpty(manager.getShowEcpm().getEcpm())) {
                    showEcpm = manager.getShowEcpm().getEcpm();
                }
                ecpm = showEcpm;
                if (timeOutVerifyTool != null) timeOutVerifyTool.stop();
                sendAdUpdate(false, "mediaSucNum");
                sendMsg("AD_SHOW_SUC", getAdId(), "", GMRewardVideo.this);
            }

            @Override
            public void onAdVideoBarClick() {
                sendAdUpdate(false, "clickNum");
                sendMsg("AD_Click", getAdId(), "", GMRewardVideo.this);
            }

            @Override
            public void onAdClose() {
                sendMsg("AD_CLOSE", getAdId(), "", GMRewardVideo.this);
                resetCurActivity();
                //上传达人收益统计
                Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "DaRenIncomeCountSyncMsg", "", "");
            }

            @Override
            public void onVideoComplete() {
                sendMsg("AD_VEDIO_PLAY_COMPLETE", getAdId(), "", GMRewardVideo.this);
            }

            @Override
            public void onVideoError() {
                sendAdUpdate(false, "mediaFailNum");
                sendMsg("AD_SHOW_FAIL", getAdId(), "", GMRewardVideo.this);
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                if (!isRewardValid) return;
                try {
                    winMoney = Double.parseDouble(ecpm);
                    adDesirecpm = String.valueOf(Float.parseFloat(ecpm) / 1000);
                    if (!isSendRewardTJ) {//是否已经发送激励统计
                        isSendRewardTJ = true;
                        sendAdUpdate(false, null);
                    }
                    winMoney = 0;
                } catch (Exception e) {
                }
                sendMsg("AD_REWARD", getAdId(), "", GMRewardVideo.this);
            }

            @Override
            public void onSkippedVideo() {
                sendMsg("AD_SKIP", getAdId(), "", GMRewardVideo.this);
            }
        });
        rewardVideoAd.showRewardVideoAd(activity);
    }
}
