// Part of the ad SDK stand-ins (GDT, CSJ/GroMore, Kuaishou): the placeholder a full-screen ad lays over the
// activity. Child 0 is the ad (a click runs onClick); child 1 is "关闭": it removes the placeholder and runs
// onClose. onShown runs on the main looper once the placeholder is up.
package adplaceholder;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdOverlay {
    public static FrameLayout show(Activity activity, String text, int color, Runnable onClick, Runnable onClose,
                                   Runnable onShown) {
        FrameLayout box = new FrameLayout(activity);
        TextView ad = new TextView(activity);
        ad.setText(text);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(color);
        ad.setOnClickListener(v -> onClick.run());
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setOnClickListener(v -> {
            if (box.getParent() == null) return;
            ((ViewGroup) box.getParent()).removeView(box);
            onClose.run();
        });
        box.addView(ad, new FrameLayout.LayoutParams(-1, -1));
        box.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        activity.addContentView(box, new ViewGroup.LayoutParams(-1, -1));
        new Handler(Looper.getMainLooper()).post(onShown);
        return box;
    }
}
