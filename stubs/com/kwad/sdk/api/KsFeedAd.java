// Stand-in for the Kuaishou ad SDK's feed ad (not on Maven Central). Its view is a coloured
// placeholder text view: onAdShow comes on the main looper once it is on a window, onAdClicked on
// a click.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class KsFeedAd {
    private AdInteractionListener listener;

    KsFeedAd() {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        TextView view = new TextView(context);
        view.setText("广告占位");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(255, 102, 0));
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked();
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (listener != null) listener.onAdShow();
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDislikeClicked();
    }
}
