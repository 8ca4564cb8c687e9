package com.belredex.xqll;

/**
 * Result of one of BelreDexSDK's install calls, given by the host.
 */
public interface ExecuteCallBack {
    void suc();

    void fail();
}
