package com.frame.abs.business.view.v4.taskguidepage;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

/**
 * The lateral guide popup "横向引导弹窗" over the current page (tool "TaskGuidePageManage"). Closing it
 * tells the close target set with setCloseConrolObj: "GuideV4MsgPageClose" from its objKey, with it as
 * the param.
 */
public class TaskGuidePageManage extends ToolsObjectBase {
    public static final String pageCode = "横向引导弹窗";
    protected ControlMsgParam closeConrolObj;

    public void openPage() {
        getUIManager().openPageNotRemove(pageCode);
    }

    public void closePage() {
        getUIManager().closePage(pageCode);
        if (closeConrolObj != null) {
            Factoray.getInstance().getMsgObject().sendMessage("GuideV4MsgPageClose", closeConrolObj.getObjKey(), "", closeConrolObj);
            closeConrolObj = null;
        }
    }

    public void setCloseConrolObj(ControlMsgParam controlMsgParam) {
        closeConrolObj = controlMsgParam;
    }

    protected UIManager getUIManager() {
        return (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
    }
}
