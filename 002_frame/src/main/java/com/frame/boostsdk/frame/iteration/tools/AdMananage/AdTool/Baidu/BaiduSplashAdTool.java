/*
 * Loads a splash ad through the SDK's SplashAD and reports its lifecycle as messages and counter
 * updates. showAd first defers to the base class, then starts a 15-second TimeOutVerifyTool whose
 * expiry hides the UI and reports AD_SKIP, and then calls loadSplashAd. loadSplashAd only fetches
 * the ad. showSplashAd puts it on screen later and needs mSplashAD from an earlier load. The
 * dismissal callback stops the timer before reporting AD_SKIP itself.
 */
package com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.Baidu;

import android.app.Activity;

import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.FrameKeyDefine;
import com.frame.boostsdk.frame.iteration.tools.EnvironmentTool;
import com.frame.boostsdk.frame.iteration.tools.TimeOutVerifyTool;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class BaiduSplashAdTool extends BaiduAdBase {
    protected Activity activity;
    private volatile SplashAD mSplashAD;

    @Override
    public boolean showAd() {
        try {
            boolean ret = super.showAd();
            if (!ret)
                return false;
            // The lookup key joins the TimeOutVerifyTool key and the code id with an underscore,
            // so different code ids use different keys.
            timeOutVerifyTool = (TimeOutVerifyTool) Factoray.getInstance().getTool(FrameKeyDefine.TimeOutVerifyTool+"_"+this.getCodeId());
            BaiduSplashAdTool tool = this;
            // If 15000 ms pass before stop() is called, the callback hides the UI and sends
            // AD_SKIP, the same message a dismissal sends.
            timeOutVerifyTool.setVerifyTime(15000L).setCallback(new TimeOutVerifyTool.VerifyCallback() {
                @Override
                public void verifyFinish(String key) {
                    hideUi();
                    sendMsg("AD_SKIP", getAdId(),"",tool);
                }
            }).start();
            loadSplashAd();
        } catch (Exception e) {
            e.printStackTrace();
        }


        //视要求是否直接返回true
        return true;
    }

    private void loadSplashAd() {

        /**
         * 请求广告之前调用
         */
        mediaFactory.requestAd(getAdObjKey());
        // Counters sent with false are the media-side counters; true is used only with codeSucNum.
        sendAdUpdate(false,"mediaRequestNum");

        activity = EnvironmentTool.getInstance()
                .getActivity();
        BaiduSplashAdTool tool = this;
        mSplashAD = new SplashAD(activity, codeId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                // The timer is stopped so its expiry does not send a second AD_SKIP after the
                // dismissal has sent one.
                if (timeOutVerifyTool != null)
                    timeOutVerifyTool.stop();
                hideUi();
                sendMsg("AD_SKIP", getAdId(),"",tool);
            }

            @Override
            public void onNoAD(AdError arg0) {
                sendMsg("AD_LOAD_FAIL", getAdId(),"",tool);

                // The failure counter is sent only when requestFail returns true for this ad
                // object key.
                if(mediaFactory.requestFail(getAdObjKey())) {
                    sendAdUpdate(false, "mediaLoadFailNum");
                }

                // The message manager is cleared only after the failure message and counter have
                // been sent, and then the ad is released.
                m_pMsgManager = null;

                tool.releaseAd();
            }

            @Override
            public void onADPresent() {

            }

            @Override
            public void onADClicked() {
                sendMsg("AD_Click", getAdId(),"",tool);
            }

            /**
             * 倒计时回调，返回广告还将被关闭的剩余时间。
             * 通过这个接口，开发者可以自行决定是否显示倒计时提示，或者还剩几秒的时候显示倒计时
             *
             * @param millisUntilFinished 剩余毫秒数
             */
            @Override
            public void onADTick(long millisUntilFinished) {
            }

            @Override
            public void onADExposure() {

                sendAdUpdate(false, "mediaSucNum");
                sendMsg("AD_SHOW_SUC", getAdId(),"",tool);
            }


            @Override
            public void onADLoaded(long expireTimestamp) {
                // Each success counter is sent only when its factory's requestSucc returns true:
                // the code counter is keyed by adPositinName and the media counter by
                // getAdObjKey().
                if(codeFactory.requestSucc(adPositinName)){
                    sendAdUpdate(true,"codeSucNum");
                }
                if(mediaFactory.requestSucc(getAdObjKey())) {
                    sendAdUpdate(false, "mediaLoadSucNum");
                }
                sendMsg("AD_LOAD_SUC", getAdId(),"",tool);
            }

        }, timeOut);

        // fetchAdOnly loads without displaying, and showSplashAd does the display.
        mSplashAD.fetchAdOnly();

    }

    /**
     * Clears parentView, sets show mode 1 and lets the SDK draw the fetched ad there. It does
     * nothing if no load has created mSplashAD yet.
     */
    public void showSplashAd() {
        if (mSplashAD != null) {
            parentView.removeAllViews();
            parentControl.setShowMode(1);
            mSplashAD.showAd(parentView);
        }
    }
}
