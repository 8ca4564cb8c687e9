package com.belredex.xqll.frame.base;

import com.belredex.xqll.business.model.BusinessModelBase;
import com.belredex.xqll.business.regedit.BussinessRegedit;
import com.belredex.xqll.ui.base.FactoryUI;
import com.belredex.xqll.ui.iteration.UIKeyDefine;
import com.belredex.xqll.ui.iteration.bussiness.MessageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The SDK's object factory: tools, models and business objects are created on first use by the
 * registry and cached per key. Its bus is its own: only this package's MessageManager feeds it.
 */
public class Factoray {
    private static Factoray factoray = null;

    private HashMap<String, ToolsObjectBase> m_arrTools = new HashMap<>();
    private HashMap<String, BusinessModelBase> m_arrModle = new HashMap<>();
    //business objects; sendMsg offers every message to them in this order
    private LinkedHashMap<String, BussinessObjectBase> m_arrBussiness = new LinkedHashMap<>();

    private BussinessRegedit m_registrationObject = new BussinessRegedit();
    private MessageManager m_pMessageManager;

    public static Factoray getInstance() {
        if (factoray == null) {
            // Assigned before the business objects are built: their constructors call back here.
            factoray = new Factoray();
            factoray.m_arrBussiness.putAll(factoray.m_registrationObject.initRegisterFrameObj());
        }
        return factoray;
    }

    private Factoray() {
    }

    /**
     * Dispatches one bus message: every business object in turn until one takes it.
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
