package com.android.point;

/**
 * Marker type. Providers cast it to ErrorCallback to report failures.
 */
public interface IdCallback {
}
