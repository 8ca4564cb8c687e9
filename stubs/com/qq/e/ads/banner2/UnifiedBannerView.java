// Stand-in for the Tencent GDT SDK's banner view (not on Maven Central). The banner is a plain
// coloured placeholder text view. loadAD answers on the main looper: onNoAD for an empty position
// id, otherwise onADReceive; onADExposure once it is on a window, onADClicked on a click, and a long
// press (the banner's close mark) removes it: onADClosed. A placeholder has no price (getECPM -1);
// win and loss notifications are logged (tag "GDTAd").
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public class UnifiedBannerView extends TextView {
    private final String posId;
    private final UnifiedBannerADListener listener;
    private boolean loaded;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(66, 133, 244));
        setOnClickListener(v -> listener.onADClicked());
        setOnLongClickListener(v -> {
            if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
            listener.onADClosed();
            return true;
        });
    }

    public int getECPM() {
        return -1;
    }

    public void sendWinNotification(Map<String, Object> extra) {
        Log.i("GDTAd", "win " + extra);
    }

    public void sendLossNotification(Map<String, Object> extra) {
        Log.i("GDTAd", "loss " + extra);
    }

    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (posId == null || posId.isEmpty()) {
                listener.onNoAD(new AdError(5004, "no ad"));
                return;
            }
            loaded = true;
            setText("广告占位");
            listener.onADReceive();
        });
    }

    public boolean isValid() {
        return loaded;
    }

    public void destroy() {
        loaded = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) new Handler(Looper.getMainLooper()).post(listener::onADExposure);
    }
}
