/*
 * Wraps the controls of the withdrawal verification popup, each looked up by a string code through
 * the framework's UI object. openPage and closePage pass the popup code to UIManager. The
 * agreement checkbox keeps its state as a Boolean in the image control's user data.
 * setSelectAgreement writes that value along with the matching image, and getSelectAgreement reads
 * it back. getName and getCard return the raw text of the two input fields, and two methods swap
 * which title layer is shown.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.realNameAuth.view;

import com.frame.boostsdk.business.view.BusinessViewBase;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;
import com.frame.boostsdk.ui.iteration.UIKeyDefine;
import com.frame.boostsdk.ui.iteration.bussiness.UIManager;
import com.frame.boostsdk.ui.iteration.control.UIImageView;
import com.frame.boostsdk.ui.iteration.control.UIPageBaseView;
import com.frame.boostsdk.ui.iteration.control.UITextView;

public class RealNameAuthPage extends BusinessViewBase {
    /**
     * These are control codes. CLOSE_BUTTON_CODE holds the same string as
     * TX_CERTIFICATION_PAGE_CODE, and the name and ID card codes use a different popup prefix than
     * the rest.
     */
    public static String TX_CERTIFICATION_PAGE_CODE="提现认证弹窗";
    public static String NAME_CODE = "实名认证弹窗-内容层-姓名输入框";
    public static String ID_CARD_CODE = "实名认证弹窗-内容层-身份证号码输入框";
    public static String APPLY_CERTIFICATION_BUTON_CODE = "提现认证弹窗-内容层-提交按钮";
    public static String SELECT_XY_BUTTON_CODE = "提现认证弹窗-内容层-同意勾选";
    public static String CLOSE_BUTTON_CODE="提现认证弹窗";
    public static String XY_BUTTON_CODE="提现认证弹窗-内容层-同意勾选层-文本2";
    public static String RE_SUBMIT_CODE="提现认证弹窗-内容层-标题层-重新提交标题层";
    public static String SUBMIT_CODE="提现认证弹窗-内容层-标题层-默认认证标题层";

    public void openPage(){
        SystemTool.LogWarn("打开提现认证弹窗");
        UIManager manager =  (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        manager.openPage(TX_CERTIFICATION_PAGE_CODE);
    }
    public void closePage(){
        UIManager manager =  (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        manager.closePage(TX_CERTIFICATION_PAGE_CODE);
    }

    public boolean getSelectAgreement(){
        UIImageView imageView =  (UIImageView) Factoray.getInstance().getUiObject().getControl(SELECT_XY_BUTTON_CODE);
        Object ob = imageView.getUserData();
        // User data is null until setSelectAgreement first runs, and null counts as not agreed;
        // any other value must be a Boolean for the cast to work.
        if(ob == null) return false;
        return (Boolean) ob;
    }
    public void setSelectAgreement(boolean state ){
        UIImageView imageView =  (UIImageView) Factoray.getInstance().getUiObject().getControl(SELECT_XY_BUTTON_CODE);
        imageView.setUserData(state);
        // resource 0 is the unchecked image, resource 1 the checked one
        String showImagePath = imageView.getResource(0);
        if(state) showImagePath = imageView.getResource(1);
        imageView.setImagePath(showImagePath);
    }

    public String getName(){
        UITextView uiTextView =  (UITextView) Factoray.getInstance().getUiObject().getControl(NAME_CODE);
        return uiTextView.getText();
    }

    /**
     * Gives the resubmit title layer show mode 1 and the default layer mode 3; showSubmitName does
     * the exact reverse, so calling either leaves exactly one layer in mode 1.
     */
    public void showResubmitName(){
        UIPageBaseView defaultView =  (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(SUBMIT_CODE);
        UIPageBaseView view =  (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(RE_SUBMIT_CODE);
        view.setShowMode(1);
        defaultView.setShowMode(3);
    }

    public void showSubmitName(){
        UIPageBaseView defaultView =  (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(SUBMIT_CODE);
        UIPageBaseView view =  (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(RE_SUBMIT_CODE);
        view.setShowMode(3);
        defaultView.setShowMode(1);
    }

    /**
     * Returns the field text unchanged, with no trimming; beganRealAuth compares it with the empty
     * string to detect a missing entry.
     */
    public String getCard(){
        UITextView uiTextView =  (UITextView) Factoray.getInstance().getUiObject().getControl(ID_CARD_CODE);
        return uiTextView.getText();
    }


}
