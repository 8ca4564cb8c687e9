/*
 * Holds the text, button labels, countdown and user data for a prompt, and applies them when one
 * of three prompt templates is opened: a confirm-and-cancel popup, a confirm-only popup or a
 * countdown toast. Callers set the fields first and then call a show method. The show method opens
 * the template as a toast window, looks up its control and copies the settings into it.
 * clearPopupInfo resets the settings between prompts.
 */
package com.frame.boostsdk.business.view;

import com.frame.boostsdk.ui.iteration.UIKeyDefine;
import com.frame.boostsdk.ui.iteration.bussiness.UIManager;
import com.frame.boostsdk.ui.iteration.control.PopWarnView;
import com.frame.boostsdk.ui.iteration.control.ToastWarnView;

public class TipsManage extends BusinessViewBase {

    private String tipsInfo = "";
    private String title = "";
    private String sureText = "";
    private String cancelText = "";
    private int countDown = 0;
    private Object userData;

    private String cancelTipsPageId;
    private String sureTipsPageId;
    private String toastTipsPageId;

    @Override
    public void init() {
        cancelTipsPageId = "确定取消提示弹窗模板";
        sureTipsPageId = "确定提示弹窗模板";
        toastTipsPageId = "倒计时提示弹窗";
    }

    public void showCancelTipsPage() {
        UIManager pUIManager = (UIManager) uiFactoryObj.getBussiness(UIKeyDefine.UIManager);
        pUIManager.openToastWindow(cancelTipsPageId);
        PopWarnView pTView = (PopWarnView) uiFactoryObj.getControl(cancelTipsPageId, UIKeyDefine.PopWarnView);
        // Only non-empty values are pushed, so an empty field keeps the template's own text. For
        // example, with only title set to "Notice", just setTitle runs and the description and
        // buttons stay as designed.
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
        if (!cancelText.equals("")) {
            pTView.setCancelText(cancelText);
        }
    }

    /**
     * Applies the same fields as showCancelTipsPage except cancelText, which is ignored here.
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
     * The toast takes only the user data, the tip text and the countdown, and ignores the title
     * and button texts.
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
        // A countDown of 0 leaves the template's close time unchanged. Any other value, such as 3,
        // is passed to setCloseTime.
        if (countDown != 0) {
            pTView.setCloseTime(countDown);
        }
    }

    /**
     * userData is not reset, so a value set for one prompt is applied again by the next show call
     * until it is replaced or set to null.
     */
    public void clearPopupInfo() {
        tipsInfo = "";
        title = "";
        sureText = "";
        cancelText = "";
        countDown = 0;
    }

    public String getTipsInfo() {
        return tipsInfo;
    }

    public void setTipsInfo(String tips_info) {
        this.tipsInfo = tips_info;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSureText() {
        return sureText;
    }

    public void setSureText(String sure_text) {
        this.sureText = sure_text;
    }

    public String getCancelText() {
        return cancelText;
    }

    public void setCancelText(String cancel_text) {
        this.cancelText = cancel_text;
    }

    public int getCountDown() {
        return countDown;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    public String getCancelTipsPageId() {
        return cancelTipsPageId;
    }

    public void setCancelTipsPageId(String cancel_tips_page_id) {
        this.cancelTipsPageId = cancel_tips_page_id;
    }

    public String getSureTipsPageId() {
        return sureTipsPageId;
    }

    public void setSureTipsPageId(String sure_tips_page_id) {
        this.sureTipsPageId = sure_tips_page_id;
    }

    public String getToastTipsPageId() {
        return toastTipsPageId;
    }

    public void setToastTipsPageId(String toast_tips_page_id) {
        this.toastTipsPageId = toast_tips_page_id;
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

}
