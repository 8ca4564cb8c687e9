// Stand-in for the ByteDance CSJ/GroMore SDK's express (banner / draw) ad (not on Maven Central).
// Its view is a coloured placeholder text view: render answers onRenderSuccess on the main looper,
// onAdShow comes once the view is on a window, onAdClicked on a click.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTNativeExpressAd {
    private final TextView view;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context) {
        view = new TextView(context);
        view.setText("广告占位");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(254, 44, 85));
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(view, 1);
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (listener != null) listener.onAdShow(view, 1);
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onRenderSuccess(view, view.getWidth(), view.getHeight());
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public MediationBaseManager getMediationManager() {
        return new MediationBaseManager();
    }

    public void destroy() {
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
