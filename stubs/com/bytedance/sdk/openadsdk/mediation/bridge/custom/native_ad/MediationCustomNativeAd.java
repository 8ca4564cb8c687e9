// Stand-in for the ByteDance GroMore SDK's custom network native ad (not on Maven Central): one loaded ad, which
// the mediation side renders and places (getExpressView).
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBase;

public abstract class MediationCustomNativeAd extends MediationCustomBase {
    private volatile double biddingPrice;

    public void setBiddingPrice(double price) {
        biddingPrice = price;
    }

    public double getBiddingPrice() {
        return biddingPrice;
    }

    public abstract void render();

    public abstract View getExpressView();

    public boolean hasDislike() {
        return false;
    }

    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        return MediationConstant.AdIsReadyStatus.AD_IS_READY;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public void callRenderSuccess(float width, float height) {
        report("callRenderSuccess", width, height);
    }

    public void callRenderFail(View view, int code, String message) {
        report("callRenderFail", code, message);
    }

    public void callAdShow() {
        report("callAdShow");
    }

    public void callAdClick() {
        report("callAdClick");
    }

    public void callDislikeShow() {
        report("callDislikeShow");
    }

    public void callDislikeSelected(int index, String reason) {
        report("callDislikeSelected", index, reason);
    }

    public void callDislikeCancel() {
        report("callDislikeCancel");
    }
}
