/*
 * Drives the sign-in task compliance page, which is found by its page code. It opens and closes
 * that page through the UIManager business object, and writes caller-supplied strings into the
 * page's text controls. Each setter looks up its control by code from the factory's UI object on
 * every call, so nothing is cached between calls. The protected code fields are the only shared
 * state.
 */
package com.frame.abs.business.view.v7;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UITextView;

/**
 * 7.0签到任务达标页面管理
 */
public class V7SignInTaskCompliancePageManage extends com.frame.abs.frame.base.ToolsObjectBase {
    public static final String objKey = "V7SignInTaskCompliancePageManage";
    //页面
    protected String pageCode = "7.0签到任务达标页";
    //达标文本框
    protected String taskCountTextUiCode = "7.0签到任务达标页-标题层-完成任务个数文本";
    //金额
    protected String moneyUiCOde = "7.0签到任务达标页-标题层-金额";
    //额外得
    protected String moneyExtra = "7.0签到任务达标页-标题层-额外得";
    //现金
    protected String moneyDes = "7.0签到任务达标页-标题层-现金";
    //变大金额
    protected String moneyBig = "7.0签到任务达标页-标题变大金额";
    //变大金额层
    protected String moneyBigCe = "7.0签到任务达标页-标题变大金额层";

    /**
     * 打开页面
     */
    public void openPage(){
        UIManager uiMan = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiMan.openPageNotRemove(pageCode);
    }

    /**
     * 关闭页面
     */
    public void closePage(){
        UIManager uiMan = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiMan.closePage(pageCode);
    }

    /**
     * 赋值第一个文字说明
     * @param des
     */
    public void setOneDes(String des){
        // The ordinal setters do not follow the field order. One writes the task-count text, Two
        // writes the "extra" label (moneyExtra), Three writes the amount label (moneyUiCOde), and
        // Four writes the cash label.
        UITextView oneText = (UITextView) com.frame.abs.frame.base.Factoray.getInstance().getUiObject().getControl(taskCountTextUiCode);
        oneText.setText(des);
    }

    /**
     * 赋值第二个文字说明
     * @param des
     */
    public void setTwoDes(String des){
        UITextView oneText = (UITextView) com.frame.abs.frame.base.Factoray.getInstance().getUiObject().getControl(moneyExtra);
        oneText.setText(des);
    }

    /**
     * 赋值第三个文字说明
     * @param des
     */
    public void setThreeDes(String des){
        UITextView oneText = (UITextView) com.frame.abs.frame.base.Factoray.getInstance().getUiObject().getControl(moneyUiCOde);
        oneText.setText(des);
    }

    /**
     * 赋值第四个文字说明
     * @param des
     */
    public void setFourDes(String des){
        UITextView oneText = (UITextView) com.frame.abs.frame.base.Factoray.getInstance().getUiObject().getControl(moneyDes);
        oneText.setText(des);
    }

    /**
     * 现金变大文字
     * @param keepTwoDecimals
     */
    public void setBigMoney(String keepTwoDecimals){
        UIBaseView moneyBigCeView = com.frame.abs.frame.base.Factoray.getInstance().getUiObject().getControl(moneyBigCe);
        // Only the exact strings "0.0" and "0" count as zero and put the enlarged-amount layer in
        // mode 3. Any other text, such as "0.00", takes the else branch. The argument must be
        // non-null because equals is called on it.
        if(keepTwoDecimals.equals("0.0")||keepTwoDecimals.equals("0")){
            moneyBigCeView.setShowMode(3);
        }else{
            moneyBigCeView.setShowMode(1);
            // The label is written only in this branch, so a zero amount leaves the label's
            // earlier text in place. For example, "1.5" becomes "已变大1.5元".
            UITextView moneyBigView = (UITextView) com.frame.abs.frame.base.Factoray.getInstance().getUiObject().getControl(moneyBig);
            moneyBigView.setText("已变大"+keepTwoDecimals+"元");
        }

    }

}
