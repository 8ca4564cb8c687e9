// Part of the stand-in for the ByteDance GroMore SDK's custom network bridge (not on Maven Central): the base the
// ad loaders share. The mediation side sets the bidding type (1 = the network bids) before load.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.Map;

public abstract class MediationCustomLoader extends MediationCustomBase {
    private volatile int biddingType;

    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig);

    public void setBiddingType(int biddingType) {
        this.biddingType = biddingType;
    }

    public int getBiddingType() {
        return biddingType;
    }

    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        return MediationConstant.AdIsReadyStatus.AD_IS_READY;
    }

    /** The auction's result, for the adapter to pass on to its network. */
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public void callLoadSuccess() {
        report("callLoadSuccess");
    }

    public void callLoadSuccess(double price) {
        report("callLoadSuccess", price);
    }

    public void callLoadFail(int code, String message) {
        report("callLoadFail", code, message);
    }
}
