/*
 * Stand-in for the Duoyou task SDK's copy of the xUtils density helper (not on Maven Central): pixels to dp
 * at the screen's density, rounded.
 */
package com.duoyou.task.sdk.xutils.common.util;

import android.content.res.Resources;

public class DensityUtil {
    public static int px2dip(float pxValue) {
        return (int) (pxValue / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
