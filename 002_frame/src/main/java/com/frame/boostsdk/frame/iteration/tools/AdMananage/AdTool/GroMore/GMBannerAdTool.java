/*
 * Loads an express banner through the mediation SDK and renders it into parentView, reporting
 * load, show, click, render failure and close as messages and counters. showAd and preloadAd both
 * pass the base showAd check and call loadBannerAd. The load callback keeps the first returned ad
 * in bannerAd and shows it at once, unless the position is in an unfinished preload; in that case
 * showAdView displays it later. showBannerView sets the interaction and dislike listeners before
 * adding the view, and releaseAd destroys the held ad.
 */
package com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.GroMore;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.frame.boostsdk.business.controller.base.AdBussiness.modul.AdStateManage;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.tools.EnvironmentTool;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;

import java.util.List;

/**
 * CSJ Banner 广告控制类
 */

public class GMBannerAdTool extends GMAdBase {
    protected Activity activity;

    /**
     * Holds at most one banner: a newly loaded one destroys the previous instance, and releaseAd
     * destroys and clears it.
     */
    private TTNativeExpressAd bannerAd;//穿山甲banner Ad对象

    /**
     * Returns false only when the base check fails; otherwise it returns true, even if loading
     * throws.
     */
    @Override
    public boolean showAd() {//结合gromore 时显示广告

        try{
            boolean bol =  super.showAd();
            if( !bol)   return false;

            loadBannerAd();                                //请求数据

        }catch(Exception e){
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Uses the same base showAd check as showAd, then loads. ret is never changed, so this always
     * returns false whether or not a load started.
     */
    @Override
    public boolean preloadAd() {//结合gromore  时预加载广告
        boolean ret=false;
        try{
            boolean bol =  super.showAd();
            if( bol){  //预加载

                loadBannerAd(); //请求数据
            }

        }catch(Exception e){
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Displays the banner kept by an earlier load in parentView, using the current activity for
     * the dislike callback. Nothing happens if no banner is held. Always returns false.
     */
    @Override
    public boolean showAdView() { //结合gromore 时预加载显示广告
        activity  = EnvironmentTool.getInstance().getActivity();
        showBannerView( activity, parentView);
        return false;
    }

    /**
     * 加载穿山甲Banner广告，模板渲染
     */
    private void loadBannerAd() {
        // Each load attempt is counted before the SDK call, whatever its outcome.
        mediaFactory.requestAd( getAdObjKey() );   //联盟 请求
        sendAdUpdate( false,  "mediaRequestNum" );
        activity  = EnvironmentTool.getInstance().getActivity();

        TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative( activity );

        final GMBannerAdTool tool =this;
        adNativeLoader.loadBannerExpressAd(buildBannerAdslot(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load hides the UI before the failure is counted and reported.
                GMBannerAdTool.this.hideUi();
                if( mediaFactory.requestFail( getAdObjKey() )){        //设置请求失败
                    sendAdUpdate( false,  "mediaLoadFailNum" );
                }
                GMBannerAdTool.this.sendMsg( "AD_LOAD_FAIL" , GMBannerAdTool.this.getAdId(), "" , tool);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {

                // codeSucNum is sent on every load callback, while mediaLoadSucNum depends on
                // requestSucc. AD_LOAD_SUC is sent even when the list is empty.
                GMBannerAdTool.this.sendAdUpdate( true,  "codeSucNum" );
                if( mediaFactory.requestSucc( getAdObjKey() )){        //设置请求成功
                    sendAdUpdate( false,  "mediaLoadSucNum" );
                }

                GMBannerAdTool.this.sendMsg( "AD_LOAD_SUC", GMBannerAdTool.this.getAdId(), "" , tool);
                if( ads != null && ads.size() > 0 ){
                    // Only the first ad is used. The old ad is destroyed unless it is the same
                    // object, so receiving the same instance again does not destroy the ad being
                    // kept.
                    if( bannerAd != null && bannerAd != ads.get( 0 ) ) bannerAd.destroy();
                    bannerAd = ads.get( 0 );
                    // While the position is preloading and the preload is not over, the ad is kept
                    // but not shown, leaving showAdView to display it; in every other case it is
                    // shown immediately.
                    AdStateManage adStateManage = (AdStateManage) Factoray.getInstance().getModel( "adStateManageModul" );
                    // 预加载且尚未结束时不展示
                    if(adStateManage.getIsPreload(GMBannerAdTool.this.getAdPositinName())){
                        if(!adStateManage.getIsPreloadOver(GMBannerAdTool.this.getAdPositinName())){
                            return;
                        }
                    }
                    showBannerView( activity , parentView);
                }
            }
        });
    }


    private void showBannerView( Activity act,ViewGroup container) {
        // Needs both a loaded banner and a container; without either, the call does nothing.
        if( bannerAd == null || container == null ) return;

        final GMBannerAdTool tool =this;
        bannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                GMBannerAdTool.this.sendAdUpdate( false,  "clickNum" );
                GMBannerAdTool.this.sendMsg( "AD_Click", GMBannerAdTool.this.getAdId(), "" , tool);
            }

            @Override
            public void onAdShow(View view, int type) {

                // Show reporting needs the mediation manager and its show eCPM; if either is null,
                // no AD_SHOW_SUC or mediaSucNum is sent.
                MediationBaseManager mManager = bannerAd.getMediationManager();
                if (mManager != null) {

                    if(mManager.getShowEcpm() != null) {
                        MediationAdEcpmInfo showEcpm = mManager.getShowEcpm();
                        String ecpm= showEcpm.getEcpm();
                        // An empty eCPM is treated as "0". For ecpm "2500", winMoney is 2500.0 and
                        // adDesirecpm becomes "2.5".
                        if(SystemTool.isEmpty(ecpm)){
                            ecpm="0";
                        }
                        GMBannerAdTool.this.ecpm=ecpm;
                        GMBannerAdTool.this.winMoney =Double.parseDouble(ecpm);
                        try{
                            GMBannerAdTool.this.adDesirecpm= String.valueOf((Float.parseFloat(ecpm)/1000));
                        }catch (Exception e){
                        }

                        // winMoney keeps the eCPM only while AD_SHOW_SUC and mediaSucNum go out,
                        // and it is reset to 0 right after.
                        GMBannerAdTool.this.sendMsg( "AD_SHOW_SUC" , GMBannerAdTool.this.getAdId(), "" , tool);
                        GMBannerAdTool.this.sendAdUpdate( false, "mediaSucNum" );

                        GMBannerAdTool.this.winMoney =0;
                    }
                }

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                GMBannerAdTool.this.sendMsg( "AD_SHOW_FAIL", GMBannerAdTool.this.getAdId(), "" , tool);
                GMBannerAdTool.this.hideUi();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
            }
        });
        bannerAd.setDislikeCallback( act , new TTAdDislike.DislikeInteractionCallback() {//dislike回调
            @Override
            public void onShow() {
            }
            @Override
            public void onSelected(int position, String value, boolean b) {//当点击X时回调此方法
                // Choosing the dislike option sets show mode 3 and reports AD_CLOSE; the banner
                // view itself is not removed here.
                GMBannerAdTool.this.parentControl.setShowMode( 3 );
                GMBannerAdTool.this.sendMsg( "AD_CLOSE", GMBannerAdTool.this.getAdId(), "" , tool);
            }
            @Override
            public void onCancel() {
            }
        });

        View bannerView = bannerAd.getExpressAdView();
        addView( bannerView );
    }

    /**
     * The same base view width and height are used for both the express view size and the image
     * size.
     */
    private AdSlot buildBannerAdslot() {
        int iW = getViewSizeW();
        int iH = getViewSizeH();

        return new AdSlot.Builder()
                .setCodeId( codeId )
                .setExpressViewAcceptedSize(iW, iH)
                .setImageAcceptedSize(iW, iH)
                .build();
    }


    protected void addView(View view) {

        if(view == null ) return ;

        try{
            // showParent runs first so the container is visible. Existing children are then
            // removed, so the banner is the only child and fills the container.
            showParent();

            if( parentView != null ){
                parentView.removeAllViews();
                parentView.addView( view , new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }catch(Exception e ){
            e.printStackTrace();
        }
    }

    @Override
    public void releaseAd() {

        super.releaseAd();

        // The SDK object is destroyed after the base release and the reference is cleared, so
        // showAdView does nothing until a new load.
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
    }
}
