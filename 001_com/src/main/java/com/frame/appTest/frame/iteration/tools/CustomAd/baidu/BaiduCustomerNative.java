/*
 * Bridges Baidu express feed ads into the mediation SDK's custom native loader. load creates a
 * BaiduNativeManager on a pool thread and requests express ads. Each response in a successful list
 * is wrapped in a BaiduNativeExpressAd, priced when bidding, and the whole list is handed over in
 * a single callLoadSuccess; either failure callback goes to callLoadFail. receiveBidResult later
 * reports the auction outcome to the response stored by the loading loop.
 */
package com.frame.appTest.frame.iteration.tools.CustomAd.baidu;

import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.frame.appTest.frame.iteration.tools.ThreadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaiduCustomerNative extends MediationCustomNativeLoader {

    protected BaiduNativeManager baiduNativeManager;
    /**
     * Set inside the load loop and read by receiveBidResult, so a bid result is expected only
     * after a successful load.
     */
    protected ExpressResponse expressResponse;

    @Override
    public void load(final Context context, final AdSlot adSlot, final MediationCustomServiceConfig serviceConfig) {

        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {

                baiduNativeManager = new BaiduNativeManager(context, serviceConfig.getADNNetworkSlotId());

                //请求信息流模板渲染广告
                baiduNativeManager.loadExpressAd(null, new BaiduNativeManager.ExpressAdListener() {

                    // An empty list still reaches callLoadSuccess with no ads and leaves
                    // expressResponse as it was.
                    @Override
                    public void onNativeLoad(List<ExpressResponse> list) {

                        List<BaiduNativeExpressAd> adList = new ArrayList<BaiduNativeExpressAd>();
                        BaiduNativeExpressAd ad;

                        for (ExpressResponse expressResponse : list) {
                            // The bid result goes to the last response.
                            BaiduCustomerNative.this.expressResponse = expressResponse;
                            ad = new BaiduNativeExpressAd(expressResponse, adSlot);

                            if (isBidding()) {
                                double eCPMLevel = 0.0d;

                                try {
                                    // A null or unparsable price string is swallowed and leaves
                                    // 0.0; negative values are clamped to 0.0 below.
                                    eCPMLevel = Double.parseDouble(expressResponse.getECPMLevel());
                                } catch (Exception e) {

                                }

                                if (eCPMLevel < 0d) {
                                    eCPMLevel = 0.0d;
                                }
                                // Each wrapped ad carries the price of its own response.
                                ad.setBiddingPrice(eCPMLevel);
                            }

                            adList.add(ad);
                        }

                        callLoadSuccess(adList);
                    }

                    @Override
                    public void onLpClosed() {

                    }

                    // Both failure callbacks forward Baidu's code and message unchanged.
                    @Override
                    public void onNoAd(int i, String s) {
                        callLoadFail(i, s);
                    }

                    @Override
                    public void onNativeFail(int i, String s) {
                        callLoadFail(i, s);
                    }

                    @Override
                    public void onVideoDownloadSuccess() {

                    }

                    @Override
                    public void onVideoDownloadFailed() {

                    }
                });
            }
        });
    }

    public boolean isBidding() {
        return getBiddingType() == 1;
    }

    /**
     * On a win, sends winnerPrice minus 1, clamped at zero, so 10.0 becomes "9.0"; on a loss,
     * sends biddingFail with an empty string.
     */
    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
        super.receiveBidResult(win, winnerPrice, loseReason, extra);
        double eCPMLevel = winnerPrice;
        eCPMLevel = eCPMLevel - 1.0;
        if (eCPMLevel < 0d) {
            eCPMLevel = 0.0d;
        }

        if (win) {
            expressResponse.biddingSuccess(eCPMLevel + "");
        } else {
            expressResponse.biddingFail("");
        }
    }
}
