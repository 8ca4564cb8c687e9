package com.android.point;

/**
 * Forwards only the throwable's message. The reported code is always 0.
 */
public class ErrorCallback implements IdCallback {
    public void onError(Throwable th) {
        OaidHelper.notifyError(0, th.getMessage());
    }

}
