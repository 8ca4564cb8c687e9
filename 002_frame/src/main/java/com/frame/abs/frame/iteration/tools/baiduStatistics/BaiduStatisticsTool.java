/*
 * Stand-in for the wrapper over the Baidu mobile statistics SDK, which can't be had here: it logs what it is given.
 */
package com.frame.abs.frame.iteration.tools.baiduStatistics;

public class BaiduStatisticsTool {

    //an exception the app caught, for the crash statistics
    public static void recordException(Throwable e) {
        android.util.Log.w("BaiduStatisticsTool", "recordException " + e);
    }
}
