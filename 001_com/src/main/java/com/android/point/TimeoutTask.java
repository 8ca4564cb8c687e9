/*
 * When run, reports an OAID timeout as error code 0 through OaidHelper.notifyError.
 */
package com.android.point;

/**
 * 超时计数任务
 */
public class TimeoutTask implements Runnable {

    @Override
    public void run() {
        OaidHelper.notifyError(0, "unknown time out");
    }
}
