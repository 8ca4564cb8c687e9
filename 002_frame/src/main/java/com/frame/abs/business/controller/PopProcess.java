package com.frame.abs.business.controller;

import com.frame.abs.frame.base.BussinessObjectBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.UIBaseView;

/**
 * Turns a popup's confirm into msg "<userData>_确定消息" from source "PopProcess".
 */
public class PopProcess extends BussinessObjectBase {

    @Override
    public boolean receiveMessage(String id, String msg, Object param) {
        if (!msg.equals("POPWIND_SURE") || !(param instanceof UIBaseView)) {
            return false;
        }
        Object userData = ((UIBaseView) param).getUserData();
        if (userData == null) {
            return false;
        }
        Factoray.getInstance().getMsgObject().sendMessage(userData + "_确定消息", "PopProcess", "", param);
        return true;
    }
}
