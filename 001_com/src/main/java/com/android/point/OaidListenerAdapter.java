/*
 * Adapts loader results into a PermissionHelper.Callback and delivers them on the main thread
 * through OaidHelper.postOnMainThread. An error is logged and reported to the callback as null. A
 * success is reported as the OAID itself, whether valid or not. onFinish does nothing.
 */
package com.android.point;

import android.text.TextUtils;

/**
 * OAID监听适配器
 */
public class OaidListenerAdapter implements OaidLoader.Listener {

    public final PermissionHelper.Callback callback;

    public OaidListenerAdapter(PermissionHelper.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onError(final int errCode, final String errMsg) {
        PointLog.info(String.format(PointConfig.getInstance().getKey().getLog_oaid(), errCode, TextUtils.isEmpty(errMsg) ? "" : errMsg));
        OaidHelper.postOnMainThread(new BaseTask() {
            @Override
            public void execute() {
                if (callback != null) {
                    callback.onResult(null);
                }
            }
        });
    }

    @Override
    public void onSuccess(final String oaid) {
        if (StringUtils.isValid(oaid)) {
            // Only a valid OAID is stored, and it is stored before the delivery is posted. A
            // callback that reads getAccountId, such as DeviceIdCollector, therefore sees it.
            PointConfig.getInstance().setAccountId(oaid);
        }
        OaidHelper.postOnMainThread(new BaseTask() {
            @Override
            public void execute() {
                if (callback != null) {
                    callback.onResult(oaid);
                }
            }
        });
    }
}
