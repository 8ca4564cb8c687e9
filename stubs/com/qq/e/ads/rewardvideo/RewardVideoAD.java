// Stand-in for the Tencent GDT SDK's reward video ad (not on Maven Central). loadAD answers on the
// main looper: onError for an empty position id, otherwise onADLoad and onVideoCached. showAD lays
// a placeholder over the activity and answers onADShow and onADExpose. Child 0 is the video: a
// click gives onADClick. Child 1 is "关闭": it removes the placeholder and the video counts as
// watched: onReward, onVideoComplete, onADClose.
package com.qq.e.ads.rewardvideo;

import adplaceholder.AdOverlay;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (posId == null || posId.isEmpty()) {
                listener.onError(new AdError(5004, "no ad"));
                return;
            }
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD(Activity activity) {
        AdOverlay.show(activity, "激励视频广告占位", Color.rgb(66, 133, 244), () -> listener.onADClick(), () -> {
            listener.onReward(new HashMap<>());
            listener.onVideoComplete();
            listener.onADClose();
        }, () -> {
            listener.onADShow();
            listener.onADExpose();
        });
    }

    // a placeholder earns nothing
    public int getECPM() {
        return 0;
    }
}
