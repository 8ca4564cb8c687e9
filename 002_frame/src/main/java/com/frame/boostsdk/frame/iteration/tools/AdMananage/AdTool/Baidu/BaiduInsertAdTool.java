/*
 * Loads a full-screen interstitial through the com.qq.e UnifiedInterstitialAD and shows it as soon
 * as it is received. showAd checks with the base class, and loadInterstitialFullAd records the
 * request and starts loading. onADReceive reports success and calls showInsertAd with the activity
 * captured at load time, and onADClosed resets the current activity. releaseAd destroys the ad.
 */
package com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.Baidu;

import android.app.Activity;

import com.frame.boostsdk.frame.iteration.tools.EnvironmentTool;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class BaiduInsertAdTool extends BaiduAdBase {

    protected Activity activity;
    /**
     * Replaced on every load; the listener and showInsertAd act on whichever instance is current.
     */
    private volatile UnifiedInterstitialAD mUnifiedInterstitialAD;
    @Override
    public boolean showAd() {
        try {
            boolean canShow = super.showAd();
            if (!canShow) {
                return false;
            }
            // Exceptions are only printed, and true is returned whenever the base class allowed
            // the show.
            loadInterstitialFullAd();
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }

    private void loadInterstitialFullAd() {
        this.mediaFactory.requestAd(getAdObjKey());
        sendAdUpdate(false,"mediaRequestNum");
        activity = EnvironmentTool.getInstance().getActivity();
        BaiduInsertAdTool tool = this;
        mUnifiedInterstitialAD = new UnifiedInterstitialAD(activity, codeId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                sendMsg("AD_LOAD_SUC", getAdId(),"",tool);
                if (codeFactory.requestSucc(adPositinName)){
                    sendAdUpdate(true,"codeSucNum");
                }
                if (mediaFactory.requestSucc(getAdObjKey())){
                    sendAdUpdate(false,"mediaLoadSucNum");
                }
                // Shows at once on receipt, using the activity captured when loading began rather
                // than the one current at receipt.
                showInsertAd(activity);
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(AdError adError) {
                if (mediaFactory.requestFail(getAdObjKey())){
                    sendAdUpdate(false,"mediaLoadFailNum");
                }
                sendMsg("AD_LOAD_FAIL", getAdId(),"",tool);
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {
                sendMsg("AD_SHOW_SUC", getAdId(),"",tool);
                sendAdUpdate(false,"mediaSucNum");
            }

            @Override
            public void onADClicked() {
                // Unlike the banner and draw tools, a click here sends only the message and
                // updates no clickNum counter.
                sendMsg("AD_Click", getAdId(),"",tool);
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                sendMsg("AD_CLOSE", getAdId(),"",tool);
                resetCurActivity();
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {

            }
        });
        mUnifiedInterstitialAD.loadAD();
    }
    public void showInsertAd(Activity activity){
        // After releaseAd the field is null, and nothing is shown.
        if (mUnifiedInterstitialAD != null) {
            mUnifiedInterstitialAD.show(activity);
        }
    }

    @Override
    public void releaseAd() {
        super.releaseAd();
        if (mUnifiedInterstitialAD != null) {
            mUnifiedInterstitialAD.destroy();
            mUnifiedInterstitialAD = null;
        }
    }

}
