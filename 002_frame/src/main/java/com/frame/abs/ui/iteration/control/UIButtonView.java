package com.frame.abs.ui.iteration.control;

import android.content.Context;
import android.view.View;
import android.widget.Button;

/**
 * @desc 按钮：默认可点击（点击发 MSG_CLICK）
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
}
