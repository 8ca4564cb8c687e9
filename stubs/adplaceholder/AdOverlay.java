// Part of the ad SDK stand-ins (GDT, CSJ/GroMore, Kuaishou, Baidu): the placeholder a full-screen ad lays over the
// activity, or puts in a given container (a splash). Child 0 is the ad (a click runs onClick); child 1 is "关闭":
// it removes the placeholder and runs onClose. onShown runs on the main looper once the placeholder is up.
package adplaceholder;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdOverlay {
    public static FrameLayout show(Activity activity, String text, int color, Runnable onClick, Runnable onClose,
                                   Runnable onShown) {
        FrameLayout box = build(activity, text, color, onClick, onClose);
        activity.addContentView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        new Handler(Looper.getMainLooper()).post(onShown);
        return box;
    }

    public static FrameLayout show(ViewGroup container, String text, int color, Runnable onClick, Runnable onClose,
                                   Runnable onShown) {
        FrameLayout box = build(container.getContext(), text, color, onClick, onClose);
        container.addView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        new Handler(Looper.getMainLooper()).post(onShown);
        return box;
    }

    /** The placeholder alone, for a stand-in that places it itself (an express ad's view). */
    public static FrameLayout build(Context context, String text, int color, Runnable onClick, Runnable onClose) {
        FrameLayout box = new FrameLayout(context);
        TextView ad = new TextView(context);
        ad.setText(text);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(color);
        ad.setOnClickListener(v -> onClick.run());
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setOnClickListener(v -> {
            if (box.getParent() == null) return;
            ((ViewGroup) box.getParent()).removeView(box);
            onClose.run();
        });
        box.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        box.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return box;
    }
}
