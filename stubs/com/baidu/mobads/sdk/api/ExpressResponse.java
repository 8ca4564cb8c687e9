// Stand-in for the Baidu mobads SDK's feed template ad (not on Maven Central). Its view is the placeholder
// (adplaceholder.AdOverlay.build): render answers onAdRenderSuccess on the main looper, putting the view on a
// window onAdExposed, a click onAdClick; its "关闭" opens the dislike choice and picks it: onDislikeWindowShow,
// onDislikeItemClick("关闭"). Its price: BaiduBid.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import adplaceholder.AdOverlay;

public class ExpressResponse extends BaiduBid {
    private final FrameLayout view;
    private ExpressInteractionListener interaction;
    private ExpressDislikeListener dislike;

    ExpressResponse(Context context) {
        view = AdOverlay.build(context, "信息流广告占位", Color.rgb(52, 168, 83), () -> interaction.onAdClick(), () -> {
            dislike.onDislikeWindowShow();
            dislike.onDislikeItemClick("关闭");
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                new Handler(Looper.getMainLooper()).post(() -> interaction.onAdExposed());
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        interaction = listener;
    }

    public void setAdDislikeListener(ExpressDislikeListener listener) {
        dislike = listener;
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> interaction.onAdRenderSuccess(view, -1, -2));
    }

    public View getExpressAdView() {
        return view;
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String message, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }

    public interface ExpressDislikeListener {
        void onDislikeWindowShow();

        void onDislikeItemClick(String reason);

        void onDislikeWindowClose();
    }
}
