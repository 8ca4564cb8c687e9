package com.frame.boostsdk.business.controller;

import com.frame.boostsdk.frame.base.ToolsObjectBase;

import java.util.HashMap;

/**
 * Event key (msg + "_" + id, see MessageToEvent) → key of the business object that handles it.
 */
public class EventBind extends ToolsObjectBase {
    protected HashMap<String, String> eventBindMap = new HashMap<>();

    public EventBind() {
        //confirm buttons of the TipsManage popups
        eventBindMap.put("POPWIND_SURE_确定提示弹窗模板", "PopProcess");
        eventBindMap.put("POPWIND_SURE_确定取消提示弹窗模板", "PopProcess");
    }

    /**
     * "" when the event has no business object.
     */
    public String getBusinessObjKey(String eventKey) {
        String objKey = eventBindMap.get(eventKey);
        return objKey == null ? "" : objKey;
    }
}
