package com.android.point;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * Receives the identifier SDK's result and forwards it to OaidHelper. Nothing is reported unless a
 * callback is registered.
 */
public class OaidListener implements IIdentifierListener {

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        if (OaidHelper.oaidCallback != null) {
            // A null supplier is reported as an error before the support flag is checked.
            if (supplier == null) {
                OaidHelper.notifyError(0, PointConfig.getInstance().getKey().getError_oid_empty());
                return;
            } else if (isSupport) {
                OaidHelper.notifySuccess(supplier.getOAID());
                return;
            } else {
                OaidHelper.notifyError(0, PointConfig.getInstance().getKey().getError_oid_supported());
            }
        }
    }

}
