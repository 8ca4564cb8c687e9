/*
 * Loads one native express ad, renders it and places it in parentView at a size scaled by
 * scaleScreen. showAd runs the base check and then loadNativeAd. An exception thrown while loading
 * is handled like a load failure: the UI is hidden, the failure counter may be sent and
 * AD_LOAD_FAIL is reported. The callbacks run in order: onADLoaded keeps the first view and calls
 * render, onRenderSuccess calls addView, and then exposure and click reports follow.
 * nativeExpressADView holds the current view across these callbacks.
 */
package com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.Gdt;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.frame.boostsdk.frame.iteration.tools.EnvironmentTool;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class GdtDrawAdTool extends GdtAdBase {
    protected Activity activity;
    private NativeExpressADView nativeExpressADView;
    @Override
    public boolean showAd() {
        try {
            boolean ret = super.showAd();
            if (!ret)
                return false;

            loadNativeAd();
        } catch (Exception e) {
            e.printStackTrace();
            hideUi();
            // The exception path uses the same counter rule and message as the listener's onNoAD.
            if (mediaFactory.requestFail(getAdObjKey())) {
                sendAdUpdate(false, "mediaLoadFailNum");
            }
            sendMsg("AD_LOAD_FAIL", getAdId(), "", this);
        }


        //视要求是否直接返回true
        return true;
    }

    private void loadNativeAd() {

        /**
         * 请求广告之前调用
         */
        mediaFactory.requestAd(getAdObjKey());

        sendAdUpdate(false, "mediaRequestNum");

        activity = EnvironmentTool.getInstance()
                .getActivity();
        GdtDrawAdTool tool = this;
        NativeExpressAD adManager = new NativeExpressAD(activity, getAdSize(), codeId, new NativeExpressAD.NativeExpressADListener() {

            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                if (codeFactory.requestSucc(adPositinName)) {
                    sendAdUpdate(true,"codeSucNum");
                }
                if (mediaFactory.requestSucc(getAdObjKey())) {
                    sendAdUpdate(false, "mediaLoadSucNum");
                }
                sendMsg("AD_LOAD_SUC", getAdId(),"",tool);

                // Only the first view of the list is used. A null or empty list still reports
                // AD_LOAD_SUC but shows nothing.
                if (adList != null && adList.size() > 0) {
                    // The old view is destroyed only when it differs from the new one, so the
                    // instance about to be rendered is never destroyed.
                    if (nativeExpressADView != null && nativeExpressADView != adList.get(0)) {
                        nativeExpressADView.destroy();
                    }
                    nativeExpressADView = adList.get(0);
                    render();
                }
            }


            @Override
            public void onRenderFail(NativeExpressADView adView) {
                hideUi();
                // A render failure counts mediaFailNum and reports AD_SHOW_FAIL, while a load
                // failure reports AD_LOAD_FAIL.
                sendAdUpdate(false, "mediaFailNum");
                sendMsg("AD_SHOW_FAIL", getAdId(),"",tool);
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                // The stored field is added, not the adView parameter of the callback.
                addView(nativeExpressADView);
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                sendMsg("AD_SHOW_SUC", getAdId(),"",tool);
                sendAdUpdate(false, "mediaSucNum");
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                sendAdUpdate(false,"clickNum");
                sendMsg("AD_Click", getAdId(),"",tool);
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                hideUi();
                sendMsg("AD_CLOSE", getAdId(),"",tool);
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onNoAD(AdError error) {
                hideUi();
                if(mediaFactory.requestFail(getAdObjKey())) {
                    sendAdUpdate(false, "mediaLoadFailNum");
                }
                sendMsg("AD_LOAD_FAIL",getAdId(),"",tool);

            }
        });

        // Requests a single ad, which matches the use of adList.get(0) only.
        adManager.loadAD(1);
    }

    private ADSize getAdSize() {
        // Width 955 with AUTO_HEIGHT leaves the height to the SDK for that width.
        ADSize adSize = new ADSize(955, ADSize.AUTO_HEIGHT);
        return adSize;
    }

    /**
     * A null view hides the UI. Otherwise the width comes from getAdConfigWidth(), or 955 ×
     * scaleScreen when that is 0, and the height is 360 × scaleScreen. For example, config width 0
     * and scaleScreen 0.5 give 477 × 180, because the int cast truncates 477.5.
     */
    protected void addView(View view) {
        try {
            if (view == null) {
                hideUi();
            } else {
                showParent();
                if(parentView!=null){
                    int with = getAdConfigWidth();
                    if(with==0)
                        with = (int) (955.0F*scaleScreen);
                    int height = (int) (360.0F*scaleScreen);
                    setWidth(with);
                    setHeight(height);
                    parentView.removeAllViews();
                    parentView.addView(view, new ViewGroup.LayoutParams(with,height));
                    // The posted check runs after layout and hides the UI if the view ended up
                    // with zero width.
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            if (view.getWidth() == 0) {
                                hideUi();
                            }
                        }
                    });
                }



            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void render(){
        if(nativeExpressADView!=null)
            nativeExpressADView.render();
    }
}
