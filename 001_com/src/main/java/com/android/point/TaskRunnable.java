package com.android.point;

/**
 * Adapts a BaseTask so it can run on any thread or executor.
 */
public class TaskRunnable implements Runnable {

    public final BaseTask task;

    public TaskRunnable(BaseTask t) {
        task = t;
    }

    @Override
    public void run() {
        task.execute();
    }

}
