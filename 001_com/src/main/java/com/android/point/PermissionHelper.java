/*
 * Lazily created singleton that checks manifest declarations and runtime grants and holds a single
 * pending Callback. notifyResult, notifyFlag and notifyCallback each clear the field before
 * invoking it. A callback therefore fires at most once, and it may set a new callback from inside
 * itself. fetchDeviceId prefers a valid IMEI when the permission is granted. Otherwise it requests
 * an OAID and falls back to the device identifier when that is invalid.
 */
package com.android.point;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

/**
 * <p>权限助手</p>
 */
public final class PermissionHelper {
    /**
     * Volatile so the double-checked locking in getInstance never exposes a partly constructed
     * instance to another thread.
     */
    public volatile static PermissionHelper instance;

    public Callback callback;

    public static PermissionHelper getInstance() {
        if (instance == null) {
            synchronized (PermissionHelper.class) {
                if (instance == null) {
                    instance = new PermissionHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 检测是否在androidManifest中声明了该权限
     */
    public boolean isPermissionDeclared(Context context, String permission) {
        // An empty or null permission name returns false without querying PackageManager.
        if (TextUtils.isEmpty(permission)) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        try {
            // requestedPermissions holds the manifest's requested permissions and may be null when
            // there are none. Any lookup failure is printed and treated as not declared.
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] permissions = packageInfo.requestedPermissions;
            if (permissions != null && permissions.length > 0) {
                for (String declaredPermission : permissions) {
                    if (declaredPermission.equals(permission)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 检测是否拥有了该权限
     */
    public boolean isPermissionGranted(Context context, String permission) {
        // Checks only the runtime grant state. A permission that is missing from the manifest is
        // also reported as not granted.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Both methods are no-ops by default, so a subclass overrides only the result it expects, a
     * device id or a grant flag.
     */
    public static abstract class Callback {
        public void onResult(String deviceId) {
        }

        public void onFlag(boolean granted) {
        }
    }

    public final void fetchDeviceId(Context context, boolean granted) {
        String imei = null;
        if (granted) {
            imei = OaidHelper.getPhoneImei(context);
            if (StringUtils.isValid(imei)) {
                notifyResult(imei);
                return;
            }
        }
        // Reached when the permission is not granted or the IMEI is invalid. The OAID result, or
        // the device identifier when the OAID is invalid, goes to the pending callback.
        OaidHelper.requestOaid(context, new Callback() {
            @Override
            public void onResult(String s) {
                String result = StringUtils.isValid(s) ? s : OaidHelper.getDeviceIdentifier();
                notifyCallback(PermissionHelper.this, result);
            }
        });
    }

    public final void notifyResult(String deviceId) {
        if (callback != null) {
            // Taken into a local and cleared before the call, so the pending callback runs only
            // once even if notify is called again.
            Callback cb = callback;
            callback = null;
            cb.onResult(deviceId);
        }
    }

    public final void notifyFlag(boolean flag) {
        if (callback != null) {
            Callback cb = callback;
            callback = null;
            cb.onFlag(flag);
        }
    }

    public static void notifyCallback(PermissionHelper owner, String s) {
        if (owner.callback != null) {
            Callback callback = owner.callback;
            owner.callback = null;
            callback.onResult(s);
        }
    }
}
