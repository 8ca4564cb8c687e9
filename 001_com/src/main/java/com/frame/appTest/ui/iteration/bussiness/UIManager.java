package com.frame.appTest.ui.iteration.bussiness;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.frame.appTest.frame.base.BussinessObjectBase;
import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.frame.iteration.tools.SystemTool;
import com.frame.appTest.ui.base.FactoryUI;
import com.frame.appTest.ui.iteration.control.UIBaseView;

/**
 * @desc 弹窗管理：弹窗画在启动页 activity 的 android.R.id.content 之上（主线程）
 */
public class UIManager extends BussinessObjectBase {

    //打开弹窗；已打开时移到最上层
    public void openToastWindow(final String page) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                UIBaseView control = FactoryUI.getInstance().getControl(page, null);
                Activity activity = EnvironmentTool.getInstance().getActivity();
                if (control == null || activity == null) {
                    SystemTool.LogWarn("UIManager 无法打开：" + page);
                    return;
                }
                View view = control.build(activity);
                if (view.getParent() == null) {
                    ViewGroup content = activity.findViewById(android.R.id.content);
                    content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                view.bringToFront();
            }
        });
    }

    //关闭弹窗，未打开时不做任何事
    public void closePage(final String page) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                UIBaseView control = FactoryUI.getInstance().getControl(page, null);
                View view = control == null ? null : control.getView();
                if (view != null && view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            }
        });
    }

    //在主线程执行：已在主线程时立即执行
    public static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
