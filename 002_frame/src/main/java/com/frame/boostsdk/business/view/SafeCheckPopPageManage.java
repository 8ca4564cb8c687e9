/*
 * Opens and closes the security check popup by its page id through the UI manager, and hands a
 * tips value to the security check page as user data. The popup and the page use two different
 * ids, so setUserDataToPage targets the page control rather than the popup.
 */
package com.frame.boostsdk.business.view;

import com.frame.boostsdk.ui.iteration.UIKeyDefine;
import com.frame.boostsdk.ui.iteration.bussiness.UIManager;
import com.frame.boostsdk.ui.iteration.control.UIPageBaseView;

public class SafeCheckPopPageManage extends BusinessViewBase {

    private final String safeCheckPopPageId = "安全验证弹窗";
    private final String safeCheckPageId = "安全验证页";

    public void displaySafeCheckPopPage() {
        UIManager pUIManager = (UIManager) uiFactoryObj.getBussiness(UIKeyDefine.UIManager);
        pUIManager.openPage(safeCheckPopPageId);
    }

    public void closeSafeCheckPopPage() {
        UIManager pUIManager = (UIManager) uiFactoryObj.getBussiness(UIKeyDefine.UIManager);
        pUIManager.closePage(safeCheckPopPageId);
    }

    public void setUserDataToPage(String securityTips) {
        UIPageBaseView pageView = (UIPageBaseView) uiFactoryObj.getControl(safeCheckPageId, UIKeyDefine.Page);
        pageView.setUserData(securityTips);
    }

}
