package com.frame.abs.ui.iteration.control;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * @desc 进度条，进度 0..100
 */
public class UIProgressView extends UIBaseView {
    protected volatile int progress;

    @Override
    protected int defaultWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected View createView(Context context) {
        ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        return bar;
    }

    @Override
    protected void applyView(Context context) {
        ((ProgressBar) view).setProgress(progress);
    }

    public void setProgess(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    applyView(null);
                }
            }
        });
    }
}
