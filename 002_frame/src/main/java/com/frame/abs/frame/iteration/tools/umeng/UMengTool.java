/*
 * Stand-in for the wrapper over the UMeng analytics SDK, which can't be had here: it logs what it is given.
 */
package com.frame.abs.frame.iteration.tools.umeng;

public class UMengTool {

    //the signed-in user, for the analytics
    public static void login(String userId) {
        android.util.Log.i("UMengTool", "login " + userId);
    }

    //the app is about to kill its process (analytics data is saved first)
    public static void onKillProcess() {
        android.util.Log.i("UMengTool", "onKillProcess");
    }
}
