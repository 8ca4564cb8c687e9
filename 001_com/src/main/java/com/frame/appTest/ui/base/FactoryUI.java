package com.frame.appTest.ui.base;

import com.frame.appTest.frame.base.BussinessObjectBase;
import com.frame.appTest.frame.iteration.tools.FileTool;
import com.frame.appTest.frame.iteration.tools.JsonTool;
import com.frame.appTest.frame.iteration.tools.SystemTool;
import com.frame.appTest.ui.iteration.UIKeyDefine;
import com.frame.appTest.ui.iteration.bussiness.MessageManager;
import com.frame.appTest.ui.iteration.bussiness.UIManager;
import com.frame.appTest.ui.iteration.control.PopWarnView;
import com.frame.appTest.ui.iteration.control.UIBaseView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @desc 外壳的UI工厂：UI业务对象（UIManager、MsgManager）与按名称登记的控件。
 * 外壳只有弹窗，配置 {"UIManager":[{"Page":[节点,…]}]} 中 type 为 PopWarnView 的节点成为控件。
 */
public class FactoryUI {
    private static FactoryUI instance;

    protected final Map<String, BussinessObjectBase> bussinessMap = new ConcurrentHashMap<>();
    protected final Map<String, UIBaseView> controlMap = new ConcurrentHashMap<>();

    public static synchronized FactoryUI getInstance() {
        if (instance == null) {
            instance = new FactoryUI();
        }
        return instance;
    }

    //获取UI业务对象，首次使用时创建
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
            bussinessMap.put(key, obj);
        }
        return obj;
    }

    //按名称获取控件，未知名称返回null；typeKey 只是提示
    public UIBaseView getControl(String name, String typeKey) {
        return name == null ? null : controlMap.get(name);
    }

    //读取UI配置文件并登记其中的控件；已有控件时不再读取
    public synchronized void initConfig(String filePath) {
        if (!controlMap.isEmpty()) {
            return;
        }
        FileTool fileTool = new FileTool();
        fileTool.setFilePath(filePath);
        if (!fileTool.read()) {
            SystemTool.LogWarn("UI配置读取失败：" + filePath);
            return;
        }
        JsonTool jsonTool = new JsonTool();
        JSONArray managers = jsonTool.getArray(jsonTool.jsonToObject(fileTool.getFileContent()), "UIManager");
        for (int i = 0; managers != null && i < managers.length(); i++) {
            JSONArray pages = jsonTool.getArray(jsonTool.getObj(managers, i), UIKeyDefine.Page);
            for (int j = 0; pages != null && j < pages.length(); j++) {
                JSONObject node = jsonTool.getObj(pages, j);
                if (node != null && UIKeyDefine.PopWarnView.equals(node.optString("type"))) {
                    PopWarnView control = new PopWarnView(node);
                    controlMap.put(control.getKey(), control);
                }
            }
        }
    }
}
