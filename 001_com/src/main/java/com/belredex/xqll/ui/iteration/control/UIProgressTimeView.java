package com.belredex.xqll.ui.iteration.control;

import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

/**
 * @desc 倒计时控件：startTime 后每秒显示剩余的 分:秒，到 0 时发 ProgressTimeEnd（参数是本控件）
 */
public class UIProgressTimeView extends UITextView {
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected volatile int remainTime;
    protected final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (remainTime <= 0) {
                sendMsg("ProgressTimeEnd", UIProgressTimeView.this);
                return;
            }
            setText(String.format(Locale.US, "%02d:%02d", remainTime / 60, remainTime % 60));
            remainTime--;
            handler.postDelayed(this, 1000);
        }
    };

    //从 seconds 秒开始倒数，已在倒数时重新开始
    public void startTime(final int seconds) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(tick);
                remainTime = seconds;
                tick.run();
            }
        });
    }

    public void stopTime() {
        handler.removeCallbacks(tick);
    }

    //控件被去掉时停止倒数
    @Override
    public void unregister() {
        stopTime();
        super.unregister();
    }
}
