/*
 * Wraps a Baidu template-rendered express ad so the mediation layer can drive it as a custom
 * native ad. The constructor attaches dislike and interaction listeners to the response, and they
 * pass Baidu's events on as mediation callbacks. render asks the response to draw itself, and
 * getExpressView hands back the view it produced. Render results therefore arrive through the
 * listener set up in the constructor, not as a return value of render.
 */
package com.frame.appTest.frame.iteration.tools.CustomAd.baidu;

import android.view.View;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;

/**
 * 模版渲染
 */
public class BaiduNativeExpressAd extends MediationCustomNativeAd {
    protected AdSlot adSlot;
    private ExpressResponse expressResponse;
    /**
     * The response must be non-null here, because both listeners are set on it at once. Setting
     * them before render lets render success, render failure and exposure events reach the
     * mediation layer.
     */
    public BaiduNativeExpressAd(ExpressResponse expressResponse , AdSlot adSlot) {
        super();
        this.adSlot = adSlot;
        this.expressResponse = expressResponse;

        expressResponse.setAdDislikeListener(new ExpressResponse.ExpressDislikeListener() {
            @Override
            public void onDislikeWindowShow() {
                callDislikeShow();
            }

            @Override
            public void onDislikeItemClick(String s) {
                // Baidu reports only the reason text, so the item position is always passed as 0.
                callDislikeSelected(0,s);
            }

            @Override
            public void onDislikeWindowClose() {
                callDislikeCancel();
            }
        });

        //点击回调
        expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
            @Override
            public void onAdClick() {
                callAdClick();
            }

            @Override
            public void onAdExposed() {
                callAdShow();
            }

            @Override
            public void onAdRenderFail(View view, String s, int i) {
                // Baidu passes (view, message, code) and the mediation callback takes (view, code,
                // message), so the last two arguments swap places here.
                callRenderFail(view,i,s);
            }

            @Override
            public void onAdRenderSuccess(View view, float v, float v1) {
                // The width and height Baidu reports after rendering are passed on unchanged.
                callRenderSuccess(v, v1);
            }

            // Union clicks are not passed on, so they do not count as ad clicks.
            @Override
            public void onAdUnionClick() {

            }
        });
    }

    @Override
    public void render() {
        //render 渲染广告
        expressResponse.render();
    }

    @Override
    public View getExpressView() {
        return expressResponse.getExpressAdView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean hasDislike() {
        // Returns true because the constructor always sets a dislike listener.
        return true;
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // Readiness checks only that a response is held; it does not ask Baidu whether the ad is
        // still usable.
        return expressResponse != null? MediationConstant.AdIsReadyStatus.AD_IS_READY : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY ;
    }
}
