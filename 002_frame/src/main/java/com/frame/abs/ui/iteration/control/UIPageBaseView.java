package com.frame.abs.ui.iteration.control;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @desc 页面/层：子控件按 order 排列（配置 orientation 为 horizontal 时横排），模板子节点只登记不生成。
 * 配置 pager 为 true 时是分页容器：一次只显示一个子页面（隐藏的子页面不算），换页发 PAGE_CHANGE_MSG
 */
public class UIPageBaseView extends UIBaseView {
    protected final List<UIBaseView> childList = new CopyOnWriteArrayList<>();
    protected int orientation = LinearLayout.VERTICAL;
    protected boolean isPager;
    protected volatile int currentItem;

    @Override
    public void initConfig(JSONObject node, String type, String suffix) {
        super.initConfig(node, type, suffix);
        if ("horizontal".equals(node.optString("orientation"))) {
            orientation = LinearLayout.HORIZONTAL;
        }
        isPager = node.optBoolean("pager");
        JSONArray children = node.optJSONArray("children");
        for (int i = 0; children != null && i < children.length(); i++) {
            JSONObject child = children.optJSONObject(i);
            if (child == null) {
                continue;
            }
            if (child.optBoolean("template")) {
                FactoryUI.getInstance().registerTemplate(child);
            } else {
                UIBaseView control = FactoryUI.getInstance().createControl(child, UIKeyDefine.Page, suffix);
                if (control.getOrder() == 0) {
                    control.setOrder(childList.size() + 1);
                }
                childList.add(control);
            }
        }
    }

    @Override
    protected int defaultWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected View createView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        return layout;
    }

    //子控件视图所在的容器
    protected ViewGroup childHost() {
        return (ViewGroup) view;
    }

    @Override
    protected void applyView(Context context) {
        for (UIBaseView child : sortedChildren()) {
            attach(childHost(), child, -1, context);
        }
        showCurrentItem();
    }

    protected List<UIBaseView> sortedChildren() {
        List<UIBaseView> list = new ArrayList<>(childList);
        Collections.sort(list, new Comparator<UIBaseView>() {
            @Override
            public int compare(UIBaseView a, UIBaseView b) {
                return Integer.compare(a.getOrder(), b.getOrder());
            }
        });
        return list;
    }

    //分页容器的子页面：未隐藏的子控件，按 order 排列
    protected List<UIBaseView> pageList() {
        List<UIBaseView> pages = new ArrayList<>();
        for (UIBaseView child : sortedChildren()) {
            if (child.getShowMode() != 3) {
                pages.add(child);
            }
        }
        return pages;
    }

    protected void showCurrentItem() {
        if (!isPager || view == null) {
            return;
        }
        List<UIBaseView> pages = pageList();
        for (UIBaseView child : childList) {
            View v = child.getView();
            if (v != null) {
                boolean current = currentItem < pages.size() && pages.get(currentItem) == child;
                v.setVisibility(current ? View.VISIBLE : View.GONE);
            }
        }
    }

    //按配置生成本控件的视图树（可嵌入宿主界面），已生成时不再生成
    public void init(UIPageBaseView config) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                build(getContext());
            }
        });
    }

    //分页容器当前显示的子页面下标
    public int getCurrentItem() {
        return currentItem;
    }

    //分页容器显示第 index 个子页面（子页面的次序或显隐改过时也重新显示），换了时发 PAGE_CHANGE_MSG（id 为本容器）
    public void setCurrentItem(int index) {
        if (index < 0 || index >= pageList().size()) {
            return;
        }
        boolean isChange = index != currentItem;
        currentItem = index;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                showCurrentItem();
            }
        });
        if (isChange) {
            sendMsg("PAGE_CHANGE_MSG", this);
        }
    }

    @Override
    public void unregister() {
        super.unregister();
        for (UIBaseView child : childList) {
            child.unregister();
        }
    }
}
