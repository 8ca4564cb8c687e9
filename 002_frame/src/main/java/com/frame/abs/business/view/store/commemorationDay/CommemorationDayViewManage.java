package com.frame.abs.business.view.store.commemorationDay;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;

/**
 * The commemoration-day pages (the list and, over it, the edit page).
 */
public class CommemorationDayViewManage {

    /**
     * Closes the top page of these pages (after a save, the edit page) through the page manager.
     */
    public static void closePage() {
        UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiManager.backPage();
    }
}
