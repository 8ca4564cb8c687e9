/*
 * Writes to android Log only while PointConfig.initialized is true, which initSdk sets from its
 * flag. Null or empty messages are logged as "". TAG is read from the key table once, when the
 * class loads, so PointConfig must be able to supply its key on first use. The exception helpers
 * log only the message, not the stack trace.
 */
package com.android.point;

import android.text.TextUtils;
import android.util.Log;

/**
 * <p>日志输出</p>
 */
public class PointLog {
    public static final String TAG = PointConfig.getInstance().getKey().getTag();

    public static void info(String msg) {
        if (PointConfig.getInstance().initialized) {
            Log.d(TAG, TextUtils.isEmpty(msg) ? "" : msg);
        }
    }

    public static void error(String msg) {
        if (PointConfig.getInstance().initialized) {
            Log.e(TAG, TextUtils.isEmpty(msg) ? "" : msg);
        }
    }

    /**
     * <p>输出异常信息</p>
     */
    public static void logException(Exception e) {
        if (PointConfig.getInstance().initialized) {
            Log.e(TAG, TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage());
        }
    }

    /**
     * <p>输出异常信息</p>
     */
    public static void logThrowable(Throwable e) {
        if (PointConfig.getInstance().initialized) {
            Log.e(TAG, TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage());
        }
    }
}
