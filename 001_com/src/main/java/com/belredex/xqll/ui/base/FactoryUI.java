package com.belredex.xqll.ui.base;

import com.belredex.xqll.frame.base.BussinessObjectBase;
import com.belredex.xqll.frame.iteration.tools.SystemTool;
import com.belredex.xqll.ui.iteration.UIKeyDefine;
import com.belredex.xqll.ui.iteration.bussiness.MessageManager;
import com.belredex.xqll.ui.iteration.bussiness.UIManager;
import com.belredex.xqll.ui.iteration.control.PopWarnView;
import com.belredex.xqll.ui.iteration.control.ToastWarnView;
import com.belredex.xqll.ui.iteration.control.UIBaseView;
import com.belredex.xqll.ui.iteration.control.UIButtonView;
import com.belredex.xqll.ui.iteration.control.UIImageView;
import com.belredex.xqll.ui.iteration.control.UIListView;
import com.belredex.xqll.ui.iteration.control.UIPageBaseView;
import com.belredex.xqll.ui.iteration.control.UITextView;
import com.belredex.xqll.ui.iteration.control.UIProgressTimeView;
import com.belredex.xqll.ui.iteration.control.util.ItemData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @desc UI工厂：UI业务对象、控件表（按名称）和模板表。
 */
public class FactoryUI {
    private static FactoryUI instance;

    protected final Map<String, BussinessObjectBase> bussinessMap = new ConcurrentHashMap<>();
    protected final Map<String, UIBaseView> controlMap = new ConcurrentHashMap<>();
    protected final Map<String, JSONObject> templateMap = new ConcurrentHashMap<>();

    public static synchronized FactoryUI getInstance() {
        if (instance == null) {
            instance = new FactoryUI();
        }
        return instance;
    }

    //获取UI业务对象（UIManager、MsgManager），首次使用时创建
    public synchronized BussinessObjectBase getBussiness(String key) {
        BussinessObjectBase obj = bussinessMap.get(key);
        if (obj == null) {
            if (UIKeyDefine.UIManager.equals(key)) {
                obj = new UIManager();
            } else if (UIKeyDefine.MsgManager.equals(key)) {
                obj = new MessageManager();
            } else {
                return null;
            }
            obj.setKey(key);
            bussinessMap.put(key, obj);
        }
        return obj;
    }

    /**
     * 读入页面配置 {"UIManager":[{"Page":[节点,…]}]}：每个顶层节点建成控件（模板只登记），返回建成的顶层节点数
     */
    public int loadConfig(String json) {
        int count = 0;
        try {
            JSONArray pages = new JSONObject(json).getJSONArray("UIManager").getJSONObject(0).getJSONArray(UIKeyDefine.Page);
            for (int i = 0; i < pages.length(); i++) {
                JSONObject node = pages.getJSONObject(i);
                if (node.optBoolean("template")) {
                    registerTemplate(node);
                } else {
                    createControl(node, UIKeyDefine.Page, "", null);
                }
                count++;
            }
        } catch (Exception e) {
            SystemTool.LogError("UI配置读取失败：" + e);
        }
        return count;
    }

    //按名称获取控件，未知名称返回null
    public UIBaseView getControl(String name) {
        return name == null ? null : controlMap.get(name);
    }

    //typeKey 只是提示，名称唯一
    public UIBaseView getControl(String name, String typeKey) {
        return getControl(name);
    }

    //控件的配置对象就是控件本身（init 时据此生成视图）
    public UIBaseView getUIControlConfig(String name) {
        return getControl(name);
    }

    /**
     * 由配置节点创建控件及其子控件并登记，名称为 key + suffix；模板复制时 suffix 为 "_行标识"
     */
    public UIBaseView createControl(JSONObject node, String typeKey, String suffix, ItemData modeData) {
        String type = node.optString("type", typeKey);
        UIBaseView control;
        if (UIKeyDefine.TextView.equals(type) || UIKeyDefine.EditView.equals(type)) {
            control = new UITextView();
        } else if (UIKeyDefine.ButtonView.equals(type)) {
            control = new UIButtonView();
        } else if (UIKeyDefine.ImageView.equals(type)) {
            control = new UIImageView();
        } else if (UIKeyDefine.ListView.equals(type)) {
            control = new UIListView();
        } else if (UIKeyDefine.ProgressTimeView.equals(type)) {
            control = new UIProgressTimeView();
        } else if (UIKeyDefine.PopWarnView.equals(type)) {
            control = new PopWarnView();
        } else if (UIKeyDefine.ToastWarnView.equals(type)) {
            control = new ToastWarnView();
        } else {
            control = new UIPageBaseView();
        }
        control.initConfig(node, type, suffix, modeData);
        controlMap.put(control.getKey(), control);
        return control;
    }

    public void removeControl(UIBaseView control) {
        controlMap.remove(control.getKey(), control);
    }

    public void registerTemplate(JSONObject node) {
        templateMap.put(node.optString("key"), node);
    }

    public JSONObject getTemplate(String name) {
        return name == null ? null : templateMap.get(name);
    }
}
