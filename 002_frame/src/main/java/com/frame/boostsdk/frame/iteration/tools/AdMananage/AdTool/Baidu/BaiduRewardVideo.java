/*
 * Loads and immediately plays a Baidu rewarded video, guarded by a busy flag and a load timeout.
 * showAd closes this position's UI page, refuses while a load is in flight, starts a timeout tool
 * and calls loadRewardAd. onAdLoaded shows the video unless the timeout has already fired, and
 * onAdShow records the eCPM and stops the timer. onRewardVerify reports reward statistics once per
 * show before sending AD_REWARD. m_bIsShowing, isLoadTimeOut and isSendRewardTJ are shared between
 * showAd and the listener callbacks.
 */
package com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.Baidu;

import android.app.Activity;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.FrameKeyDefine;
import com.frame.boostsdk.frame.iteration.tools.EnvironmentTool;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;
import com.frame.boostsdk.frame.iteration.tools.TimeOutVerifyTool;
import com.frame.boostsdk.ui.base.FactoryUI;
import com.frame.boostsdk.ui.iteration.UIKeyDefine;
import com.frame.boostsdk.ui.iteration.bussiness.UIManager;

public class BaiduRewardVideo extends BaiduAdBase {

    /**
     * Replaced on every load. onAdShow reads its eCPM level, so it must still be the instance
     * being played.
     */
    private volatile RewardVideoAd mRewardVideoAD;
    /**
     * Reset in onAdShow and set in onRewardVerify, so reward statistics are sent at most once per
     * shown video.
     */
    boolean isSendRewardTJ = false;
    private boolean isLoadTimeOut = false;//本次请求是否已超时
    protected Activity activity;
    @Override
    public boolean showAd(){
        UIManager uiManager = (UIManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager);
        // The page is closed before the canShow check, so it closes even when the show is then
        // refused.
        uiManager.closePage(getAdPositinName());
        try {
            boolean canShow = super.showAd();
            // This class clears m_bIsShowing in onAdFailed and onAdLoaded.
            if (!canShow || m_bIsShowing) {
                return false;
            }
            m_bIsShowing = true;
            // Cleared for each new request so a timeout from an earlier attempt cannot block
            // showing this one.
            isLoadTimeOut = false;
            // 设置超时验证
            timeOutVerifyTool = (TimeOutVerifyTool) Factoray.getInstance().getTool(FrameKeyDefine.TimeOutVerifyTool  + "_" + getCodeId());
            // With a verify time of 10000, if the callback fires before the ad shows, AD_LOAD_FAIL
            // is sent. The flag then stops showRewardAd from playing the late ad.
            timeOutVerifyTool.setVerifyTime(10000L).setCallback(new TimeOutVerifyTool.VerifyCallback() {
                @Override
                public void verifyFinish(String key) {
                    isLoadTimeOut = true;
                    sendMsg("AD_LOAD_FAIL", getAdId(),"",BaiduRewardVideo.this);
                }
            }).start();
            loadRewardAd();
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }
    private void loadRewardAd() {
        this.mediaFactory.requestAd(getAdObjKey());
        sendAdUpdate(false,"mediaRequestNum");
        activity = EnvironmentTool.getInstance().getActivity();
        BaiduRewardVideo video = this;
        // Built with the application context, not the activity captured just above.
        mRewardVideoAD = new RewardVideoAd(
                EnvironmentTool.getInstance().getApplicationContext(),
                codeId,
                new RewardVideoAd.RewardVideoAdListener() {
                    @Override
                    public void onAdShow() {
                        isSendRewardTJ = false;
                        String ecpm = String.valueOf(mRewardVideoAD.getECPMLevel());
                        // An empty eCPM string is replaced with "0" so the later parsing in
                        // onRewardVerify has a number to read.
                        if (SystemTool.isEmpty(ecpm)){
                            ecpm = "0";
                        }
                        video.ecpm = ecpm;
                        if (timeOutVerifyTool != null){
                            // A successful show ends the timeout race so a late timer cannot
                            // report a failure.
                            timeOutVerifyTool.stop();
                        }
                        sendAdUpdate(false,"mediaSucNum");
                        sendMsg("AD_SHOW_SUC", getAdId(),"",video);
                    }

                    @Override
                    public void onAdClick() {
                        sendMsg("AD_Click", getAdId(),"",video);
                    }

                    @Override
                    public void onAdClose(float v) {
                        sendMsg("AD_CLOSE", getAdId(),"",video);
                        video.resetCurActivity();
                        //上传达人收益统计
                        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "DaRenIncomeCountSyncMsg", "", "");
                    }

                    @Override
                    public void onVideoDownloadSuccess() {
                    }

                    @Override
                    public void onVideoDownloadFailed() {
                    }

                    @Override
                    public void playCompletion() {

                    }

                    @Override
                    public void onAdFailed(String message) {
                        video.m_bIsShowing = false;
                        if (timeOutVerifyTool != null){
                            timeOutVerifyTool.stop();
                        }
                        if (mediaFactory.requestFail(getAdObjKey())){
                            sendAdUpdate(false,"mediaLoadFailNum");
                        }
                        sendMsg("AD_LOAD_FAIL", getAdId(),"",video);
                        m_pMsgManager = null;
                    }

                    @Override
                    public void onAdSkip(float v) {

                    }

                    @Override
                    public void onAdLoaded() {
                        video.m_bIsShowing = false;
                        sendMsg("AD_LOAD_SUC", getAdId(),"",video);
                        if (codeFactory.requestSucc(adPositinName)){
                            sendAdUpdate(true,"codeSucNum");
                        }
                        if (mediaFactory.requestSucc(getAdObjKey())){
                            sendAdUpdate(false,"mediaLoadSucNum");
                        }
                        showRewardAd();
                    }

                    @Override
                    public void onRewardVerify(boolean isVerify) {
                        // winMoney holds the parsed eCPM only around the statistics update and is
                        // zeroed afterwards. For example, ecpm "1500" gives winMoney 1500.0 and
                        // adDesirecpm "1.5". If ecpm cannot be parsed as a double, the outer catch
                        // skips the update, but AD_REWARD is still sent.
                        try{winMoney = Double.parseDouble(video.ecpm);
                            try {
                                video.adDesirecpm = String.valueOf(Float.parseFloat(video.ecpm)/1000);
                            }catch (Exception e){
                            }
                            if (!isSendRewardTJ){
                                isSendRewardTJ = true;
                                sendAdUpdate(false,null);
                            }
                            winMoney = 0;
                        }catch (Exception e){
                        }

                        sendMsg("AD_REWARD", getAdId(),"",video);
                    }
                }
        );
        mRewardVideoAD.load();
    }

    private void showRewardAd() {
        // isLoadTimeOut keeps an ad whose load finished after the timeout from being shown once
        // failure was already reported.
        if (mRewardVideoAD != null && !isLoadTimeOut) {
            mRewardVideoAD.show();
        }
    }

    @Override
    public void releaseAd() {
        super.releaseAd();
        // The reference is dropped without calling any destroy method on the ad.
        mRewardVideoAD = null;
    }
}
