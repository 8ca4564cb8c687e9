package com.belredex.xqll.ui.iteration.control;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belredex.xqll.frame.iteration.tools.SystemTool;
import com.belredex.xqll.ui.base.FactoryUI;
import com.belredex.xqll.ui.iteration.UIKeyDefine;
import com.belredex.xqll.ui.iteration.bussiness.UIManager;
import com.belredex.xqll.ui.iteration.control.util.ItemData;

import org.json.JSONObject;

/**
 * @desc 确定/取消弹窗：标题、描述、确定按钮，有取消文本时显示取消按钮。
 * 点确定关闭并发 POPWIND_SURE，点取消关闭并发 POPWIND_CANCEL（参数都是本弹窗）
 */
public class PopWarnView extends UIPageBaseView {
    protected volatile String title = "";
    protected volatile String description = "";
    protected volatile String sureText = "";
    protected volatile String cancelText = "";
    protected LinearLayout box;
    protected TextView titleView;
    protected TextView descriptionView;
    protected Button sureButton;
    protected Button cancelButton;

    @Override
    public void initConfig(JSONObject node, String type, String suffix, ItemData modeData) {
        super.initConfig(node, type, suffix, modeData);
        title = node.optString("title");
        description = node.optString("description");
        sureText = node.optString("sureText", "确定");
        cancelText = node.optString("cancelText");
    }

    @Override
    protected View createView(Context context) {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(0x80000000);
        box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.setPadding(40, 40, 40, 40);
        titleView = new TextView(context);
        descriptionView = new TextView(context);
        sureButton = new Button(context);
        cancelButton = new Button(context);
        box.addView(titleView);
        box.addView(descriptionView);
        box.addView(sureButton);
        box.addView(cancelButton);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close("POPWIND_SURE");
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close("POPWIND_CANCEL");
            }
        });
        root.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    protected ViewGroup childHost() {
        return box;
    }

    @Override
    protected void applyView(Context context) {
        super.applyView(context);
        showTexts();
    }

    protected void showTexts() {
        if (view == null) {
            return;
        }
        titleView.setText(title);
        descriptionView.setText(description);
        sureButton.setText(sureText);
        cancelButton.setText(cancelText);
        cancelButton.setVisibility(SystemTool.isEmpty(cancelText) ? View.GONE : View.VISIBLE);
    }

    protected void close(String msg) {
        ((UIManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager)).closePage(getKey());
        sendMsg(msg, this);
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
        update();
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
        update();
    }

    public void setSureText(String sureText) {
        this.sureText = sureText == null ? "" : sureText;
        update();
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText == null ? "" : cancelText;
        update();
    }

    protected void update() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                showTexts();
            }
        });
    }
}
