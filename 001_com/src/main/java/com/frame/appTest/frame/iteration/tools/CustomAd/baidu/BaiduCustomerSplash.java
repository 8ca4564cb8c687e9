/*
 * Bridges a Baidu splash ad into the mediation SDK's custom splash loader. load builds the
 * SplashAd on a pool thread from request parameters taken from the AdSlot and from a listener.
 * That listener reports load success, with a parsed price when bidding, or LOAD_ERROR, and
 * forwards present, dismiss and click events. showAd places the ad into the given container on the
 * UI thread, isReadyCondition polls the SDK's readiness, and onDestroy destroys the ad and clears
 * the shared reference.
 */
package com.frame.appTest.frame.iteration.tools.CustomAd.baidu;

import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.frame.appTest.frame.iteration.tools.CustomAd.Const;
import com.frame.appTest.frame.iteration.tools.ThreadUtils;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class BaiduCustomerSplash extends MediationCustomSplashLoader {

    private boolean isLoadSuccess;
    /**
     * The field is written in load's pool task and in onDestroy, and read in showAd's UI-thread
     * task and in isReadyCondition's pool task. volatile makes each write visible to those reads.
     */
    protected volatile SplashAd m_pAdSplashAd;

    @Override
    public void load(final Context context, final AdSlot adSlot, final MediationCustomServiceConfig mediationCustomServiceConfig) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // getParameters reads adSlot directly, so adSlot must not be null here.
                m_pAdSplashAd = new SplashAd(context, mediationCustomServiceConfig.getADNNetworkSlotId(), getParameters(adSlot).build(), getListener());
                m_pAdSplashAd.load();
            }
        });
    }

    /**
     * The slot's accepted image size becomes the request's width and height exactly as given. The
     * extras are fixed string values that do not depend on the slot.
     */
    protected RequestParameters.Builder getParameters(AdSlot adSlot) {

        RequestParameters.Builder parameterBuilder = new RequestParameters.Builder();

        int imgAcceptedWidth = adSlot.getImgAcceptedWidth();
        int imgAcceptedHeight = adSlot.getImgAcceptedHeight();

        parameterBuilder.setHeight(imgAcceptedHeight);
        parameterBuilder.setWidth(imgAcceptedWidth);

        //开启请求广告自动填充下载前信息
        parameterBuilder.addExtra("fetchAd", "true");

        //设置摇一摇区域高宽 单位：dp
        parameterBuilder.addExtra("shake_logo_size", "80");

        //设置开屏可接受的超时时长，单位ms
        parameterBuilder.addExtra("timeout", "5000");

        //底部logo下方文字是否显示下载信息
        parameterBuilder.addExtra("displayDownloadInfo", "true");

        //下载弹窗是否使用ActivityDialog
        parameterBuilder.addExtra("use_dialog_frame", "true");

        return parameterBuilder;
    }

    protected SplashInteractionListener getListener() {

        return new SplashInteractionListener() {

            @Override
            public void onADLoaded() {
                isLoadSuccess = true;
                if (isBidding()) {
                    // The price arrives as a string. A null or unparsable value is swallowed and
                    // leaves 0.0, and negative values are clamped below.
                    String ecpmLevel = m_pAdSplashAd.getECPMLevel();
                    double eCPMLevel = 0.0d;

                    try {
                        eCPMLevel = Double.parseDouble(ecpmLevel);
                    } catch (Exception e) {

                    }

                    if (eCPMLevel < 0d) {
                        eCPMLevel = 0.0d;
                    }

                    callLoadSuccess(eCPMLevel); // 通知bidding广告加载成功结果

                } else {
                    callLoadSuccess();
                }
            }

            @Override
            public void onAdPresent() {
                callSplashAdShow();
            }

            @Override
            public void onAdDismissed() {
                callSplashAdDismiss();
            }

            @Override
            public void onAdClick() {
                callSplashAdClicked();
            }

            // No SDK code is available, so LOAD_ERROR is paired with the SDK's message.
            @Override
            public void onAdFailed(String s) {
                callLoadFail(Const.LOAD_ERROR, s);
            }

            @Override
            public void onLpClosed() {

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
     * Runs on the UI thread. The container's existing children are removed first so the splash is
     * shown alone in it, and nothing happens if either the ad or the container is null.
     */
    @Override
    public void showAd(final ViewGroup container) {
        ThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {

                if (m_pAdSplashAd != null && container != null) {
                    container.removeAllViews();
                    m_pAdSplashAd.show(container);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * destroy() is called before the reference is cleared; afterwards showAd does nothing and
     * isReadyCondition answers not ready.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (m_pAdSplashAd != null) {
            m_pAdSplashAd.destroy();
        }
        m_pAdSplashAd = null;
    }

    /**
     * Readiness here rests only on the ad existing and the SDK's isReady, checked on a pool thread
     * with a 500 ms wait. A timeout, exception or null result gives AD_IS_NOT_READY.
     */
    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {

        Future readyStatusFuture = ThreadUtils.runOnThreadPool(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                if (m_pAdSplashAd != null && m_pAdSplashAd.isReady()) {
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

    public boolean isBidding() {
        return getBiddingType() == 1;
    }

    /**
     * A win sends winnerPrice minus 1, clamped at zero, so 3.0 becomes "2.0"; a loss sends
     * biddingFail with an empty string. It expects load to have built the ad.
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
            m_pAdSplashAd.biddingSuccess(eCPMLevel + "");
        } else {
            m_pAdSplashAd.biddingFail("");
        }
    }
}
