package com.frame.abs.business.view;

import com.frame.abs.frame.base.BussinessObjectBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.PopWarnView;

/**
 * The shared tip popups. Callers set the texts and the user data, then call a show method; a text
 * left "" keeps the popup's own. The confirm comes back from PopProcess as "<userData>_确定消息".
 */
public class TipsManage extends BussinessObjectBase {
    protected String sureTipsPageId = "确定提示弹窗模板";
    protected String cancelTipsPageId = "确定取消提示弹窗模板";

    private String tipsInfo = "";
    private String title = "";
    private String sureText = "";
    private String cancelText = "";
    private Object userData;

    //popup with a confirm and a cancel button
    public void showCancelTipsPage() {
        PopWarnView view = open(cancelTipsPageId);
        if (!cancelText.equals("")) {
            view.setCancelText(cancelText);
        }
    }

    //popup with a confirm button
    public void showSureTipsPage() {
        open(sureTipsPageId);
    }

    protected PopWarnView open(String pageId) {
        UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiManager.openToastWindow(pageId);
        PopWarnView view = (PopWarnView) Factoray.getInstance().getUiObject().getControl(pageId, UIKeyDefine.PopWarnView);
        if (userData != null) {
            view.setUserData(userData);
        }
        if (!title.equals("")) {
            view.setTitle(title);
        }
        if (!tipsInfo.equals("")) {
            view.setDescription(tipsInfo);
        }
        if (!sureText.equals("")) {
            view.setSureText(sureText);
        }
        return view;
    }

    //the texts go back to ""; the user data stays until it is set again
    public void clearPopupInfo() {
        tipsInfo = "";
        title = "";
        sureText = "";
        cancelText = "";
    }

    public void setTipsInfo(String tipsInfo) {
        this.tipsInfo = tipsInfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSureText(String sureText) {
        this.sureText = sureText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }
}
