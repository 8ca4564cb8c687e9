package com.android.point;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

/**
 * Binds a vendor id service once, reads the OAID from its binder and unbinds. A non-empty OAID goes
 * to OaidHelper.notifySuccess; anything else goes to the provider's ErrorCallback.
 */
public class OaidServiceConnection implements ServiceConnection {

    public interface OaidBinderReader {
        String readOaid(IBinder binder) throws RemoteException;
    }

    public final Context context;
    public final IdCallback callback;
    public final OaidBinderReader reader;

    public OaidServiceConnection(Context context, IdCallback callback, OaidBinderReader reader) {
        this.context = context;
        this.callback = callback;
        this.reader = reader;
    }

    public static void bindOaidService(Context context, Intent intent, IdCallback callback, OaidBinderReader reader) {
        OaidServiceConnection connection = new OaidServiceConnection(context, callback, reader);
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            ((ErrorCallback) callback).onError(new IdProviderException(PointConfig.getInstance().getKey().getAid_error_context()));
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            String oaid = reader.readOaid(service);
            if (TextUtils.isEmpty(oaid)) {
                throw new IdProviderException(PointConfig.getInstance().getKey().getAid_error_context());
            }
            OaidHelper.notifySuccess(oaid);
        } catch (Throwable e) {
            ((ErrorCallback) callback).onError(e);
        } finally {
            try {
                context.unbindService(this);
            } catch (Throwable e) {
                PointLog.logThrowable(e);
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
