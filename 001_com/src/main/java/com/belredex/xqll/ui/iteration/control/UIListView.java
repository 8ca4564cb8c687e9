package com.belredex.xqll.ui.iteration.control;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.belredex.xqll.frame.iteration.tools.SystemTool;
import com.belredex.xqll.ui.base.FactoryUI;
import com.belredex.xqll.ui.iteration.UIKeyDefine;
import com.belredex.xqll.ui.iteration.control.util.ItemData;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @desc 列表：每行由模板复制（复制件名为 模板控件名_行标识），点行发 LIST_CLICK_ITEM
 */
public class UIListView extends UIBaseView {
    protected final List<ItemData> itemList = new CopyOnWriteArrayList<>();
    protected LinearLayout listLayout;

    @Override
    protected int defaultWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected View createView(Context context) {
        ScrollView scrollView = new ScrollView(context);
        listLayout = new LinearLayout(context);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(listLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return scrollView;
    }

    @Override
    protected void applyView(Context context) {
        for (ItemData item : itemList) {
            addRowView(item, context);
        }
    }

    protected void addRowView(final ItemData item, Context context) {
        attach(listLayout, item.getUIBaseView(), -1, context);
        item.getUIBaseView().getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMsg("LIST_CLICK_ITEM", item);
            }
        });
    }

    //用模板加一行，返回这一行
    public ItemData addItem(String key, String template, Object data) {
        JSONObject node = FactoryUI.getInstance().getTemplate(template);
        if (node == null) {
            SystemTool.LogWarn("模板不存在：" + template);
            return null;
        }
        final ItemData item = new ItemData(key, itemList.size(), data);
        item.setUIBaseView(FactoryUI.getInstance().createControl(node, UIKeyDefine.Page, "_" + key, item));
        itemList.add(item);
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (listLayout != null && itemList.contains(item)) {
                    addRowView(item, listLayout.getContext());
                }
            }
        });
        return item;
    }

    public ItemData getListItem(int index) {
        return index >= 0 && index < itemList.size() ? itemList.get(index) : null;
    }

    public int getListItemCount() {
        return itemList.size();
    }

    public boolean isInList(String key) {
        for (ItemData item : itemList) {
            if (item.getModeObjKey().equals(key)) {
                return true;
            }
        }
        return false;
    }

    //清空所有行
    public void removeAll() {
        for (final ItemData item : itemList) {
            item.getUIBaseView().unregister();
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    detach(item.getUIBaseView().getView());
                }
            });
        }
        itemList.clear();
    }

    //行控件的改动已直接显示，这里只重新布局
    public void updateList() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.requestLayout();
                }
            }
        });
    }
}
