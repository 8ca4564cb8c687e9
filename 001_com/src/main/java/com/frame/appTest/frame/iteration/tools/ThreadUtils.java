package com.frame.appTest.frame.iteration.tools;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 线程工具：共用线程池，以及切到主线程执行
 */
public class ThreadUtils {
    private static final ExecutorService threadPool = Executors.newCachedThreadPool();

    public static void runOnThreadPool(Runnable runnable) {
        threadPool.execute(runnable);
    }

    public static <T> Future<T> runOnThreadPool(Callable<T> callable) {
        return threadPool.submit(callable);
    }

    //在主线程执行：已在主线程时立即执行
    public static void runOnUIThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            runOnUIThreadByThreadPool(runnable);
        }
    }

    //总是排到主线程消息队列中执行
    public static void runOnUIThreadByThreadPool(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
