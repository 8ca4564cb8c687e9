package com.frame.boostsdk.frame.base;

import com.frame.boostsdk.business.model.BusinessModelBase;
import com.frame.boostsdk.business.v1.boost.regedit.BussinessRegedit3;
import com.frame.boostsdk.business.v1.boost.registerC.BoostServiceBroadcastProcess;
import com.frame.boostsdk.ui.base.FactoryUI;
import com.frame.boostsdk.ui.iteration.UIKeyDefine;
import com.frame.boostsdk.ui.iteration.bussiness.MessageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The SDK's object factory: tools, models, business and view objects are created on first use
 * by the registry chain (BussinessRegedit3 is its outermost layer) and cached per key.
 */
public class Factoray {
    private static Factoray factoray = null;

    private HashMap<String, ToolsObjectBase> m_arrTools = new HashMap<>();
    private HashMap<String, BusinessModelBase> m_arrModle = new HashMap<>();
    private HashMap<String, BussinessObjectBase> m_arrView = new HashMap<>();
    //business objects; sendMsg offers every message to them in this order
    private LinkedHashMap<String, BussinessObjectBase> m_arrBussiness = new LinkedHashMap<>();

    private BussinessRegedit3 m_registrationObject = new BussinessRegedit3();
    private MessageManager m_pMessageManager;

    public static Factoray getInstance() {
        if (factoray == null) {
            // Assigned before the business objects are built: their constructors call back here.
            factoray = new Factoray();
            factoray.initBussiness();
        }
        return factoray;
    }

    private Factoray() {
    }

    private void initBussiness() {
        m_arrBussiness.putAll(m_registrationObject.initRegisterFrameObj());
        m_arrBussiness.putAll(m_registrationObject.initRegisterMonitorObj());
        //the controllers of the SDK
        BussinessObjectBase broadcast = new BoostServiceBroadcastProcess();
        broadcast.setKey("BoostServiceBroadcastProcess");
        m_arrBussiness.put(broadcast.getKey(), broadcast);
    }

    /**
     * Dispatches one bus message: the business object bound to (id, msg) first, then every
     * business object in turn until one takes it.
     */
    public void sendMsg(String id, String msg, Object param) {
        if (id == null) {
            id = "";
        }
        if (msg == null) {
            msg = "";
        }
        BussinessObjectBase bindObj = null;
        String bindKey = m_registrationObject.bindBussiness(id, msg);
        if (bindKey != null && !bindKey.equals("")) {
            bindObj = getBussiness(bindKey);
            if (bindObj != null && bindObj.receiveMessage(id, msg, param)) {
                return;
            }
        }
        // A copy: receivers may create business objects while the message is handled.
        ArrayList<BussinessObjectBase> objList;
        synchronized (this) {
            objList = new ArrayList<>(m_arrBussiness.values());
        }
        for (BussinessObjectBase obj : objList) {
            if (obj != bindObj && obj.receiveMessage(id, msg, param)) {
                return;
            }
        }
    }

    public synchronized ToolsObjectBase getTool(String key) {
        ToolsObjectBase tool = m_arrTools.get(key);
        if (tool == null) {
            tool = m_registrationObject.registrationToolsObject(key);
            if (tool != null) {
                tool.setKey(key);
                m_arrTools.put(key, tool);
            }
        }
        return tool;
    }

    /**
     * Drops the cached tool; the next getTool creates a new one.
     */
    public synchronized void delTool(String key) {
        m_arrTools.remove(key);
    }

    /**
     * The class is chosen by the text after the last "_", the model keeps the full key.
     */
    public synchronized BusinessModelBase getModel(String objKey) {
        BusinessModelBase model = m_arrModle.get(objKey);
        if (model == null) {
            model = m_registrationObject.registrationModleObject(objKey);
            m_arrModle.put(objKey, model);
        }
        return model;
    }

    public synchronized BussinessObjectBase getBussiness(String key) {
        BussinessObjectBase obj = m_arrBussiness.get(key);
        if (obj == null) {
            obj = m_registrationObject.registrationBussinessObject(key);
            if (obj != null) {
                obj.setKey(key);
                m_arrBussiness.put(key, obj);
            }
        }
        return obj;
    }

    public synchronized BussinessObjectBase getViewObj(String key) {
        BussinessObjectBase obj = m_arrView.get(key);
        if (obj == null) {
            obj = m_registrationObject.registerViewObj(key);
            if (obj != null) {
                obj.setKey(key);
                m_arrView.put(key, obj);
            }
        }
        return obj;
    }

    public FactoryUI getUiObject() {
        return FactoryUI.getInstance();
    }

    public MessageManager getMsgObject() {
        if (m_pMessageManager == null) {
            m_pMessageManager = (MessageManager) getUiObject().getBussiness(UIKeyDefine.MsgManager);
        }
        return m_pMessageManager;
    }
}
