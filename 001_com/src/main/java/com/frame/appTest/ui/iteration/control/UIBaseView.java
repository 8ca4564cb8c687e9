package com.frame.appTest.ui.iteration.control;

import android.content.Context;
import android.view.View;

import com.frame.appTest.ui.base.FactoryUI;
import com.frame.appTest.ui.iteration.bussiness.MessageManager;
import com.frame.appTest.ui.iteration.UIKeyDefine;

import org.json.JSONObject;

/**
 * @desc 控件基类：由配置节点创建，视图在主线程生成（build）一次
 */
public class UIBaseView {
    protected final String key;
    protected final String typeKey;
    protected volatile Object userData;
    protected volatile View view;

    public UIBaseView(JSONObject node) {
        key = node.optString("key");
        typeKey = node.optString("type", UIKeyDefine.Page);
    }

    //生成视图（只生成一次），须在主线程调用
    public View build(Context context) {
        if (view == null) {
            view = createView(context);
        }
        return view;
    }

    protected View createView(Context context) {
        return new View(context);
    }

    public View getView() {
        return view;
    }

    public String getKey() {
        return key;
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    protected void sendMsg(String msg, Object param) {
        MessageManager msgManager = (MessageManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.MsgManager);
        msgManager.sendMessage(msg, key, typeKey, param);
    }
}
