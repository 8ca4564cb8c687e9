package com.android.point;

import android.content.Context;
import android.media.MediaDrm;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * <p>设备标识: OAID 请求, 超时, 主线程与后台任务, 设备 id</p>
 * One OAID request is pending at a time (oaidCallback). Its first result, or the timeout, ends it;
 * later results find no callback and are dropped.
 */
public class OaidHelper {
    public static final long TIMEOUT_MILLIS = 5000;
    public static final UUID WIDEVINE_UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);

    public static OaidLoader.Listener oaidCallback;
    public static OaidProvider provider;

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    public static final TimeoutTask timeoutTask = new TimeoutTask();

    /**
     * Fetches the OAID ahead of the first page, so it is cached when one opens.
     */
    public static void init(Context context) {
        requestOaid(context.getApplicationContext(), null);
    }

    /**
     * Always asks the provider; the callback gets the OAID, or null on failure, on the main thread.
     */
    public static void requestOaid(Context context, PermissionHelper.Callback callback) {
        OaidLoader loader = new OaidLoader();
        OaidLoader.requestOaid(loader, context, new RetryOaidListener(loader, new OaidListenerAdapter(callback), context));
    }

    /**
     * A known OAID (fetched before, or set by the host) answers at once; otherwise one is requested.
     */
    public static void getIdentifier(Context context, PermissionHelper.Callback callback) {
        String oaid = PointConfig.getInstance().getAccountId();
        if (StringUtils.isValid(oaid)) {
            callback.onResult(oaid);
        } else {
            requestOaid(context, callback);
        }
    }

    /**
     * The provider for the device maker, else the vendor service found installed, else null.
     */
    public static OaidProvider createProvider(Context context) {
        String maker = (Build.MANUFACTURER + " " + Build.BRAND).toUpperCase(Locale.ROOT);
        if (maker.contains("ASUS")) {
            return new AsusOaidProvider(context);
        }
        if (maker.contains("COOLPAD")) {
            return new CoolpadOaidProvider(context);
        }
        if (maker.contains("COOSEA")) {
            return new KeyguardOaidProvider(context);
        }
        OaidProvider freeme = new FreemeOaidProvider(context);
        return freeme.isSupport() ? freeme : null;
    }

    /**
     * Started after the request is issued; a provider that already answered left no callback.
     */
    public static synchronized void startTimeoutTimer() {
        if (oaidCallback != null) {
            mainHandler.postDelayed(timeoutTask, TIMEOUT_MILLIS);
        }
    }

    public static void notifySuccess(String oaid) {
        OaidLoader.Listener listener = takeCallback();
        if (listener != null) {
            listener.onSuccess(oaid);
            listener.onFinish();
        }
    }

    public static void notifyError(int code, String message) {
        OaidLoader.Listener listener = takeCallback();
        if (listener != null) {
            listener.onError(code, message);
            listener.onFinish();
        }
    }

    public static synchronized OaidLoader.Listener takeCallback() {
        mainHandler.removeCallbacks(timeoutTask);
        OaidLoader.Listener listener = oaidCallback;
        oaidCallback = null;
        return listener;
    }

    public static void postOnMainThread(BaseTask task) {
        mainHandler.post(new TaskRunnable(task));
    }

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * ANDROID_ID, or "" where there is none (callers build on it).
     */
    public static String getDeviceIdentifier() {
        try {
            String id = Settings.Secure.getString(PointConfig.getInstance().getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Throwable e) {
            PointLog.logThrowable(e);
            return "";
        }
    }

    /**
     * The Widevine device id in hex, or null where there is none.
     */
    public static String getDrmDeviceId() {
        MediaDrm drm = null;
        try {
            drm = new MediaDrm(WIDEVINE_UUID);
            return StringUtils.hex(drm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID));
        } catch (Throwable e) {
            PointLog.logThrowable(e);
            return null;
        } finally {
            if (drm != null) {
                if (Build.VERSION.SDK_INT >= 28) {
                    drm.close();
                } else {
                    drm.release();
                }
            }
        }
    }

    /**
     * The IMEI of each slot that has one, comma-joined.
     */
    public static String getImeiList(Context context, TelephonyManager tm, int phoneCount) {
        StringBuilder list = new StringBuilder();
        for (int slot = 0; slot < phoneCount; slot++) {
            try {
                String imei = Build.VERSION.SDK_INT >= 26 ? tm.getImei(slot) : tm.getDeviceId(slot);
                if (StringUtils.isValid(imei)) {
                    list.append(list.length() > 0 ? "," : "").append(imei);
                }
            } catch (Throwable e) {
                PointLog.logThrowable(e);
            }
        }
        return list.toString();
    }

    public static String getPhoneImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return Build.VERSION.SDK_INT >= 26 ? tm.getImei() : tm.getDeviceId();
        } catch (Throwable e) {
            PointLog.logThrowable(e);
            return null;
        }
    }
}
