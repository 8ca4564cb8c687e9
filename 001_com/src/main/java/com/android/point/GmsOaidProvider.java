package com.android.point;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.point.core.google.android.gms.ads.identifier.internal.IAdvertisingIdService;

/**
 * Reads the advertising id from the Google Play services identifier service. The action and
 * package come from Key.
 */
public class GmsOaidProvider implements OaidProvider {
    public final Context context;

    public GmsOaidProvider(Context context) {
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
            Intent intent = new Intent(PointConfig.getInstance().getKey().getGms2());
            intent.setPackage(PointConfig.getInstance().getKey().getGms3());
            OaidServiceConnection.bindOaidService(context, intent, idCallback, new OaidServiceConnection.OaidBinderReader() {
                @Override
                public String readOaid(IBinder iBinder) throws RemoteException {
                    IAdvertisingIdService asInterface = IAdvertisingIdService.Stub.asInterface(iBinder);
                    if (asInterface != null) {
                        // When limit-ad-tracking is on, this only logs. The id is still returned.
                        if (asInterface.isLimitAdTrackingEnabled(true)) {
                            PointLog.error(PointConfig.getInstance().getKey().getGms4());
                        }
                        return asInterface.getId();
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
            // Support is judged by the package named by getGms1, which differs from the getGms3
            // package used for binding.
            if (context.getPackageManager().getPackageInfo(PointConfig.getInstance().getKey().getGms1(), 0) != null) {
                supported = true;
            }
            return supported;
        } catch (Throwable e) {
            PointLog.logThrowable(e);
            return false;
        }
    }
}
