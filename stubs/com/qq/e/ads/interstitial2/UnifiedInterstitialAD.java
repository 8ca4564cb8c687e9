// Stand-in for the Tencent GDT SDK's interstitial ad (not on Maven Central). loadAD answers on the
// main looper: onNoAD for an empty position id, otherwise onADReceive and onRenderSuccess. show
// lays a placeholder over the activity (child 0: the ad, a click gives onADClicked; child 1:
// "关闭", which removes it and gives onADClosed) and answers onADOpened and onADExposure.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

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
        box = new FrameLayout(activity);
        TextView ad = new TextView(activity);
        ad.setText("插屏广告占位");
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.rgb(66, 133, 244));
        ad.setOnClickListener(v -> listener.onADClicked());
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setOnClickListener(v -> {
            if (box.getParent() == null) return;
            ((ViewGroup) box.getParent()).removeView(box);
            listener.onADClosed();
        });
        box.addView(ad, new FrameLayout.LayoutParams(-1, -1));
        box.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        activity.addContentView(box, new ViewGroup.LayoutParams(-1, -1));
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onADOpened();
            listener.onADExposure();
        });
    }

    public void destroy() {
        if (box != null && box.getParent() != null) ((ViewGroup) box.getParent()).removeView(box);
    }
}
