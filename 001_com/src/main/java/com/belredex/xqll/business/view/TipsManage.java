package com.belredex.xqll.business.view;

import com.belredex.xqll.ui.iteration.UIKeyDefine;
import com.belredex.xqll.ui.iteration.bussiness.UIManager;
import com.belredex.xqll.ui.iteration.control.PopWarnView;
import com.belredex.xqll.ui.iteration.control.ToastWarnView;

/**
 * Holds the content for the confirm popup and the toast. Callers set the fields first, then call
 * the matching show method. The popup's confirm comes back from PopProcess as
 * "<userData>_确定消息".
 */
public class TipsManage extends BusinessViewBase {

    private String tipsInfo = "";
    private String title = "";
    private String sureText = "";
    private Object userData;

    /**
     * No initializers: init() assigns them from the base constructor; an initializer would
     * overwrite them afterwards.
     */
    private String sureTipsPageId;
    private String toastTipsPageId;

    @Override
    public void init() {
        sureTipsPageId = "确定提示弹窗模板";
        toastTipsPageId = "倒计时提示弹窗";
    }

    /**
     * The window is opened before its control is fetched. Only non-empty fields are applied, so ""
     * and a null userData leave the template's own content.
     */
    public void showSureTipsPage() {
        UIManager pUIManager = (UIManager) uiFactoryObj.getBussiness(UIKeyDefine.UIManager);
        pUIManager.openToastWindow(sureTipsPageId);
        PopWarnView pTView = (PopWarnView) uiFactoryObj.getControl(sureTipsPageId, UIKeyDefine.PopWarnView);
        if (userData != null) {
            pTView.setUserData(userData);
        }
        if (!title.equals("")) {
            pTView.setTitle(title);
        }
        if (!tipsInfo.equals("")) {
            pTView.setDescription(tipsInfo);
        }
        if (!sureText.equals("")) {
            pTView.setSureText(sureText);
        }
    }

    /**
     * The toast uses only tipsInfo and userData; title and button text are ignored.
     */
    public void showToastTipsPage() {
        UIManager pUIManager = (UIManager) uiFactoryObj.getBussiness(UIKeyDefine.UIManager);
        pUIManager.openToastWindow(toastTipsPageId);
        ToastWarnView pTView = (ToastWarnView) uiFactoryObj.getControl(toastTipsPageId, UIKeyDefine.ToastWarnView);
        if (userData != null) {
            pTView.setUserData(userData);
        }
        if (!tipsInfo.equals("")) {
            pTView.setWarnText(tipsInfo);
        }
    }

    /**
     * userData is not reset, so it carries over to the next popup unless it is set again.
     */
    public void clearPopupInfo() {
        tipsInfo = "";
        title = "";
        sureText = "";
    }

    public void setTipsInfo(String tips_info) {
        this.tipsInfo = tips_info;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSureText(String sure_text) {
        this.sureText = sure_text;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }
}
