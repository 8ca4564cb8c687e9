package com.android.point.core.asus.msa.SupplementaryDID;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.android.point.core.BinderProxy;

/**
 * Vendor id service read by AsusOaidProvider.
 */
public interface IDidAidlInterface extends IInterface {
    boolean isSupport() throws RemoteException;

    String getOAID() throws RemoteException;

    /**
     * Client side only: the SDK binds the vendor's service and serves none.
     */
    final class Stub {
        public static final String DESCRIPTOR = IDidAidlInterface.class.getName();

        public static IDidAidlInterface asInterface(IBinder binder) {
            return binder == null ? null : new Proxy(binder);
        }

        static class Proxy extends BinderProxy implements IDidAidlInterface {
            Proxy(IBinder remote) {
                super(remote, DESCRIPTOR);
            }

            @Override
            public boolean isSupport() throws RemoteException {
                return callBoolean(0, null);
            }

            @Override
            public String getOAID() throws RemoteException {
                return callString(1, null);
            }
        }
    }
}
