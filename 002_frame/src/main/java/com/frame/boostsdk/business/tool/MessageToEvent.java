/*
 * Builds an event key as messageId + "_" + controlId, for example ("btn1","click") gives
 * "click_btn1"; both inputs are kept in instance fields first.
 */
package com.frame.boostsdk.business.tool;

import com.frame.boostsdk.frame.base.ToolsObjectBase;

public class MessageToEvent  extends ToolsObjectBase {
    private String		eventKey;
    private String		controlID;
    private String		messageId;

    public String getEventKey(String controlId,String msg){
        controlID = controlId;
        messageId = msg;
        createEventKey();
        return eventKey;
    }

    private void createEventKey(){
        eventKey = messageId+"_"+controlID;
    }

}
