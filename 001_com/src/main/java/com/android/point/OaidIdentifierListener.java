/*
 * Bridges the OAID library's support callback into OaidHelper. A null supplier or an unsupported
 * device becomes error code 0 with a message from the key table. Otherwise the OAID is passed to
 * notifySuccess. Nothing at all happens when no oaidCallback is registered.
 */
package com.android.point;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * OAID 监听回调
 */
public class OaidIdentifierListener implements IIdentifierListener {
    @Override
    public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
        if (OaidHelper.oaidCallback != null) {
            if (idSupplier == null) {
                OaidHelper.notifyError(0, PointConfig.getInstance().getKey().getError_oid_empty());
            } else if (isSupport) {
                OaidHelper.notifySuccess(idSupplier.getOAID());
            } else {
                OaidHelper.notifyError(0, PointConfig.getInstance().getKey().getError_oid_supported());
            }
        }
        // oaidCallback 为空不作任何处理
    }
}
