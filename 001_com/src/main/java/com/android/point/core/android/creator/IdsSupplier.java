package com.android.point.core.android.creator;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.android.point.core.BinderProxy;

/**
 * Vendor id service read by FreemeOaidProvider.
 */
public interface IdsSupplier extends IInterface {
    String getOAID() throws RemoteException;

    /**
     * Client side only: the SDK binds the vendor's service and serves none.
     */
    final class Stub {
        public static final String DESCRIPTOR = IdsSupplier.class.getName();

        public static IdsSupplier asInterface(IBinder binder) {
            return binder == null ? null : new Proxy(binder);
        }

        static class Proxy extends BinderProxy implements IdsSupplier {
            Proxy(IBinder remote) {
                super(remote, DESCRIPTOR);
            }

            @Override
            public String getOAID() throws RemoteException {
                return callString(0, null);
            }
        }
    }
}
