/*
 * Loads a GDT unified banner for the mediation layer and turns its events into mediation banner
 * callbacks. load builds the banner on a pool thread with a listener that reports load success or
 * failure. In bidding mode, success also carries the banner's ECPM. The banner is kept in one
 * field, which getAdView, isReadyCondition, receiveBidResult and onDestroy all read. So these only
 * see a banner after load's background task has created it, and onDestroy releases it on the UI
 * thread and sets the field back to null.
 */
package com.frame.appTest.frame.iteration.tools.CustomAd.gdt;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.banner.MediationCustomBannerLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.frame.appTest.frame.iteration.tools.CustomAd.Const;
import com.frame.appTest.frame.iteration.tools.ThreadUtils;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class GdtCustomerBanner extends MediationCustomBannerLoader {
    /**
     * 广点通Banner广告对象
     */
    private UnifiedBannerView mUnifiedBannerView;

    @Override
    public void load(final Context context, AdSlot adSlot, final MediationCustomServiceConfig serviceConfig) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // UnifiedBannerView needs an Activity. Any other context fails the load at once
                // with LOAD_ERROR, and no banner is created.
                if (context instanceof Activity) {
                    mUnifiedBannerView = new UnifiedBannerView((Activity) context, serviceConfig.getADNNetworkSlotId(), new UnifiedBannerADListener() {
                        @Override
                        public void onNoAD(AdError adError) {
                            // If GDT sends no error object, the load still fails, using the shared
                            // LOAD_ERROR code and the text "no ad".
                            if (adError != null) {
                                callLoadFail(adError.getErrorCode(), adError.getErrorMsg());
                            } else {
                                callLoadFail(Const.LOAD_ERROR, "no ad");
                            }
                        }

                        @Override
                        public void onADReceive() {
                            //头条竞价模式下
                            if (isBidding()) {
                                // The bid price is the ECPM GDT reports for this banner. A
                                // negative value, for example -1, is reported as 0.
                                double price = mUnifiedBannerView.getECPM();
                                if (price < 0) {
                                    price = 0;
                                }
                                callLoadSuccess(price);
                            } else {
                                callLoadSuccess();
                            }

                        }

                        @Override
                        public void onADExposure() {
                            callBannerAdShow();
                        }

                        @Override
                        public void onADClosed() {
                            callBannerAdClosed();
                        }

                        @Override
                        public void onADClicked() {
                            callBannerAdClick();
                        }

                        @Override
                        public void onADLeftApplication() {
                        }
                    });
                    // The refresh interval is set to 0 before loadAD so that it applies to this
                    // request.
                    mUnifiedBannerView.setRefresh(0);
                    mUnifiedBannerView.loadAD();
                } else {
                    callLoadFail(Const.LOAD_ERROR, "context is not Activity");
                }
            }
        });

    }

    @Override
    public View getAdView() {
        // This is null until load's pool task has built the banner, and again after onDestroy's UI
        // task has run.
        return mUnifiedBannerView;
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        //Banner的缓存机制
        return (mUnifiedBannerView != null && mUnifiedBannerView.isValid()) ? MediationConstant.AdIsReadyStatus.AD_IS_READY : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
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
        // The banner is destroyed on the UI thread. The field is then cleared, so isReadyCondition
        // reports not ready and getAdView returns null.
        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (mUnifiedBannerView != null) {
                    mUnifiedBannerView.destroy();
                    mUnifiedBannerView = null;
                }
            }
        });
    }

    /**
     * 是否使用竞价模式
     */
    public boolean isBidding() {
        // The bidding type 1 is treated as the bidding mode. Any other value loads without a
        // price.
        return getBiddingType() == 1;
    }

    @Override
    public void receiveBidResult(boolean win, double winPrice, int loseReason, Map<String, Object> adData) {
        super.receiveBidResult(win, winPrice, loseReason, adData);
        Map<String, Object> ext = new HashMap<String, Object>();
        // The price is cast to int, which drops the fraction: a win at 12.9 is reported as 12.
        if (win) {
            //赢得竞价, 上报竞胜的信息
            ext.put("expectCostPrice", (int) winPrice);
            mUnifiedBannerView.sendWinNotification(ext);
        } else {
            //输在竞价，上报竞败的信息
            ext.put("winPrice", (int) winPrice);
            // Only loss reasons 1 and 2 are forwarded. For any other value the lossReason key is
            // left out of the map.
            if (loseReason == 1) {
                ext.put("lossReason", 1);
            }
            else if (loseReason == 2) {
                ext.put("lossReason", 2);
            }
            // Every loss notice names the winning network with the fixed id "2".
            ext.put("adnId", "2");
            mUnifiedBannerView.sendLossNotification(ext);
        }
    }
}
