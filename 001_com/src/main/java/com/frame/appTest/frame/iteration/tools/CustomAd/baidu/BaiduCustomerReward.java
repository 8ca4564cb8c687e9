/*
 * Bridges a Baidu reward video ad into the mediation SDK's custom reward video loader. load builds
 * the ad on a pool thread with one listener passed to its constructor, then starts loading. That
 * listener reports load success, with a parsed price when bidding, or LOAD_ERROR on failure, and
 * forwards show, click, close, skip, completion and reward events. isLoadSuccess and
 * mRewardVideoAd are the state shared by the listener, isReadyCondition, showAd, receiveBidResult
 * and onDestroy.
 */
package com.frame.appTest.frame.iteration.tools.CustomAd.baidu;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;
import com.frame.appTest.frame.iteration.tools.CustomAd.Const;
import com.frame.appTest.frame.iteration.tools.ThreadUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class BaiduCustomerReward extends MediationCustomRewardVideoLoader {

    /**
     * True after onAdLoaded and false after onAdFailed; isReadyCondition requires it.
     */
    private boolean isLoadSuccess;
    /**
     * Built in load and cleared by onDestroy; while it is null, showAd does nothing and
     * isReadyCondition answers not ready.
     */
    protected RewardVideoAd mRewardVideoAd;

    /**
     * No check of the context type is made here, unlike the interstitial adapter. The call returns
     * at once, and results arrive through the listener.
     */
    @Override
    public void load(final Context context, final AdSlot adSlot, final MediationCustomServiceConfig mediationCustomServiceConfig) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // The listener is bound at construction, so every callback below refers to this
                // one ad instance.
                mRewardVideoAd = new RewardVideoAd(context, mediationCustomServiceConfig.getADNNetworkSlotId(), new RewardVideoAd.RewardVideoAdListener() {
                    @Override
                    public void onAdShow() {
                        callRewardVideoAdShow();
                    }

                    @Override
                    public void onAdClick() {
                        callRewardVideoAdClick();
                    }

                    @Override
                    public void onAdClose(float v) {
                        callRewardVideoAdClosed();
                    }

                    // The SDK gives no error code here, so the fixed LOAD_ERROR code is paired
                    // with the SDK's message.
                    @Override
                    public void onAdFailed(String s) {
                        isLoadSuccess = false;
                        callLoadFail(Const.LOAD_ERROR, s);
                    }

                    @Override
                    public void playCompletion() {
                        callRewardVideoComplete();
                    }

                    @Override
                    public void onVideoDownloadSuccess() {

                    }

                    @Override
                    public void onAdLoaded() {
                        isLoadSuccess = true;
                        if (isBidding()) {
                            double eCPMLevel = 0.0d;

                            try {
                                // A null or unparsable price string is swallowed and leaves 0.0,
                                // so "abc" is reported as 0.0, and "-2" is clamped to 0.0 below.
                                eCPMLevel = Double.parseDouble(mRewardVideoAd.getECPMLevel());
                            } catch (Exception e) {

                            }

                            if (eCPMLevel < 0d) {
                                eCPMLevel = 0.0d;
                            }

                            callLoadSuccess(eCPMLevel);  // 通知bidding广告加载成功结果

                        } else {
                            callLoadSuccess();
                        }
                    }

                    @Override
                    public void onVideoDownloadFailed() {

                    }

                    @Override
                    public void onAdSkip(float v) {
                        callRewardVideoSkippedVideo();
                    }

                    // The reward item reports rewardVerify true whatever flag the SDK passes. It
                    // takes its amount and name from the AdSlot, or 0 and an empty string when the
                    // slot is null.
                    @Override
                    public void onRewardVerify(boolean b) {

                        callRewardVideoRewardVerify(new MediationRewardItem() {
                            @Override
                            public float getAmount() {
                                if (adSlot != null) {
                                    return adSlot.getRewardAmount();
                                } else {
                                    return 0.0f;
                                }
                            }

                            @Override
                            public String getRewardName() {
                                if (adSlot != null) {
                                    return adSlot.getRewardName();
                                } else {
                                    return "";
                                }

                            }

                            @Override
                            public Map<String, Object> getCustomData() {
                                // A new empty map is returned on each call.
                                return new HashMap<>();
                            }

                            @Override
                            public boolean rewardVerify() {
                                return true;
                            }
                        });
                    }
                });
                mRewardVideoAd.load();
            }
        });
    }

    /**
     * Baidu's show() takes no Activity, so the argument is not used. The call is posted to the UI
     * thread and skipped if no ad exists.
     */
    @Override
    public void showAd(final Activity activity) {
        ThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                if (mRewardVideoAd != null) {
                    mRewardVideoAd.show();
                }
            }
        });
    }

    /**
     * Ready needs an ad, the SDK's isReady and a recorded load success. The check runs on a pool
     * thread while the caller waits at most 500 ms; a timeout, interruption, exception or null
     * result gives AD_IS_NOT_READY.
     */
    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {

        Future readyStatusFuture = ThreadUtils.runOnThreadPool(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                if (mRewardVideoAd != null && mRewardVideoAd.isReady() && isLoadSuccess) {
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

    /**
     * Dropping the reference makes later showAd calls do nothing and makes isReadyCondition answer
     * not ready.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        mRewardVideoAd = null;
    }

    public boolean isBidding() {
        return getBiddingType() == 1;
    }

    /**
     * Reports the auction outcome to the ad. A win sends winnerPrice minus 1, clamped at zero, so
     * 10.0 becomes "9.0" and 0.4 becomes "0.0"; a loss sends biddingFail with an empty string. It
     * expects load to have built mRewardVideoAd.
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
            mRewardVideoAd.biddingSuccess(eCPMLevel + "");
        } else {
            mRewardVideoAd.biddingFail("");
        }
    }
}
