// Stand-in for the Tencent GDT SDK's native express ad view (not on Maven Central): a coloured
// placeholder text view. render answers onRenderSuccess on the main looper; onADExposure once the
// rendered view is on a window, onADClicked on a click, and a long press (the ad's close mark)
// removes it: onADClosed. A placeholder has no price (getECPM -1); win and loss notifications are
// logged (tag "GDTAd").
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;

public class NativeExpressADView extends TextView {
    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean rendered;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setText("广告占位");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(66, 133, 244));
        setOnClickListener(v -> listener.onADClicked(this));
        setOnLongClickListener(v -> {
            if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
            listener.onADClosed(this);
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

    public void destroy() {
        rendered = false;
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            rendered = true;
            listener.onRenderSuccess(this);
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (rendered) new Handler(Looper.getMainLooper()).post(() -> listener.onADExposure(this));
    }
}
