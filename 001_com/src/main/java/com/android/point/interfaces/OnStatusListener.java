/*
 * Page status callbacks with empty defaults, so subclasses override only what they need;
 * getActivity alone must be implemented.
 */
package com.android.point.interfaces;

import android.app.Activity;

public abstract class OnStatusListener {
    public void onError(String errorString) {

    }

    public void onTitle(String title) {
    }

    public void onFinish() {
    }

    abstract public Activity getActivity();

    public void onLoadSuccess() {
    }

    public void onBackPressed() {

    }



}
