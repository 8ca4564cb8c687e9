package com.android.point;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.point.core.coolpad.deviceidsupport.IDeviceIdManager;

/**
 * Reads the OAID through a vendor device-id service. Package and class names come from Key.
 */
public class CoolpadOaidProvider implements OaidProvider {
    public final Context context;

    public CoolpadOaidProvider(Context context) {
        // Only an application context is kept, so the provider never holds an Activity. A null
        // context throws here.
        this.context = context instanceof Application ? context : context.getApplicationContext();
    }

    @Override
    public void requestOaid(IdCallback idCallback) {
        Exception exception;
        // idCallback must be an ErrorCallback, because the failure paths cast to it.
        if (context == null) {
            exception = new Exception(PointConfig.getInstance().getKey().getAid_error());
            ((ErrorCallback) idCallback).onError(exception);
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(PointConfig.getInstance().getKey().getCoolpad1(), PointConfig.getInstance().getKey().getCoolpad2()));
            OaidServiceConnection.bindOaidService(context, intent, idCallback, new OaidServiceConnection.OaidBinderReader() {
                @Override
                public String readOaid(IBinder iBinder) throws RemoteException {
                    IDeviceIdManager asInterface = IDeviceIdManager.Stub.asInterface(iBinder);
                    if (asInterface != null) {
                        // The service is asked for the OAID of this app's own package.
                        return asInterface.getOAID(CoolpadOaidProvider.this.context.getPackageName());
                    }
                    return null;
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            ((ErrorCallback) idCallback).onError(e);
        }
    }

    @Override
    public boolean isSupport() {
        Context context = this.context;
        boolean supported = false;
        if (context == null) {
            return false;
        }
        try {
            // Support is judged only by whether the vendor package is installed.
            if (context.getPackageManager().getPackageInfo(PointConfig.getInstance().getKey().getCoolpad1(), 0) != null) {
                supported = true;
            }
            return supported;
        } catch (Throwable e) {
            PointLog.logThrowable(e);
            return false;
        }
    }
}
