package com.android.point.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side shared by the hand-written vendor binder interfaces: one call writes the interface
 * token and its argument, runs transaction FIRST_CALL_TRANSACTION + index and reads one value.
 */
public class BinderProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public BinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public String callString(int index, Object arg) throws RemoteException {
        Parcel reply = call(index, arg);
        try {
            return reply.readString();
        } finally {
            reply.recycle();
        }
    }

    public boolean callBoolean(int index, Object arg) throws RemoteException {
        Parcel reply = call(index, arg);
        try {
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
        }
    }

    private Parcel call(int index, Object arg) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            if (arg instanceof String) {
                data.writeString((String) arg);
            } else if (arg instanceof Boolean) {
                data.writeInt((Boolean) arg ? 1 : 0);
            }
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + index, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }
}
