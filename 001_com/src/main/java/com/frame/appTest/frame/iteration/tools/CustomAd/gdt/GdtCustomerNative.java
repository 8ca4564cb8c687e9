/*
 * Loads GDT native express ads for the mediation layer. load builds a NativeExpressAD on a pool
 * thread, using a size taken from the ad slot, and requests one ad. Its listener wraps each
 * returned view in a GdtNativeExpressAd and keeps a map from view to wrapper. Later render,
 * exposure, click and close events look up the map to reach the matching wrapper. The most
 * recently loaded or rendered view is stored in a field, and receiveBidResult uses it to send win
 * or loss notices back to GDT.
 */
package com.frame.appTest.frame.iteration.tools.CustomAd.gdt;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.duoyou.task.sdk.xutils.common.util.DensityUtil;
import com.frame.appTest.frame.iteration.tools.CustomAd.Const;
import com.frame.appTest.frame.iteration.tools.ThreadUtils;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GdtCustomerNative extends MediationCustomNativeLoader {

    private NativeExpressADView nativeExpressADView;

    @Override
    public void load(final Context context, final AdSlot adSlot, final MediationCustomServiceConfig serviceConfig) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                final NativeExpressAD mADManager = new NativeExpressAD(context, getAdSize(adSlot), serviceConfig.getADNNetworkSlotId(), new NativeExpressAD.NativeExpressADListener() {
                    // The map belongs to this one load's listener. Entries are added on load and
                    // removed on close, and events for views not in the map are ignored.
                    private Map<NativeExpressADView, GdtNativeExpressAd> mListenerMap = new HashMap<>();

                    @Override
                    public void onADLoaded(List<NativeExpressADView> adList) {
                        // 广告加载成功回调
                        List<MediationCustomNativeAd> reslut = new ArrayList<>();
                        for (NativeExpressADView ad : adList) {
                            GdtNativeExpressAd expressAd = new GdtNativeExpressAd(ad, adSlot);
                            //头条竞价模式下
                            if (isBidding()) {
                                double price = ad.getECPM();
                                if (price < 0) {
                                    price = 0;
                                }
                                expressAd.setBiddingPrice(price);
                            }
                            mListenerMap.put(ad, expressAd);
                            // The field is overwritten on each pass. If the list held several
                            // views, only the last one would become the target of bid notices.
                            nativeExpressADView = ad;
                            reslut.add(expressAd);
                        }
                        // All wrappers are reported together in one success call, so an empty ad
                        // list reports success with an empty list.
                        callLoadSuccess(reslut);
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView adView) {
                        // 广告渲染失败回调
                        GdtNativeExpressAd expressAd = mListenerMap.get(adView);
                        if (expressAd != null) {
                            // A render failure is reported on the view's wrapper with the shared
                            // RENDER_FAIL code.
                            expressAd.callRenderFail(adView, Const.RENDER_FAIL, "render fail");
                        }
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView adView) {
                        // 广告渲染成功回调
                        nativeExpressADView = adView;
                        GdtNativeExpressAd expressAd = mListenerMap.get(adView);
                        if (expressAd != null) {
                            // The reported size is fixed rather than measured from the view: 955
                            // by 360 pixels converted to dp. At a density of 3 this is roughly 318
                            // by 120 dp.
                            expressAd.callRenderSuccess(DensityUtil.px2dip(955), DensityUtil.px2dip(360));
                        }
                    }

                    @Override
                    public void onADExposure(NativeExpressADView adView) {
                        // 广告曝光回调
                        GdtNativeExpressAd expressAd = mListenerMap.get(adView);
                        if (expressAd != null) {
                            expressAd.callAdShow();
                        }
                    }

                    @Override
                    public void onADClicked(NativeExpressADView adView) {
                        // 广告点击回调
                        GdtNativeExpressAd expressAd = mListenerMap.get(adView);
                        if (expressAd != null) {
                            expressAd.callAdClick();
                        }
                    }

                    @Override
                    public void onADClosed(NativeExpressADView adView) {
                        // 广告关闭回调
                        GdtNativeExpressAd expressAd = mListenerMap.get(adView);
                        if (expressAd != null) {
                            // A close destroys the wrapper and then reports it as a dislike with
                            // index 0 and an empty reason.
                            expressAd.onDestroy();
                            expressAd.callDislikeSelected(0, "");
                        }
                        // The entry is removed even when no wrapper was found, so a repeated close
                        // has no further effect.
                        mListenerMap.remove(adView);
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        // 广告加载失败回调
                        if (adError != null) {
                            // A missing error object still fails the load, using LOAD_ERROR and
                            // "no ad".
                            callLoadFail(adError.getErrorCode(), adError.getErrorMsg());
                        } else {
                            callLoadFail(Const.LOAD_ERROR, "no ad");
                        }
                    }
                });
                // Only one ad is requested per load.
                mADManager.loadAD(1);
            }
        });
    }

    /**
     * The size uses width -1 for full width unless the slot gives a positive accepted width. For
     * example, 300 gives ADSize(300, AUTO_HEIGHT), while 0 keeps the full-width default. Height is
     * always automatic.
     */
    private ADSize getAdSize(AdSlot adSlot) {
        // 默认全宽、自适应高度；有指定宽度时使用指定宽度
        ADSize adSize = new ADSize(-1, ADSize.AUTO_HEIGHT);
        int acceptIntW = adSlot.getImgAcceptedWidth();
        if (acceptIntW > 0) {
            adSize = new ADSize(acceptIntW, ADSize.AUTO_HEIGHT);
        }
        return adSize;
    }

    /**
     * 是否使用竞价模式
     */
    public boolean isBidding() {
        // Bidding type 1 turns on price reporting in onADLoaded.
        return getBiddingType() == 1;
    }

    @Override
    public void receiveBidResult(boolean win, double winPrice, int loseReason, Map<String, Object> adData) {
        super.receiveBidResult(win, winPrice, loseReason, adData);
        // Results that arrive before any ad loaded are still passed to super but not
        // reported to the SDK.
        if (nativeExpressADView == null) {
            return;
        }
        Map<String, Object> ext = new HashMap<String, Object>();

        if (win) {
            //赢得竞价, 上报竞胜的信息
            ext.put("expectCostPrice", (int) winPrice);
            nativeExpressADView.sendWinNotification(ext);
        } else {
            //输在竞价，上报竞败的信息
            ext.put("winPrice", (int) winPrice);
            // Only loss reasons 1 and 2 are forwarded. Any other value sends the notice without a
            // lossReason.
            if (loseReason == 1) {
                ext.put("lossReason", 1);
            }
            else if (loseReason == 2) {
                ext.put("lossReason", 2);
            }
            // The winning network is always given as "2" in loss notices.
            ext.put("adnId", "2");
            nativeExpressADView.sendLossNotification(ext);
        }
    }
}
