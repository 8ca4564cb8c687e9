package com.frame.boostsdk.frame.iteration.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Collection;
import java.util.Locale;

/**
 * 系统相关的静态工具：判空、日志、时间、设备信息。
 */
public class SystemTool {
    private static final String TAG = "boostsdk";
    //调试开关：打开后 LogManagement 写 error.log，广告 SDK 以调试模式启动
    public static boolean isOpenLog = false;
    protected static String oaid = "";

    public static boolean isIsOpenLog() {
        return isOpenLog;
    }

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

    public static void LogException(Exception e) {
        android.util.Log.e(TAG, String.valueOf(e), e);
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    //倒计时显示：秒数 → "分:秒"，如 65 → "01:05"
    public static String timeSecendDisplayToStringM(long seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static void copyToClip(String text) {
        Context context = EnvironmentTool.getInstance().getApplicationContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static String getAppName() {
        try {
            Context context = EnvironmentTool.getInstance().getApplicationContext();
            return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        } catch (Exception e) {
            return "";
        }
    }

    //系统版本名，如 "14"
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    //系统 API 级别，如 34
    public static int SystemVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static void setOaid(String oaid) {
        SystemTool.oaid = oaid;
    }

    public static String getAndoridID() {
        try {
            Context context = EnvironmentTool.getInstance().getApplicationContext();
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    //以下设备号在没有权限或系统不再提供时为空串
    public static String getDeviceId() {
        try {
            String id = getTelephony(EnvironmentTool.getInstance().getApplicationContext()).getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getImei() {
        try {
            String id = getTelephony(EnvironmentTool.getInstance().getApplicationContext()).getImei();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    //卡槽 slot（0/1）的 IMEI
    public static String getIMEI(Context context, int slot) {
        try {
            String id = getTelephony(context).getImei(slot);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    private static TelephonyManager getTelephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
