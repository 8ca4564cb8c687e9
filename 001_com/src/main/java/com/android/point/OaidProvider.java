package com.android.point;

/**
 * A device-specific OAID source, probed with isSupport and queried with requestOaid.
 */
public interface OaidProvider {

    boolean isSupport();

    void requestOaid(IdCallback idCallback);

}
