package com.frame.abs.frame.base;

import com.frame.abs.business.BussinessRegedit;
import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.MessageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The app's object factory: tools, models and business objects are created on first use by the
 * registry (BussinessRegedit) and cached per key. MessageManager hands every bus message to sendMsg.
 */
public class Factoray {
    private static Factoray factoray = null;

    private final HashMap<String, ToolsObjectBase> m_arrTools = new HashMap<>();
    private final HashMap<String, BusinessModelBase> m_arrModle = new HashMap<>();
    //business objects; sendMsg offers every message to them in this order
    private final LinkedHashMap<String, BussinessObjectBase> m_arrBussiness = new LinkedHashMap<>();

    private final BussinessRegedit m_registrationObject = new BussinessRegedit();
    private MessageManager m_pMessageManager;

    public static Factoray getInstance() {
        if (factoray == null) {
            // Assigned before the business objects are built: component field initialisers call back here.
            factoray = new Factoray();
            factoray.initBussiness();
        }
        return factoray;
    }

    private Factoray() {
    }

    private void initBussiness() {
        HashMap<String, BussinessObjectBase> objs = m_registrationObject.initRegisterFrameObj();
        for (String key : objs.keySet()) {
            BussinessObjectBase obj = objs.get(key);
            obj.setKey(key);
            synchronized (this) {
                m_arrBussiness.put(key, obj);
            }
        }
    }

    /**
     * Dispatches one bus message (id = its source): every business object in turn until one takes it.
     */
    public void sendMsg(String id, String msg, Object param) {
        if (id == null) {
            id = "";
        }
        if (msg == null) {
            msg = "";
        }
        // A copy: receivers may create business objects while the message is handled.
        ArrayList<BussinessObjectBase> objList;
        synchronized (this) {
            objList = new ArrayList<>(m_arrBussiness.values());
        }
        for (BussinessObjectBase obj : objList) {
            if (obj.receiveMessage(id, msg, param)) {
                return;
            }
        }
    }

    /**
     * Tools are matched by their exact key.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T extends ToolsObjectBase> T getTool(String key) {
        ToolsObjectBase tool = m_arrTools.get(key);
        if (tool == null) {
            tool = m_registrationObject.registrationToolsObject(key);
            if (tool != null) {
                tool.setKey(key);
                m_arrTools.put(key, tool);
            }
        }
        return (T) tool;
    }

    /**
     * The class is chosen by the text after the last "_", the model keeps the full key.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T extends BusinessModelBase> T getModel(String objKey) {
        BusinessModelBase model = m_arrModle.get(objKey);
        if (model == null) {
            model = m_registrationObject.registrationModleObject(objKey);
            if (model != null) {
                m_arrModle.put(objKey, model);
            }
        }
        return (T) model;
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
