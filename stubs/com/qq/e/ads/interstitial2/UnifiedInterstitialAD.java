// Stand-in for the Tencent GDT SDK's interstitial ad (not on Maven Central). loadAD answers on the
// main looper: onNoAD for an empty position id, otherwise onADReceive and onRenderSuccess. show
// lays a placeholder over the activity (child 0: the ad, a click gives onADClicked; child 1:
// "关闭", which removes it and gives onADClosed) and answers onADOpened and onADExposure.
package com.qq.e.ads.interstitial2;

import adplaceholder.AdOverlay;
import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private FrameLayout box;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (posId == null || posId.isEmpty()) {
                listener.onNoAD(new AdError(5004, "no ad"));
                return;
            }
            listener.onADReceive();
            listener.onRenderSuccess();
        });
    }

    public void show(Activity activity) {
        box = AdOverlay.show(activity, "插屏广告占位", Color.rgb(66, 133, 244), () -> listener.onADClicked(), () -> {
            listener.onADClosed();
        }, () -> {
            listener.onADOpened();
            listener.onADExposure();
        });
    }

    public void destroy() {
        if (box != null && box.getParent() != null) ((ViewGroup) box.getParent()).removeView(box);
    }
}
