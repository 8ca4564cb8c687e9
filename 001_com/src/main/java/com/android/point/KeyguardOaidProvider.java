package com.android.point;

import android.app.KeyguardManager;
import android.content.Context;

import java.util.Objects;

/**
 * Gets the OAID by calling methods on KeyguardManager through reflection. Those methods exist only
 * on some builds.
 */
public class KeyguardOaidProvider implements OaidProvider {
    public final Context context;
    public final KeyguardManager keyguardManager;

    public KeyguardOaidProvider(Context context) {
        this.context = context;
        this.keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
    }

    @Override
    public boolean isSupport() {
        if (context == null) {
            return false;
        }
        if (keyguardManager == null) {
            return false;
        }
        try {
            // A missing method, or a null result, throws and yields false.
            return (Boolean) Objects.requireNonNull(keyguardManager.getClass().getDeclaredMethod("isSupported").invoke(keyguardManager));
        } catch (Throwable e) {
            PointLog.logThrowable(e);
            return false;
        }
    }

    @Override
    public void requestOaid(IdCallback idCallback) {
        Exception exception;
        if (context == null) {
            exception = new Exception(PointConfig.getInstance().getKey().getAid_error());
        } else if (keyguardManager != null) {
            try {
                Object result = keyguardManager.getClass().getDeclaredMethod(PointConfig.getInstance().getKey().getCoosea2()).invoke(keyguardManager);
                if (result != null) {
                    // Success is reported straight to OaidHelper. idCallback is used only for
                    // failures.
                    OaidHelper.notifySuccess(result.toString());
                    return;
                }
                ((ErrorCallback) idCallback).onError(new Throwable(PointConfig.getInstance().getKey().getAid_error_context()));
                return;
            } catch (Throwable e) {
                PointLog.logThrowable(e);
                ((ErrorCallback) idCallback).onError(e);
                return;
            }
        } else {
            // Without a KeyguardManager the failure is an IdProviderException, not a plain
            // Exception.
            exception = new IdProviderException(PointConfig.getInstance().getKey().getCoosea1());
        }
        ((ErrorCallback) idCallback).onError(exception);
    }
}
