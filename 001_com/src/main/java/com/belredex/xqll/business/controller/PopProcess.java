package com.belredex.xqll.business.controller;

import com.belredex.xqll.frame.base.BussinessObjectBase;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.ui.iteration.control.UIBaseView;

/**
 * Turns a popup's confirm into msg "<userData>_确定消息" from source "PopProcess" (TipsManage sets
 * the user data on the popup it opens).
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
