package com.belredex.xqll;

import com.belredex.xqll.frame.base.ToolsObjectBase;

/**
 * The SDK's answers to its host (tool "MsgBridgingTool"): a message posted on the host's bus, where
 * the host's components get (id = objKey, msg = msgKey, param).
 */
public class MsgBridgingTool extends ToolsObjectBase {

    public void sendMainMsg(String msgKey, String objKey, Object param) {
        com.frame.abs.frame.base.Factoray.getInstance().getMsgObject().sendMessage(msgKey, objKey, "", param);
    }
}
