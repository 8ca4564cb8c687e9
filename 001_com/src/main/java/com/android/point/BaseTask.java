package com.android.point;

/**
 * A unit of work that TaskRunnable runs on whichever thread executes it.
 */
public abstract class BaseTask {
    public abstract void execute();

}
