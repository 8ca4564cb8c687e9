package com.android.point.core.coolpad.deviceidsupport;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.android.point.core.BinderProxy;

/**
 * Vendor id service read by CoolpadOaidProvider.
 */
public interface IDeviceIdManager extends IInterface {
    String getOAID(String packageName) throws RemoteException;

    /**
     * Client side only: the SDK binds the vendor's service and serves none.
     */
    final class Stub {
        public static final String DESCRIPTOR = IDeviceIdManager.class.getName();

        public static IDeviceIdManager asInterface(IBinder binder) {
            return binder == null ? null : new Proxy(binder);
        }

        static class Proxy extends BinderProxy implements IDeviceIdManager {
            Proxy(IBinder remote) {
                super(remote, DESCRIPTOR);
            }

            @Override
            public String getOAID(String packageName) throws RemoteException {
                return callString(0, packageName);
            }
        }
    }
}
