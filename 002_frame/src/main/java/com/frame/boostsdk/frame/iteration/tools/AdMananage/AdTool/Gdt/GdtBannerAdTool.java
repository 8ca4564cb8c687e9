/*
 * Loads a banner ad with the SDK's UnifiedBannerView and places it in parentView when it arrives.
 * showAd defers to the base class and then calls loadBannerAd. loadBannerAd counts a media
 * request, destroys any banner left from an earlier load, builds a new one with refresh set to 0
 * and requests it. The listener reports load, show, click and close messages and counters. On
 * receive, the banner is added only if isReady finds it valid. releaseAd destroys the banner after
 * the base release.
 */
package com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.Gdt;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.frame.boostsdk.frame.iteration.tools.EnvironmentTool;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

public class GdtBannerAdTool extends GdtAdBase {
    protected Activity activity;
    private UnifiedBannerView mUnifiedBannerView;

    @Override
    public boolean showAd() {
        try {
            boolean ret = super.showAd();
            if (!ret)
                return false;

            loadBannerAd();
        } catch (Exception e) {
            e.printStackTrace();
        }


        //视要求是否直接返回true
        return true;
    }

    private void loadBannerAd() {

        /**
         * 请求广告之前调用
         */
        mediaFactory.requestAd(getAdObjKey());

        sendAdUpdate(false, "mediaRequestNum");
        activity = EnvironmentTool.getInstance()
                .getActivity();
        GdtBannerAdTool tool = this;
        // The previous banner is destroyed before it is replaced, so repeated showAd calls do not
        // keep the old view alive next to the new one.
        if (mUnifiedBannerView != null) {
            mUnifiedBannerView.destroy();
            mUnifiedBannerView = null;
        }
        mUnifiedBannerView = new UnifiedBannerView(activity,                                          // 上下文,Activity或者包含Activity的context
                codeId, new UnifiedBannerADListener() {

            @Override
            public void onNoAD(AdError adError) {
                // On a load failure the UI is hidden first. mediaLoadFailNum is sent only when
                // requestFail returns true, and AD_LOAD_FAIL is reported last.
                hideUi();
                if(mediaFactory.requestFail(getAdObjKey())) {
                    sendAdUpdate(false, "mediaLoadFailNum");
                }
                sendMsg("AD_LOAD_FAIL", getAdId(),"",tool);
            }

            @Override
            public void onADClosed() {
                sendMsg("AD_CLOSE", getAdId(),"",tool);
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClicked() {
                // Clicks are counted as well as reported, unlike the splash and interstitial
                // tools.
                sendAdUpdate(false,"clickNum");
                sendMsg("AD_Click", getAdId(),"",tool);
            }

            @Override
            public void onADReceive() {
                if (codeFactory.requestSucc(adPositinName)) {
                    sendAdUpdate(true,"codeSucNum");
                }
                if (mediaFactory.requestSucc(getAdObjKey())) {
                    sendAdUpdate(false, "mediaLoadSucNum");
                }
                sendMsg("AD_LOAD_SUC", getAdId(),"",tool);

                // The banner is added only if it still exists and reports itself valid when the
                // data arrives.
                if (isReady()) {
                    addView(mUnifiedBannerView);
                }
            }

            @Override
            public void onADExposure() {
                sendMsg("AD_SHOW_SUC", getAdId(),"",tool);
                sendAdUpdate(false, "mediaSucNum");
            }

        });                                                                   // 注册一个广告数据加载回调
		/* 发起广告请求，收到广告数据后会展示数据	 */
        mUnifiedBannerView.setRefresh(0);
        // setRefresh(0) is applied before loadAD, so the setting governs this request.
        mUnifiedBannerView.loadAD();
    }

    private boolean isReady() {
        return mUnifiedBannerView!=null && mUnifiedBannerView.isValid();
    }

    /**
     * Shows the parent, then replaces any existing child with the banner at full width and
     * getViewSizeH() height. A null view is ignored, and exceptions are printed.
     */
    protected void addView(View view) {
        if (view != null) {
            try {
                showParent();
                if(parentView!=null){
                    parentView.removeAllViews();
                    parentView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,getViewSizeH()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void releaseAd() {
        // The base release runs first. Then the banner is destroyed and cleared, so the next load
        // builds a new one.
        super.releaseAd();
        if(mUnifiedBannerView!=null) {
            mUnifiedBannerView.destroy();
            mUnifiedBannerView = null;
        }
    }
}
