/*
 * Drives the agreement page through the shared UI objects. setUrl and setTitle look up the page's
 * web view and title label by their control codes and push values into them. openPage and
 * closePage ask the UIManager to show or hide the page by its code.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.employmentAgreement.view;

import com.frame.boostsdk.business.view.BusinessViewBase;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.ui.iteration.UIKeyDefine;
import com.frame.boostsdk.ui.iteration.bussiness.UIManager;
import com.frame.boostsdk.ui.iteration.control.UITextView;
import com.frame.boostsdk.ui.iteration.control.UIWebView;

public class EmploymentAgreementPageView extends BusinessViewBase {

    public static String AGREE_PAGE_CODE = "灵活就业协议页";

    /**
     * Each control code is the page code plus a layer and control suffix, fixed when the class is
     * initialised. Reassigning AGREE_PAGE_CODE later leaves these codes unchanged.
     */
    public static String BACK_BUTTON_CODE = AGREE_PAGE_CODE + "-标题层-返回";

    public static String URL_CODE = AGREE_PAGE_CODE + "-内容层-协议内容";

    public static String TITLE_CODE = AGREE_PAGE_CODE + "-标题层-标题";

    public void setUrl(String url){
        UIWebView uiWebView = (UIWebView) Factoray.getInstance().getUiObject().getControl(URL_CODE);
        uiWebView.setUrl(url);
    }

    public void setTitle(String title){
        UITextView uiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(TITLE_CODE);
        uiTextView.setText(title);
    }

    public void openPage(){
        UIManager manager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        manager.openPage(AGREE_PAGE_CODE);
    }

    public void closePage(){
        UIManager manager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        manager.closePage(AGREE_PAGE_CODE);
    }
}
