/*
 * Returns the status bar height in pixels, taken from the platform "status_bar_height" dimension.
 * A missing resource gives 0. An exception gives a computed 25dp fallback. The key-table strings
 * are read once when the singleton is built.
 */
package com.android.point;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * <p>状态栏高度获取</p>
 */
public class StatusBarHelper {
    public final String uiCode = PointConfig.getInstance().getKey().getUi_code();
    public final String uiName = PointConfig.getInstance().getKey().getUi_name();
    public final String uiStorage = PointConfig.getInstance().getKey().getUi_storage();

    public int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            Resources resource = context.getApplicationContext().getResources();
            // An identifier of 0 means the dimension does not exist, and result then stays 0.
            int resId = resource.getIdentifier("status_bar_height", "dimen", "android");
            if (resId > 0) {
                result = context.getApplicationContext().getResources().getDimensionPixelSize(resId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DisplayMetrics metrics = PointConfig.getInstance().getContext().getResources().getDisplayMetrics();
            // The fallback is 25dp rounded to pixels using the PointConfig context rather than the
            // argument. For example, density 2.75 gives 25 × 2.75 + 0.5 = 69.25, which truncates
            // to 69 px.
            result = (int) (25 * metrics.density + 0.5f);
        }
        return result;
    }

    public volatile static StatusBarHelper instance;

    public static StatusBarHelper getInstance() {
        if (instance == null) {
            synchronized (StatusBarHelper.class) {
                if (instance == null) {
                    instance = new StatusBarHelper();
                }
            }
        }
        return instance;
    }
}
