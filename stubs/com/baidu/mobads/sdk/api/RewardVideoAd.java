// Stand-in for the Baidu mobads SDK's reward video ad (not on Maven Central). load answers on the
// main looper: onAdFailed for an empty ad place id, otherwise onAdLoaded and onVideoDownloadSuccess.
// The ad is given only a context, so show adds its placeholder as a window of its own and answers
// onAdShow. Child 0 is the video: a click gives onAdClick. Child 1 is "关闭": it removes the
// window and the video counts as watched: onRewardVerify(true), playCompletion, onAdClose.
// Child 2 is "跳过": it removes the window half-way: onAdSkip, onAdClose. Its price: BaiduBid.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

public class RewardVideoAd extends BaiduBid {
    private final Context context;
    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private volatile boolean loaded;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adPlaceId == null || adPlaceId.isEmpty()) {
                listener.onAdFailed("no ad");
                return;
            }
            loaded = true;
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public boolean isReady() {
        return loaded;
    }

    public void show() {
        loaded = false;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        FrameLayout box = new FrameLayout(context);
        TextView ad = new TextView(context);
        ad.setText("激励视频广告占位");
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.rgb(52, 168, 83));
        ad.setOnClickListener(v -> listener.onAdClick());
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setOnClickListener(v -> {
            if (box.getParent() == null) return;
            windowManager.removeView(box);
            listener.onRewardVerify(true);
            listener.playCompletion();
            listener.onAdClose(1f);
        });
        TextView skip = new TextView(context);
        skip.setText("跳过");
        skip.setOnClickListener(v -> {
            if (box.getParent() == null) return;
            windowManager.removeView(box);
            listener.onAdSkip(0.5f);
            listener.onAdClose(0.5f);
        });
        box.addView(ad, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        box.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        box.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        windowManager.addView(box, new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY));
        new Handler(Looper.getMainLooper()).post(listener::onAdShow);
    }


    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdFailed(String message);

        void onAdLoaded();

        void onAdSkip(float playScale);

        void onRewardVerify(boolean rewardVerify);
    }
}
