package com.android.point;

/**
 * An OAID provider that can't answer.
 */
public class IdProviderException extends Exception {
    public IdProviderException(String message) {
        super(message);
    }
}
