/*
 * Bridges a Baidu express interstitial ad into the mediation SDK's custom interstitial loader.
 * load builds and requests the ad on a pool thread. The Baidu load listener turns each result into
 * callLoadSuccess, with a parsed price when bidding, or into callLoadFail, and turns exposure,
 * click and close into the matching mediation callbacks. The interstitialAd and isLoadSuccess
 * fields carry state between these callbacks, isReadyCondition, showAd and receiveBidResult, and
 * the latter two expect load to have run first.
 */
package com.frame.appTest.frame.iteration.tools.CustomAd.baidu;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.frame.appTest.frame.iteration.tools.CustomAd.Const;
import com.frame.appTest.frame.iteration.tools.ThreadUtils;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class BaiduCustomerInterstitial extends MediationCustomInterstitialLoader {

    /**
     * Created by the pool task in load only when the context is an Activity; it stays null
     * otherwise, and showAd and isReadyCondition check for that.
     */
    protected ExpressInterstitialAd interstitialAd;
    /**
     * True after onADLoaded and false again after onAdFailed or onNoAd; isReadyCondition needs it
     * true on top of the SDK's own isReady.
     */
    private boolean isLoadSuccess;

    /**
     * Returns at once, because the Activity check and the request run on the thread pool; the
     * outcome reaches the mediation SDK later through callLoadSuccess or callLoadFail.
     */
    @Override
    public void load(final Context context, AdSlot adSlot, final MediationCustomServiceConfig serviceConfig) {

        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {

                // instanceof is false for null as well as for a non-Activity context, so both
                // cases report LOAD_ERROR with a fixed message and build no ad.
                if ((context instanceof Activity)) {

                    interstitialAd = new ExpressInterstitialAd(context, serviceConfig.getADNNetworkSlotId());

                    // The listeners are attached before load() so that the load result is
                    // delivered to getLoadListener's callbacks.
                    interstitialAd.setLoadListener(getLoadListener());
                    interstitialAd.setAdDislikeListener(getDisLikeListener());
                    interstitialAd.setDownloadListener(getDownloadListener());
                    interstitialAd.load();

                } else {
                    callLoadFail(Const.LOAD_ERROR, "context is not Activity");
                }
            }
        });
    }

    private ExpressInterstitialAd.InterstitialAdDislikeListener getDisLikeListener() {

        return new ExpressInterstitialAd.InterstitialAdDislikeListener() {

            @Override
            public void interstitialAdDislikeClick() {

            }
        };
    }

    protected ExpressInterstitialListener getLoadListener() {

        return new ExpressInterstitialListener() {

            @Override
            public void onADLoaded() {
                isLoadSuccess = true;
                // Bidding type 1 reports a parsed price with the success; any other type reports
                // plain success.
                if (isBidding()) {
                    double eCPMLevel = 0.0d;

                    try {
                        // The SDK gives the price as a string. A null or unparsable value throws,
                        // the exception is swallowed and the price stays 0.0, so "12.5" gives 12.5
                        // but "abc" gives 0.0.
                        eCPMLevel = Double.parseDouble(interstitialAd.getECPMLevel());
                    } catch (Exception e) {

                    }

                    // Negative prices are clamped, so "-3" is reported as 0.0.
                    if (eCPMLevel < 0d) {
                        eCPMLevel = 0.0d;
                    }

                    callLoadSuccess(eCPMLevel); // 通知bidding广告加载成功结果

                } else {
                    callLoadSuccess();
                }
            }

            @Override
            public void onADExposureFailed() {

            }

            @Override
            public void onADExposed() {
                callInterstitialShow();
            }

            @Override
            public void onAdClick() {
                callInterstitialAdClick();
            }

            @Override
            public void onAdClose() {
                callInterstitialClosed();
            }

            @Override
            public void onLpClosed() {

            }


            // Both failure callbacks clear the ready flag and forward Baidu's own code and message
            // unchanged.
            @Override
            public void onAdFailed(int code, String msg) {
                isLoadSuccess = false;
                callLoadFail(code, msg);
            }

            @Override
            public void onNoAd(int code, String msg) {
                isLoadSuccess = false;
                callLoadFail(code, msg);
            }


            @Override
            public void onVideoDownloadSuccess() {

            }

            @Override
            public void onVideoDownloadFailed() {

            }

            @Override
            public void onAdCacheSuccess() {

            }

            @Override
            public void onAdCacheFailed() {

            }
        };
    }


    /**
     * Every download-window and privacy event is ignored.
     */
    protected ExpressInterstitialAd.InterAdDownloadWindowListener getDownloadListener() {

        return new ExpressInterstitialAd.InterAdDownloadWindowListener() {

            @Override
            public void onADPermissionShow() {

            }

            @Override
            public void onADPermissionClose() {

            }

            @Override
            public void adDownloadWindowShow() {

            }

            @Override
            public void adDownloadWindowClose() {

            }

            @Override
            public void onADPrivacyClick() {

            }

            @Override
            public void onADPrivacyClose() {

            }
        };
    }

    /**
     * Showing is posted to the UI thread; if load never built an ad, the call does nothing and no
     * callback fires.
     */
    @Override
    public void showAd(final Activity activity) {

        ThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd != null) {
                    interstitialAd.show(activity);
                }
            }
        });
    }

    /**
     * Ready only when the ad exists, the SDK reports isReady and the load listener recorded
     * success. The check runs on a pool thread while the caller waits at most 500 ms; a timeout,
     * interruption, exception or null result all give AD_IS_NOT_READY.
     */
    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {

        Future readyStatusFuture = ThreadUtils.runOnThreadPool(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                if (interstitialAd != null && interstitialAd.isReady() && isLoadSuccess) {
                    return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                } else {
                    return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                }
            }
        });

        try {
            MediationConstant.AdIsReadyStatus status = (MediationConstant.AdIsReadyStatus) readyStatusFuture.get(500, TimeUnit.MILLISECONDS);
            if (status != null) {
                return status;
            } else {
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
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


    /**
     * Bidding type 1 counts as bidding; every other value takes the non-bidding path in the load
     * listener.
     */
    public boolean isBidding() {
        return getBiddingType() == 1;
    }

    /**
     * Reports the auction outcome to the Baidu ad. A win sends winnerPrice minus 1, clamped at
     * zero, and a loss sends biddingFail with an empty string: winnerPrice 10.0 sends "9.0", and
     * 0.5 sends "0.0".
     */
    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
        super.receiveBidResult(win, winnerPrice, loseReason, extra);

        super.receiveBidResult(win, winnerPrice, loseReason, extra);
        double eCPMLevel = winnerPrice;
        eCPMLevel = eCPMLevel - 1.0;
        if (eCPMLevel < 0d) {
            eCPMLevel = 0.0d;
        }

        if (win) {
            // String concatenation uses Double.toString, so a price of 9.0 is sent as "9.0".
            interstitialAd.biddingSuccess(eCPMLevel + "");
        } else {
            interstitialAd.biddingFail("");
        }
    }
}
