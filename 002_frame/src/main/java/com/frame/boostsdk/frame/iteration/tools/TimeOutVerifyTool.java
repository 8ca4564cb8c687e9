package com.frame.boostsdk.frame.iteration.tools;

import android.os.Handler;
import android.os.Looper;

import com.frame.boostsdk.frame.base.ToolsObjectBase;

/**
 * 超时检测：start 后经过 verifyTime 毫秒仍未 stop，就在主线程回调一次 verifyFinish(本工具的 key)。
 * 再次 start 重新计时。
 */
public class TimeOutVerifyTool extends ToolsObjectBase {

    public interface VerifyCallback {
        void verifyFinish(String key);
    }

    protected long verifyTime = 0;
    protected VerifyCallback callback;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected final Runnable verifyRunnable = new Runnable() {
        @Override
        public void run() {
            if (callback != null) {
                callback.verifyFinish(getKey());
            }
        }
    };

    public TimeOutVerifyTool setVerifyTime(long verifyTime) {
        this.verifyTime = verifyTime;
        return this;
    }

    public TimeOutVerifyTool setCallback(VerifyCallback callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        handler.removeCallbacks(verifyRunnable);
        handler.postDelayed(verifyRunnable, verifyTime);
    }

    public void stop() {
        handler.removeCallbacks(verifyRunnable);
    }
}
