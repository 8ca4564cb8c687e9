/*
 * Loads and shows one KsAdSDK reward video, guarded by a 10-second timeout. showAd closes the UI
 * page named by the ad position and runs the base checks. It refuses to start while m_bIsShowing
 * is set, arms a TimeOutVerifyTool looked up by codeId and calls loadRewardAd. When the ad
 * arrives, showRewardAd shows it unless the timeout has already fired. The inner listener records
 * the ecpm on show, and the reward listener turns reward verification into one statistics update
 * plus AD_REWARD. m_bIsShowing, isLoadTimeOut and isSendRewardTJ are shared between these
 * callbacks.
 */
package com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.Ks;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.FrameKeyDefine;
import com.frame.boostsdk.frame.iteration.tools.EnvironmentTool;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;
import com.frame.boostsdk.frame.iteration.tools.TimeOutVerifyTool;
import com.frame.boostsdk.ui.base.FactoryUI;
import com.frame.boostsdk.ui.iteration.UIKeyDefine;
import com.frame.boostsdk.ui.iteration.bussiness.UIManager;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInnerAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KsRewardVideo extends KsAdBase {
    protected Activity activity;
    private KsRewardVideoAd ksRewardVideoAd;
    /**
     * Keeps the reward statistics update to at most one per shown ad: onAdShow clears it and
     * onRewardVerify sets it.
     */
    boolean isSendRewardTJ = false;
    private boolean isLoadTimeOut = false;//本次请求是否已超时

    public KsRewardVideo() {

    }

    @Override
    public boolean showAd() {
        UIManager manager = (UIManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager);
        // The page is closed before the base checks, so it closes even when showAd then returns
        // false.
        manager.closePage(this.getAdPositinName());

        try {
            boolean isSuc = super.showAd();
            if (!isSuc)
                return false;
            // Blocks a second load while one is pending. The flag is cleared when a load errors or
            // returns a list, empty or not.
            if (m_bIsShowing)
                return false;
            m_bIsShowing = true;
            // Reset for each request, so a timeout from an earlier load does not stop this one
            // from showing.
            isLoadTimeOut = false;
            // The timer is looked up under a key built from FrameKeyDefine.TimeOutVerifyTool, an
            // underscore and codeId; for example, codeId 123 ends the key with _123.
            timeOutVerifyTool = (TimeOutVerifyTool) Factoray.getInstance().getTool(FrameKeyDefine.TimeOutVerifyTool+"_"+getCodeId());
            timeOutVerifyTool.setVerifyTime(10000L).setCallback(new TimeOutVerifyTool.VerifyCallback() {
                @Override
                public void verifyFinish(String key) {
                    // If 10000 ms pass first, isLoadTimeOut makes showRewardAd drop a late ad.
                    // m_bIsShowing is left to the load callbacks to clear.
                    isLoadTimeOut = true;
                    sendMsg("AD_LOAD_FAIL", getAdId(), "", KsRewardVideo.this);
                }
            }).start();
            loadRewardAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    private void loadRewardAd() {
        mediaFactory.requestAd(getAdObjKey());
        sendAdUpdate(false, "mediaRequestNum");
        activity = EnvironmentTool.getInstance().getActivity();

        Map<String, String> map = new HashMap<>();

        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(codeId));
        builder.setBackUrl("ksad://returnback");
        builder.screenOrientation(1);
        builder.rewardCallbackExtraData(map);

        KsRewardVideo video = this;
        final KsScene scene = builder.build();

        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // An SDK error clears the pending flag and stops the timer before reporting, so
                // the timeout does not send a second AD_LOAD_FAIL.
                video.m_bIsShowing = false;
                if (timeOutVerifyTool != null)
                    timeOutVerifyTool.stop();
                if (mediaFactory.requestFail(getAdObjKey()))
                    sendAdUpdate(false, "mediaLoadFailNum");
                sendMsg("AD_LOAD_FAIL", getAdId(), "", video);
                m_pMsgManager = null;
            }

            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                // An empty result returns without stopping the timeout, so the timeout reports
                // AD_LOAD_FAIL. m_bIsShowing is cleared so a later showAd can load again.
                if (SystemTool.isEmpty(list)) {
                    video.m_bIsShowing = false;
                    return;
                }
                ksRewardVideoAd = list.get(0);

                {
                    // The timer is still running at this point. showRewardAd stops it just before
                    // displaying; if the activity is null it keeps running and later reports
                    // AD_LOAD_FAIL.
                    video.m_bIsShowing = false;
                    sendMsg("AD_LOAD_SUC", getAdId(), "", video);
                    if (codeFactory.requestSucc(adPositinName))
                        sendAdUpdate(true, "codeSucNum");
                    if (mediaFactory.requestSucc(getAdObjKey()))
                        sendAdUpdate(false, "mediaLoadSucNum");
                    showRewardAd();
                }
            }
        });

    }

    private void showRewardAd() {
        if (activity == null)
            return;
        // An ad that arrives after the timeout is dropped, since AD_LOAD_FAIL was already sent for
        // this request.
        if (ksRewardVideoAd == null || isLoadTimeOut)
            return;

        KsRewardVideo video = this;
        ksRewardVideoAd.setInnerAdInteractionListener(new KsInnerAd.KsInnerAdInteractionListener() {
            @Override
            public void onAdClicked(KsInnerAd ksInnerAd) {
                sendMsg("AD_Click", getAdId(), "", video);
            }

            @Override
            public void onAdShow(KsInnerAd ksInnerAd) {
                isSendRewardTJ = false;
                // The ecpm is kept as a string in the inherited ecpm field for onRewardVerify to
                // parse. An empty string falls back to "0".
                String ecpm = String.valueOf(ksRewardVideoAd.getECPM());
                if (SystemTool.isEmpty(ecpm))
                    ecpm = "0";
                KsRewardVideo.this.ecpm = ecpm;
                // Stopping the timer on show as well as before showRewardVideoAd means a displayed
                // ad can never be followed by AD_LOAD_FAIL from the timer.
                if(timeOutVerifyTool!=null){
                    timeOutVerifyTool.stop();
                }
                sendAdUpdate(false, "mediaSucNum");
                sendMsg("AD_SHOW_SUC", getAdId(), "", video);
            }

        });

        ksRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                sendMsg("AD_Click", getAdId(), "", video);
            }

            @Override
            public void onPageDismiss() {
                sendMsg("AD_CLOSE", getAdId(), "", video);
                video.resetCurActivity();
                // Each close also sends HttpApiStartUpload with DaRenIncomeCountSyncMsg as its
                // second argument, after AD_CLOSE and the activity reset.
                Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "DaRenIncomeCountSyncMsg", "", "");
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                // A playback error counts mediaFailNum and reports AD_SHOW_FAIL. The timer was
                // already stopped before showRewardVideoAd.
                sendAdUpdate(false, "mediaFailNum");
                sendMsg("AD_SHOW_FAIL", getAdId(), "", video);

            }

            @Override
            public void onVideoPlayEnd() {
            }

            @Override
            public void onVideoSkipToEnd(long duration) {
                sendMsg("AD_SKIP", getAdId(), "", video);
            }

            @Override
            public void onVideoPlayStart() {
            }

            @Override
            public void onRewardVerify() {
                try {
                    // winMoney holds the parsed ecpm only while the single statistics update is
                    // sent, then goes back to 0. adDesirecpm is the ecpm divided by 1000; for
                    // example, an ecpm of 1500 gives "1.5". A non-numeric ecpm skips both and goes
                    // straight to AD_REWARD.
                    winMoney = Double.parseDouble(KsRewardVideo.this.ecpm);

                    try {
                        adDesirecpm = String.valueOf(Float.parseFloat(KsRewardVideo.this.ecpm)/1000.0f);
                    }catch (Exception e){

                    }
                    if (!isSendRewardTJ) {
                        isSendRewardTJ = true;
                        sendAdUpdate(false, null);
                    }
                    winMoney = 0;

                }catch (Exception e){

                }
                // AD_REWARD is sent on every reward verification, whether or not the statistics
                // update went out.
                sendMsg("AD_REWARD", getAdId(), "", video);
            }

            @Override
            public void onRewardStepVerify(int taskType, int currentTaskStatus) {

            }

            @Override
            public void onExtraRewardVerify(int rewardType) {

            }
        });
        // Reached only when an activity exists and the ad arrived before the timeout, so the stop
        // here cancels a still-pending timer.
        if (timeOutVerifyTool != null)
            timeOutVerifyTool.stop();
        ksRewardVideoAd.showRewardVideoAd(activity,null);
    }
}
