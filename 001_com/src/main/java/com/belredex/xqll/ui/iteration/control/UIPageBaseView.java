package com.belredex.xqll.ui.iteration.control;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belredex.xqll.frame.iteration.tools.SystemTool;
import com.belredex.xqll.ui.base.FactoryUI;
import com.belredex.xqll.ui.iteration.UIKeyDefine;
import com.belredex.xqll.ui.iteration.control.util.ItemData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @desc 页面/层：子控件依次排列（配置 orientation 为 horizontal 时横排），模板子节点只登记不生成
 */
public class UIPageBaseView extends UIBaseView {
    protected final List<UIBaseView> childList = new CopyOnWriteArrayList<>();
    protected final List<UIBaseView> addList = new CopyOnWriteArrayList<>();//addChild 加入的复制件
    protected int orientation = LinearLayout.VERTICAL;

    @Override
    public void initConfig(JSONObject node, String type, String suffix, ItemData modeData) {
        super.initConfig(node, type, suffix, modeData);
        if ("horizontal".equals(node.optString("orientation"))) {
            orientation = LinearLayout.HORIZONTAL;
        }
        JSONArray children = node.optJSONArray("children");
        for (int i = 0; children != null && i < children.length(); i++) {
            JSONObject child = children.optJSONObject(i);
            if (child == null) {
                continue;
            }
            if (child.optBoolean("template")) {
                FactoryUI.getInstance().registerTemplate(child);
            } else {
                childList.add(FactoryUI.getInstance().createControl(child, UIKeyDefine.Page, suffix, modeData));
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
        for (UIBaseView child : childList) {
            attach(childHost(), child, -1, context);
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

    //在子树中按名称查找控件（包括模板复制件）
    public UIBaseView findView(String name) {
        for (UIBaseView child : childList) {
            if (child.getKey().equals(name)) {
                return child;
            }
            if (child instanceof UIPageBaseView) {
                UIBaseView found = ((UIPageBaseView) child).findView(name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    //用模板在 index 处加一个子控件，复制件名称为 模板控件名_key
    public void addChild(String template, String key, String typeKey, int index) {
        JSONObject node = FactoryUI.getInstance().getTemplate(template);
        if (node == null) {
            SystemTool.LogWarn("模板不存在：" + template);
            return;
        }
        final UIBaseView child = FactoryUI.getInstance().createControl(node, typeKey, "_" + key, null);
        childList.add(Math.max(0, Math.min(index, childList.size())), child);
        addList.add(child);
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (view != null && childList.contains(child)) {
                    attach(childHost(), child, childList.indexOf(child), getContext());
                }
            }
        });
    }

    //删除 addChild 加入的子控件
    public void removeAll() {
        for (final UIBaseView child : addList) {
            childList.remove(child);
            child.unregister();
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    detach(child.getView());
                }
            });
        }
        addList.clear();
    }

    @Override
    public void unregister() {
        super.unregister();
        for (UIBaseView child : childList) {
            child.unregister();
        }
    }
}
