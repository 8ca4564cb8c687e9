package com.android.point.core.google.android.gms.ads.identifier.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.android.point.core.BinderProxy;

/**
 * Advertising id service read by GmsOaidProvider.
 */
public interface IAdvertisingIdService extends IInterface {
    String getId() throws RemoteException;

    boolean isLimitAdTrackingEnabled(boolean param) throws RemoteException;

    /**
     * Client side only: the SDK binds the vendor's service and serves none.
     */
    final class Stub {
        public static final String DESCRIPTOR = IAdvertisingIdService.class.getName();

        public static IAdvertisingIdService asInterface(IBinder binder) {
            return binder == null ? null : new Proxy(binder);
        }

        static class Proxy extends BinderProxy implements IAdvertisingIdService {
            Proxy(IBinder remote) {
                super(remote, DESCRIPTOR);
            }

            @Override
            public String getId() throws RemoteException {
                return callString(0, null);
            }

            @Override
            public boolean isLimitAdTrackingEnabled(boolean param) throws RemoteException {
                return callBoolean(1, param);
            }
        }
    }
}
