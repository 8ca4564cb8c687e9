package com.frame.abs.ui.base;

import com.frame.abs.frame.base.BussinessObjectBase;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.MessageManager;
import com.frame.abs.ui.iteration.bussiness.UIConfigManager;
import com.frame.abs.ui.iteration.bussiness.UILogManagement;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.PopWarnView;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UIButtonView;
import com.frame.abs.ui.iteration.control.UIImageView;
import com.frame.abs.ui.iteration.control.UIListView;
import com.frame.abs.ui.iteration.control.UIPageBaseView;
import com.frame.abs.ui.iteration.control.UIProgressView;
import com.frame.abs.ui.iteration.control.UITextView;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @desc UI工厂：UI业务对象、配置管理对象、控件表（按名称）和模板表
 */
public class FactoryUI {
    private static FactoryUI instance;

    protected final Map<String, BussinessObjectBase> bussinessMap = new ConcurrentHashMap<>();
    protected final Map<String, UIConfigManager> configMap = new ConcurrentHashMap<>();
    protected final Map<String, UIBaseView> controlMap = new ConcurrentHashMap<>();
    protected final Map<String, JSONObject> templateMap = new ConcurrentHashMap<>();

    public static synchronized FactoryUI getInstance() {
        if (instance == null) {
            instance = new FactoryUI();
        }
        return instance;
    }

    //获取UI业务对象（UIManager、MsgManager、UILogManagement），首次使用时创建
    public synchronized BussinessObjectBase getBussiness(String key) {
        BussinessObjectBase obj = bussinessMap.get(key);
        if (obj == null) {
            if (UIKeyDefine.UIManager.equals(key)) {
                obj = new UIManager();
            } else if (UIKeyDefine.MsgManager.equals(key)) {
                obj = new MessageManager();
            } else if (UIKeyDefine.UILogManagement.equals(key)) {
                obj = new UILogManagement();
            } else {
                return null;
            }
            obj.setKey(key);
            bussinessMap.put(key, obj);
        }
        return obj;
    }

    public synchronized UIConfigManager getUIConfig(String key) {
        UIConfigManager config = configMap.get(key);
        if (config == null) {
            config = new UIConfigManager();
            configMap.put(key, config);
        }
        return config;
    }

    //按名称获取控件，未知名称返回null
    public UIBaseView getControl(String name) {
        return name == null ? null : controlMap.get(name);
    }

    //typeKey 只是提示，名称唯一
    public UIBaseView getControl(String name, String typeKey) {
        return getControl(name);
    }

    //控件的配置对象就是控件本身（生成视图时据此排列、显示）
    public UIBaseView getUIControlConfig(String name) {
        return getControl(name);
    }

    /**
     * 由配置节点创建控件及其子控件并登记，名称为 key + suffix；模板复制时 suffix 为 "_行标识"
     */
    public UIBaseView createControl(JSONObject node, String typeKey, String suffix) {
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
        } else if (UIKeyDefine.ProgressView.equals(type)) {
            control = new UIProgressView();
        } else if (UIKeyDefine.PopWarnView.equals(type)) {
            control = new PopWarnView();
        } else {
            control = new UIPageBaseView();
        }
        control.initConfig(node, type, suffix);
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
