/*
 * Stand-in for the Kuaishou attribution SDK's channel reader (not on Maven Central): it would read the
 * channel written into the installed APK. This build writes none, so there is no channel to read.
 */
package com.kwai.monitor.payload;

import android.content.Context;

public class TurboHelper {
    /** The APK's channel; "" when the APK carries none (callers then keep their own). */
    public static String getChannel(Context context) {
        return "";
    }
}
