package com.belredex.xqll.frame.iteration.tools;

import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Collection;

/**
 * 系统相关的静态工具：判空、日志、系统版本、安装检测。
 */
public class SystemTool {
    private static final String TAG = "belredex";

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static void LogWarn(String text) {
        android.util.Log.w(TAG, String.valueOf(text));
    }

    public static void LogError(String text) {
        android.util.Log.e(TAG, String.valueOf(text));
    }

    //系统 API 级别，如 34
    public static int SystemVersion() {
        return Build.VERSION.SDK_INT;
    }

    //本机是否装有该包名的应用
    public static boolean isInstall(String packageName) {
        if (isEmpty(packageName) || EnvironmentTool.getInstance().getApplicationContext() == null) {
            return false;
        }
        try {
            EnvironmentTool.getInstance().getApplicationContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
