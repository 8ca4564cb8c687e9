/*
 * Wraps the bind page for the handlers. It opens the page by its code, leaves it through the UI
 * manager's back navigation, and reads the two input fields by their control codes.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.zfbLogin.view;

import com.frame.boostsdk.business.view.BusinessViewBase;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.ui.iteration.UIKeyDefine;
import com.frame.boostsdk.ui.iteration.bussiness.UIManager;
import com.frame.boostsdk.ui.iteration.control.UITextView;

public class ZfbLoginView extends BusinessViewBase {
    //绑定支付宝
    public static String BIND_ZFB_CODE ="绑定支付宝";
    //返回按钮
    public static String BACK_BUTTON_CODE ="绑定支付宝-返回按钮";
    //姓名输入框
    public static String NAME_CODE ="绑定支付宝-姓名输入框";
    //保存按钮
    public static String SAVA_BUTTON_CODE ="绑定支付宝-保存按钮";
    //支付宝账号输入框
    public static String GO_BIND_BUTTON_CODE ="绑定支付宝-支付宝输入框";

    public void openPage(){
        UIManager manager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        manager.openPage(BIND_ZFB_CODE);
    }

    public void closePage(){
        UIManager manager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        manager.backPage();
    }

    public String getRealName(){
        UITextView textView = (UITextView) Factoray.getInstance().getUiObject().getControl(NAME_CODE);
        return textView.getText();
    }

    /**
     * Reads the account input, the control under GO_BIND_BUTTON_CODE, and the save handler stores
     * this text as the account.
     */
    public String getIdCard(){
        UITextView textView = (UITextView) Factoray.getInstance().getUiObject().getControl(GO_BIND_BUTTON_CODE);
        return textView.getText();
    }
}
