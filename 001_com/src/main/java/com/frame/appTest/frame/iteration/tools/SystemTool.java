package com.frame.appTest.frame.iteration.tools;

import android.content.Context;

/**
 * 系统相关的静态工具：判空、日志、APK 版本。
 */
public class SystemTool {
    private static final String TAG = "appTest";
    //调试开关：打开后 LogManagement 打印并写 error.log
    public static boolean isOpenLog = false;

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static void LogWarn(String text) {
        android.util.Log.w(TAG, String.valueOf(text));
    }

    public static void LogException(Exception e) {
        android.util.Log.e(TAG, String.valueOf(e), e);
    }

    //正在运行的 APK 的版本名（versionName），取不到时为空串
    public static String getApkVersion() {
        try {
            Context context = EnvironmentTool.getInstance().getApplicationContext();
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }
}
