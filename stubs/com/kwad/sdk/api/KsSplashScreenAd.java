// Stand-in for the Kuaishou ad SDK's splash ad (not on Maven Central). Its view is a coloured
// placeholder text view: once it is on a window it answers onAdShowStart on the main looper and,
// 5 seconds later, onAdShowEnd; a click gives onAdClicked.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class KsSplashScreenAd {
    KsSplashScreenAd() {
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        TextView view = new TextView(context);
        view.setText("开屏广告占位");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(255, 102, 0));
        view.setOnClickListener(v -> listener.onAdClicked());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(listener::onAdShowStart);
                handler.postDelayed(listener::onAdShowEnd, 5000);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();
    }
}
