package com.android.point;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.point.core.asus.msa.SupplementaryDID.IDidAidlInterface;

/**
 * Reads the OAID by binding to a vendor service whose action and component names come from Key.
 */
public class AsusOaidProvider implements OaidProvider {
    public final Context context;

    public AsusOaidProvider(Context context) {
        this.context = context;
    }

    @Override
    public void requestOaid(IdCallback idCallback) {
        Exception exception;
        // idCallback must be an ErrorCallback, because every failure path casts to it.
        if (context == null) {
            exception = new Exception(PointConfig.getInstance().getKey().getAid_error());
            ((ErrorCallback) idCallback).onError(exception);
            return;
        }
        try {
            Intent intent = new Intent(PointConfig.getInstance().getKey().getAsus2());
            intent.setComponent(new ComponentName(PointConfig.getInstance().getKey().getAsus3(), PointConfig.getInstance().getKey().getAsus4()));
            // The service result is delivered through OaidServiceConnection, not through the
            // return value of this method.
            OaidServiceConnection.bindOaidService(context, intent, idCallback, new OaidServiceConnection.OaidBinderReader() {
                @Override
                public String readOaid(IBinder iBinder) throws RemoteException {
                    IDidAidlInterface asInterface = IDidAidlInterface.Stub.asInterface(iBinder);
                    // Returns null when the binder can't be converted or the service reports no
                    // support.
                    if (asInterface == null || !asInterface.isSupport()) {
                        return null;
                    }
                    return asInterface.getOAID();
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
            // Supported means only that the vendor package is installed. A missing package throws
            // and yields false.
            if (context.getPackageManager().getPackageInfo(PointConfig.getInstance().getKey().getAsus1(), 0) != null) {
                supported = true;
            }
            return supported;
        } catch (Throwable e) {
            PointLog.logThrowable(e);
            return false;
        }
    }
}
