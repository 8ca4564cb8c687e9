package com.android.lib;

/**
 * Stand-in for the library that supplies the offer-wall SDK's Base64 text (read into
 * com.android.point.core.bean.Key). That text is not in the repo, so this returns none and the SDK
 * runs with its empty Key.
 */
public class LSLib {
    public static String content() {
        return null;
    }
}
