package com.belredex.xqll.ui.iteration.control;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belredex.xqll.ui.base.FactoryUI;
import com.belredex.xqll.ui.iteration.UIKeyDefine;
import com.belredex.xqll.ui.iteration.bussiness.UIManager;
import com.belredex.xqll.ui.iteration.control.util.ItemData;

import org.json.JSONObject;

/**
 * @desc 提示条：打开后 closeTime 秒自动关闭（配置 closeTime，默认2秒），不拦点击
 */
public class ToastWarnView extends UIBaseView {
    protected volatile String warnText = "";
    protected volatile int closeTime = 2;
    protected TextView textView;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected final Runnable closeTask = new Runnable() {
        @Override
        public void run() {
            ((UIManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager)).closePage(getKey());
        }
    };

    @Override
    public void initConfig(JSONObject node, String type, String suffix, ItemData modeData) {
        super.initConfig(node, type, suffix, modeData);
        warnText = node.optString("text");
        closeTime = node.optInt("closeTime", closeTime);
    }

    @Override
    protected View createView(Context context) {
        FrameLayout root = new FrameLayout(context);
        textView = new TextView(context);
        textView.setBackgroundColor(0xCC000000);
        textView.setTextColor(Color.WHITE);
        textView.setPadding(30, 20, 30, 20);
        root.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    protected void applyView(Context context) {
        textView.setText(warnText);
    }

    public void setWarnText(String text) {
        warnText = text == null ? "" : text;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    applyView(null);
                }
            }
        });
    }

    //设置自动关闭秒数，已打开时重新计时
    public void setCloseTime(int seconds) {
        closeTime = seconds;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (((UIManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager)).isPageIn(getKey())) {
                    onShow();
                }
            }
        });
    }

    @Override
    public void onShow() {
        handler.removeCallbacks(closeTask);
        if (closeTime > 0) {
            handler.postDelayed(closeTask, closeTime * 1000L);
        }
    }
}
