package com.belredex.xqll.business.model.noPlayInfo;

/**
 * A task refused for today and the error key it was refused with.
 */
public class NoPlayStorageInfo {
    protected String errorKey;

    public NoPlayStorageInfo(String errorKey) {
        this.errorKey = errorKey;
    }

    public String getErrorKey() {
        return errorKey;
    }
}
