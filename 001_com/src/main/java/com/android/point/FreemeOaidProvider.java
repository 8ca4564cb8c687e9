package com.android.point;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.point.core.android.creator.IdsSupplier;

/**
 * Binds to a vendor id service located by action and package, both read from Key.
 */
public class FreemeOaidProvider implements OaidProvider {
    public final Context context;

    public FreemeOaidProvider(Context context) {
        this.context = context;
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
            Intent intent = new Intent(PointConfig.getInstance().getKey().getFreeme2());
            intent.setPackage(PointConfig.getInstance().getKey().getFreeme1());
            // The OAID reaches the caller through OaidServiceConnection.
            OaidServiceConnection.bindOaidService(context, intent, idCallback, new OaidServiceConnection.OaidBinderReader() {
                @Override
                public String readOaid(IBinder iBinder) throws RemoteException {
                    IdsSupplier asInterface = IdsSupplier.Stub.asInterface(iBinder);
                    // A binder that can't be converted yields null rather than an error.
                    if (asInterface != null) {
                        return asInterface.getOAID();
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
            // Support means only that the package is installed. A missing package throws and
            // returns false.
            if (context.getPackageManager().getPackageInfo(PointConfig.getInstance().getKey().getFreeme1(), 0) != null) {
                supported = true;
            }
            return supported;
        } catch (Throwable e) {
            PointLog.logThrowable(e);
            return false;
        }

    }
}
