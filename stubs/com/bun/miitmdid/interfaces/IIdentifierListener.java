package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA device-identifier SDK's result listener (a local AAR, not on Maven Central).
 */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier idSupplier);
}
