package com.belredex.xqll.ui.iteration.control;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belredex.xqll.ui.iteration.UIKeyDefine;
import com.belredex.xqll.ui.iteration.control.util.ItemData;

import org.json.JSONObject;

/**
 * @desc 文本控件；配置类型为 EditView 时是输入框
 */
public class UITextView extends UIBaseView {
    protected volatile String text = "";
    protected String hint = "";

    @Override
    public void initConfig(JSONObject node, String type, String suffix, ItemData modeData) {
        super.initConfig(node, type, suffix, modeData);
        text = node.optString("text");
        hint = node.optString("hint");
    }

    @Override
    protected View createView(Context context) {
        TextView textView = UIKeyDefine.EditView.equals(typeKey) ? new EditText(context) : new TextView(context);
        textView.setHint(hint);
        return textView;
    }

    @Override
    protected void applyView(Context context) {
        ((TextView) view).setText(text);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    ((TextView) view).setText(UITextView.this.text);
                }
            }
        });
    }

    //输入框返回输入的内容
    public String getText() {
        View v = view;
        if (v instanceof EditText) {
            return ((EditText) v).getText().toString();
        }
        return text;
    }
}
