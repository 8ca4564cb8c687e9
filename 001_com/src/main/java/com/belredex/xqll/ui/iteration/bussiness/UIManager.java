package com.belredex.xqll.ui.iteration.bussiness;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.belredex.xqll.frame.iteration.tools.SystemTool;
import com.belredex.xqll.ui.base.FactoryUI;
import com.belredex.xqll.ui.iteration.UIKeyDefine;
import com.belredex.xqll.ui.iteration.control.ToastWarnView;
import com.belredex.xqll.ui.iteration.control.UIBaseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * @desc 页面管理：打开的页面组成一个栈，画在主 activity 的 android.R.id.content 之上。
 * 栈在调用线程内更新，视图在主线程同步。
 */
public class UIManager extends BussinessBase {
    protected volatile Activity mainActivity;
    protected final ArrayList<String> pageList = new ArrayList<>();//已打开页面，末尾为顶层
    protected final HashSet<String> overSet = new HashSet<>();//叠加打开的页面，不隐藏下层
    protected final HashMap<String, View> shownMap = new HashMap<>();//已挂到界面上的页面视图（主线程）
    protected volatile String currentView = "";

    public void setMainActivity(Activity activity) {
        mainActivity = activity;
        //换了activity时页面重新挂到新的界面上
        UIBaseView.runOnMain(new Runnable() {
            @Override
            public void run() {
                for (View view : shownMap.values()) {
                    UIBaseView.detach(view);
                }
                shownMap.clear();
            }
        });
        syncViews();
    }

    public Activity getMainActivity() {
        return mainActivity;
    }

    //打开页面，下层页面隐藏（保留用于返回）
    public void openPage(String page) {
        open(page, false);
    }

    //在当前页面之上打开页面，下层保持显示
    public void openPageNotRemove(String page) {
        open(page, true);
    }

    //打开弹窗（PopWarnView/ToastWarnView）
    public void openToastWindow(String page) {
        open(page, true);
    }

    protected void open(String page, boolean over) {
        UIBaseView control = FactoryUI.getInstance().getControl(page);
        if (control == null) {
            SystemTool.LogWarn("UIManager 页面不存在：" + page);
            return;
        }
        synchronized (pageList) {
            pageList.remove(page);
            pageList.add(page);
            if (over) {
                overSet.add(page);
            } else {
                overSet.remove(page);
            }
            currentView = page;
        }
        if (control instanceof ToastWarnView) {
            final String key = page;
            final UIBaseView toast = control;
            UIBaseView.runOnMain(new Runnable() {
                @Override
                public void run() {
                    //已显示的弹窗再次打开时重新开始显示
                    if (shownMap.containsKey(key)) {
                        toast.onShow();
                    }
                }
            });
        }
        syncViews();
        sendMsg("PAGE_OPEN", page, control);
    }

    //关闭页面，未打开时不做任何事
    public void closePage(String page) {
        String top;
        boolean wasTop;
        synchronized (pageList) {
            int index = pageList.indexOf(page);
            if (index < 0) {
                return;
            }
            pageList.remove(index);
            overSet.remove(page);
            wasTop = index == pageList.size();
            top = pageList.isEmpty() ? "" : pageList.get(pageList.size() - 1);
            currentView = top;
        }
        syncViews();
        if (wasTop && !top.isEmpty()) {
            sendMsg("PAGE_RESUME", top, FactoryUI.getInstance().getControl(top));
        }
    }

    public void closeAll() {
        synchronized (pageList) {
            pageList.clear();
            overSet.clear();
            currentView = "";
        }
        syncViews();
    }

    //关闭顶层页面
    public void backPage() {
        String top = currentView;
        if (!top.isEmpty()) {
            closePage(top);
        }
    }

    //顶层页面名称，没有页面时为空串
    public String getCurrentView() {
        return currentView;
    }

    public boolean isPageIn(String page) {
        synchronized (pageList) {
            return pageList.contains(page);
        }
    }

    protected void sendMsg(String msg, String page, Object param) {
        MessageManager msgManager = (MessageManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.MsgManager);
        msgManager.sendMessage(msg, page, UIKeyDefine.Page, param);
    }

    //在主线程让界面与页面栈一致：挂上新页面、取下已关闭页面、按栈设置显隐和层次
    protected void syncViews() {
        UIBaseView.runOnMain(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> pages;
                HashSet<String> overs;
                synchronized (pageList) {
                    pages = new ArrayList<>(pageList);
                    overs = new HashSet<>(overSet);
                }
                for (String key : new ArrayList<>(shownMap.keySet())) {
                    if (!pages.contains(key)) {
                        UIBaseView.detach(shownMap.remove(key));
                    }
                }
                Activity activity = mainActivity;
                if (activity == null) {
                    return;
                }
                ViewGroup content = activity.findViewById(android.R.id.content);
                boolean[] visible = new boolean[pages.size()];
                boolean show = true;
                for (int i = pages.size() - 1; i >= 0; i--) {
                    visible[i] = show;
                    if (!overs.contains(pages.get(i))) {
                        show = false;
                    }
                }
                for (int i = 0; i < pages.size(); i++) {
                    String key = pages.get(i);
                    View view = shownMap.get(key);
                    UIBaseView control = FactoryUI.getInstance().getControl(key);
                    if (view == null && control != null) {
                        view = control.build(activity);
                        UIBaseView.detach(view);
                        if (!(control instanceof ToastWarnView)) {
                            //页面拦住点击，不落到下层页面
                            view.setClickable(true);
                        }
                        content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        shownMap.put(key, view);
                        control.onShow();
                    }
                    if (view != null) {
                        view.bringToFront();
                        view.setVisibility(visible[i] ? View.VISIBLE : View.GONE);
                    }
                }
            }
        });
    }
}
