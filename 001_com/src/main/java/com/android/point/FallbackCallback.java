/*
 * Replaces an invalid id with the device identifier, then delivers it to the owner's pending
 * callback. The field is cleared before the call, so the callback fires at most once.
 */
package com.android.point;

public class FallbackCallback extends PermissionHelper.Callback {
    public final PermissionHelper owner;

    public FallbackCallback(PermissionHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String deviceId) {
        deviceId = StringUtils.isValid(deviceId) ? deviceId : OaidHelper.getDeviceIdentifier();
        if (owner.callback != null) {
            PermissionHelper.Callback callback = owner.callback;
            owner.callback = null;
            callback.onResult(deviceId);
        }
    }
}
