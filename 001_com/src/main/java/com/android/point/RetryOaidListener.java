/*
 * Wraps a listener and repeats the OAID request on an error, or on a success whose value is
 * invalid or contains "00000000". Only a valid value without that run of zeros reaches the wrapped
 * listener. The repeated request registers the wrapped listener directly, not this one, so each
 * instance triggers at most one retry.
 */
package com.android.point;

import android.content.Context;

public class RetryOaidListener implements OaidLoader.Listener {
    public final OaidLoader loader;
    public final OaidLoader.Listener listener;
    public final Context context;

    public RetryOaidListener(OaidLoader loader, OaidLoader.Listener listener, Context context) {
        this.loader = loader;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onError(int errCode, String msg) {
        OaidLoader.requestOaid(loader, context, listener);
    }

    @Override
    public void onSuccess(String oaid) {
        if (StringUtils.isValid(oaid) && !oaid.contains("00000000")) {
            if (listener != null) {
                listener.onSuccess(oaid);
            }
            return;
        }
        OaidLoader.requestOaid(loader, context, listener);
    }
}
