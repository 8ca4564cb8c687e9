package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA device-identifier SDK's id supplier (a local AAR, not on Maven Central).
 */
public interface IdSupplier {
    String getOAID();
}
