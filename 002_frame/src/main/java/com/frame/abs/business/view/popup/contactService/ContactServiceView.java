package com.frame.abs.business.view.popup.contactService;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;

/**
 * The contact-service popup (tool "ContactServiceView"): opened over the current page (the login page or a
 * page of the app) and closed by its name.
 */
public class ContactServiceView extends ToolsObjectBase {
    public static final String pageUiCode = "联系客服页";

    public void openPop() {
        uiManager().openPageNotRemove(pageUiCode);
    }

    public void closePop() {
        uiManager().closePage(pageUiCode);
    }

    protected UIManager uiManager() {
        return (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
    }
}
