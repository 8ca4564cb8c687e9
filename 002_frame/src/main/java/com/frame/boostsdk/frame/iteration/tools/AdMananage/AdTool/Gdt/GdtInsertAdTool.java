/*
 * Loads an interstitial ad with the SDK's UnifiedInterstitialAD and shows it as soon as it is
 * received. showAd runs the base check and then loadInterstitialFullAd. That method counts a media
 * request, builds the ad on the current Activity and calls loadAD. onADReceive reports success,
 * sends the success counters when requestSucc allows, and calls showInsertAd with that same
 * Activity. Closing reports AD_CLOSE and then calls resetCurActivity. releaseAd destroys and
 * clears the ad after the base release.
 */
package com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.Gdt;

import android.app.Activity;

import com.frame.boostsdk.frame.iteration.tools.EnvironmentTool;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class GdtInsertAdTool extends GdtAdBase {
    protected Activity activity;
    private volatile UnifiedInterstitialAD mUnifiedInterstitialAD;

    @Override
    public boolean showAd() {
        try {
            boolean ret = super.showAd();
            if (!ret)
                return false;

            loadInterstitialFullAd();
        } catch (Exception e) {
            e.printStackTrace();
        }


        //视要求是否直接返回true
        return true;
    }

    private void loadInterstitialFullAd() {

        /**
         * 请求广告之前调用
         */
        mediaFactory.requestAd(getAdObjKey());
        sendAdUpdate(false,"mediaRequestNum");
        // The Activity read here is reused by onADReceive, so the ad is shown on the Activity that
        // was current when it was requested.
        activity = EnvironmentTool.getInstance()
                .getActivity();

        GdtInsertAdTool tool = this;
        mUnifiedInterstitialAD = new UnifiedInterstitialAD(
                activity, // 展示广告的Activity
                codeId, // 广告位ID
                new UnifiedInterstitialADListener() {

                    @Override
                    public void onADReceive() {
                        // Here AD_LOAD_SUC is sent before the success counters.
                        sendMsg("AD_LOAD_SUC", getAdId(),"",tool);
                        if (codeFactory.requestSucc(adPositinName)) {
                            sendAdUpdate(true,"codeSucNum");
                        }
                        if (mediaFactory.requestSucc(getAdObjKey())) {
                            sendAdUpdate(false, "mediaLoadSucNum");
                        }
                        // Display starts in this callback, not in onRenderSuccess.
                        showInsertAd(activity);
                    }

                    @Override
                    public void onVideoCached() {

                    }

                    @Override
                    public void onNoAD(AdError errorID) {
                        // mediaLoadFailNum is sent only when requestFail returns true, and then
                        // AD_LOAD_FAIL is reported. The UI is not hidden here.
                        if(mediaFactory.requestFail(getAdObjKey())) {
                            sendAdUpdate(false, "mediaLoadFailNum");
                        }
                        sendMsg("AD_LOAD_FAIL", getAdId(),"",tool);
                    }


                    @Override
                    public void onADExposure() {

                        sendMsg("AD_SHOW_SUC", getAdId(),"",tool);
                        sendAdUpdate(false, "mediaSucNum");
                    }

                    @Override
                    public void onADClicked() {
                        // Clicks send only the message here, with no clickNum counter.
                        sendMsg("AD_Click", getAdId(),"",tool);
                    }

                    @Override
                    public void onADLeftApplication() {

                    }

                    @Override
                    public void onADClosed() {
                        sendMsg("AD_CLOSE", getAdId(),"",tool);
                        // resetCurActivity runs after AD_CLOSE has been sent.
                        tool.resetCurActivity();
                    }

                    @Override
                    public void onRenderSuccess() {
                        // 广告渲染成功, 开发者可以在此回调后调用show方法

                    }

                    @Override
                    public void onRenderFail() {
                        // 广告渲染失败
                    }

                    /**
                     * 插屏广告打开后回调
                     */
                    @Override
                    public void onADOpened() {
                    }
                });
        // 加载广告
        mUnifiedInterstitialAD.loadAD();
    }

    /**
     * Does nothing when no ad has been created yet or it has been released.
     */
    public void showInsertAd(Activity activity) {
        if (mUnifiedInterstitialAD != null) {
            mUnifiedInterstitialAD.show(activity);
        }
    }

    @Override
    public void releaseAd() {
        super.releaseAd();
        // The ad is destroyed and cleared after the base release, so a later showInsertAd call
        // does nothing until the next load.
        if (mUnifiedInterstitialAD != null) {
            mUnifiedInterstitialAD.destroy();
            mUnifiedInterstitialAD = null;
        }
    }
}
