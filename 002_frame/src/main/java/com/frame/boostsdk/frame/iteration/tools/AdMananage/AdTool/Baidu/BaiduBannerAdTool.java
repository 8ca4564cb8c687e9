/*
 * Loads and shows one banner ad through the com.qq.e UnifiedBannerView and reports each stage.
 * showAd asks the base class for permission, then loadBannerAd records a media request, replaces
 * any previous banner view and starts loading. The listener callbacks send AD_* messages and
 * counter updates, and a received ad is placed into parentView. releaseAd destroys the current
 * view.
 */
package com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.Baidu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.frame.boostsdk.frame.iteration.tools.EnvironmentTool;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

public class BaiduBannerAdTool extends BaiduAdBase {

    protected Activity activity;
    private UnifiedBannerView mUnifiedBannerView;
    @Override
    public boolean showAd() {
        try {
            // When the base class refuses, nothing is requested and false is returned. An
            // exception while loading is only printed, and true is still returned.
            boolean canShow = super.showAd();
            if (!canShow) {
                return false;
            }
            loadBannerAd();
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }

    private void loadBannerAd() {
        this.mediaFactory.requestAd(getAdObjKey());
        // The request is counted before the view is created, so an attempt is recorded even if
        // construction throws.
        this.sendAdUpdate(false,"mediaRequestNum");
        activity = EnvironmentTool.getInstance().getActivity();
        BaiduBannerAdTool tool = this;
        // The old view is destroyed first, so each tool keeps at most one banner alive across
        // repeated showAd calls.
        if (mUnifiedBannerView != null) {
            mUnifiedBannerView.destroy();
            mUnifiedBannerView = null;
        }
        mUnifiedBannerView = new UnifiedBannerView(activity, codeId,
                new UnifiedBannerADListener() {
                    @Override
                    public void onNoAD(AdError adError) {
                        hideUi();
                        if (mediaFactory.requestFail(getAdObjKey())){
                            sendAdUpdate(false,"mediaLoadFailNum");
                        }
                        sendMsg("AD_LOAD_FAIL", getAdId(),"",tool);
                    }

                    @Override
                    public void onADReceive() {
                        // codeSucNum and mediaLoadSucNum are sent only when the matching factory's
                        // requestSucc returns true.
                        if (codeFactory.requestSucc(adPositinName)){
                            sendAdUpdate(true,"codeSucNum");
                        }
                        if (mediaFactory.requestSucc(getAdObjKey())){
                            sendAdUpdate(false,"mediaLoadSucNum");
                        }
                        sendMsg("AD_LOAD_SUC", getAdId(),"",tool);
                        // The ad is attached only if the view reports itself valid. Otherwise the
                        // load is still reported as successful, but nothing is shown.
                        if (isReady()){
                            addView(mUnifiedBannerView);
                        }

                    }

                    @Override
                    public void onADExposure() {
                        sendMsg("AD_SHOW_SUC",getAdId(),"",tool);
                        sendAdUpdate(false,"mediaSucNum");
                    }

                    @Override
                    public void onADClosed() {
                        sendMsg("AD_CLOSE",getAdId(),"",tool);
                    }

                    @Override
                    public void onADClicked() {

                        sendAdUpdate(false,"clickNum");

                        sendMsg("AD_Click",getAdId(),"",tool);
                    }

                    @Override
                    public void onADLeftApplication() {

                    }
                });
        //设置轮播时间，0表示不自动轮播
        mUnifiedBannerView.setRefresh(0);
        mUnifiedBannerView.loadAD();
    }

    private boolean isReady(){
        return mUnifiedBannerView != null && mUnifiedBannerView.isValid();
    }

    protected void  addView(View view){
        if (view != null){
            try {
                showParent();
                // showParent runs first. If parentView is still null, the banner is not attached.
                // Existing children are removed so the new banner replaces the old one, filling
                // the width at getViewSizeH height.
                if (parentView != null) {
                    parentView.removeAllViews();
                    parentView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getViewSizeH()));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void releaseAd() {
        super.releaseAd();
        if (mUnifiedBannerView != null) {
            mUnifiedBannerView.destroy();
            mUnifiedBannerView = null;
        }
    }
}
