package com.frame.appTest.ui.iteration.control;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.appTest.ui.base.FactoryUI;
import com.frame.appTest.ui.iteration.UIKeyDefine;
import com.frame.appTest.ui.iteration.bussiness.UIManager;

import org.json.JSONObject;

/**
 * @desc 确定弹窗：标题、描述、确定按钮。点确定关闭并发 POPWIND_SURE（参数是本弹窗）；
 * 打开后设置的文字立即显示
 */
public class PopWarnView extends UIBaseView {
    protected volatile String title;
    protected volatile String description;
    protected volatile String sureText;
    protected TextView titleView;
    protected TextView descriptionView;
    protected Button sureButton;

    public PopWarnView(JSONObject node) {
        super(node);
        title = node.optString("title");
        description = node.optString("description");
        sureText = node.optString("sureText", "确定");
    }

    @Override
    protected View createView(Context context) {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(0x80000000);
        root.setClickable(true);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.setPadding(40, 40, 40, 40);
        titleView = new TextView(context);
        descriptionView = new TextView(context);
        sureButton = new Button(context);
        box.addView(titleView);
        box.addView(descriptionView);
        box.addView(sureButton);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((UIManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager)).closePage(key);
                sendMsg("POPWIND_SURE", PopWarnView.this);
            }
        });
        root.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        view = root;
        showTexts();
        return root;
    }

    protected void showTexts() {
        UIManager.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    titleView.setText(title);
                    descriptionView.setText(description);
                    sureButton.setText(sureText);
                }
            }
        });
    }

    public void setTitle(String title) {
        this.title = title;
        showTexts();
    }

    public void setDescription(String description) {
        this.description = description;
        showTexts();
    }

    public void setSureText(String sureText) {
        this.sureText = sureText;
        showTexts();
    }
}
