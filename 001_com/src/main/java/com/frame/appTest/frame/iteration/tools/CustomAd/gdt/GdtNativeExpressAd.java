package com.frame.appTest.frame.iteration.tools.CustomAd.gdt;

import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * 模版渲染：one GDT native express view for the mediation layer. GdtCustomerNative routes the view's
 * render, exposure, click and close callbacks to this wrapper; render and the view itself go to GDT.
 */
public class GdtNativeExpressAd extends MediationCustomNativeAd {
    protected AdSlot adSlot;
    private NativeExpressADView expressADView;

    public GdtNativeExpressAd(NativeExpressADView expressADView, AdSlot adSlot) {
        super();
        this.adSlot = adSlot;
        this.expressADView = expressADView;
    }

    @Override
    public void render() {
        //render 渲染广告
        expressADView.render();
    }

    @Override
    public View getExpressView() {
        return expressADView;
    }

    /**
     * The view is destroyed and dropped, so the ad is no longer ready afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (expressADView != null) {
            expressADView.destroy();
            expressADView = null;
        }
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        return expressADView != null ? MediationConstant.AdIsReadyStatus.AD_IS_READY : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }
}
