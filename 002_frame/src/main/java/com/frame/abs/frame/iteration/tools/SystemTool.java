package com.frame.abs.frame.iteration.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers: empty checks, logging, time, clipboard, opening other apps.
 */
public class SystemTool {
    private static final String TAG = "abs";
    protected static String oaid = "";

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static void LogWarn(String text) {
        android.util.Log.w(TAG, String.valueOf(text));
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static void copyToClip(String text) {
        Context context = EnvironmentTool.getInstance().getApplicationContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    //opens a chat with the QQ number in the QQ app; false when no app takes it
    public static boolean toQQ(String qq) {
        return startView("mqqwpa://im/chat?chat_type=wpa&uin=" + qq);
    }

    public static boolean openBrowser(String url) {
        return startView(url);
    }

    protected static boolean startView(String uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            EnvironmentTool.getInstance().getApplicationContext().startActivity(intent);
            return true;
        } catch (Exception e) {
            LogWarn("no app for " + uri + " " + e);
            return false;
        }
    }

    //seconds since 1970 → text in the given format, e.g. (0, "yyyy-MM-dd") → "1970-01-01" in UTC+0
    public static String timeSecendToString(long seconds, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(seconds * 1000L));
    }

    //a time text from one format into another; "" when it does not parse
    public static String timeStringToString(String time, String fromFormat, String toFormat) {
        try {
            Date date = new SimpleDateFormat(fromFormat, Locale.CHINA).parse(time);
            return new SimpleDateFormat(toFormat, Locale.CHINA).format(date);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppName() {
        try {
            Context context = EnvironmentTool.getInstance().getApplicationContext();
            return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getOaid() {
        return oaid;
    }

    public static void setOaid(String oaid) {
        SystemTool.oaid = oaid == null ? "" : oaid;
    }
}
