package com.belredex.xqll.ui.iteration.control;

import android.content.Context;
import android.view.View;
import android.widget.Button;

/**
 * @desc 按钮：默认可点击，不可点击时不发 MSG_CLICK
 */
public class UIButtonView extends UITextView {

    @Override
    protected boolean defaultClick() {
        return true;
    }

    @Override
    protected View createView(Context context) {
        return new Button(context);
    }

    public void setIsCanClick(final boolean canClick) {
        isCanClick = canClick;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    if (canClick) {
                        bindClick();
                    }
                    view.setEnabled(canClick);
                }
            }
        });
    }
}
