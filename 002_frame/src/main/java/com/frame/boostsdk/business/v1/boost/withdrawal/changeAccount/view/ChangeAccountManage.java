/*
 * Controls the popup page named by popUiCode: opens and closes it through the UIManager business
 * object, sets its title and submit button text, and keeps a radio choice between two options.
 * Every method looks up its controls through the Factoray singleton on each call, so the popup's
 * controls must exist before these methods run. setSelectMode stores the mode and switches four
 * radio images so that exactly one image of each option's pair is visible.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.changeAccount.view;

import com.frame.boostsdk.business.v1.boost.define.BzDefine1;
import com.frame.boostsdk.business.view.BusinessViewBase;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.ui.iteration.UIKeyDefine;
import com.frame.boostsdk.ui.iteration.bussiness.UIManager;
import com.frame.boostsdk.ui.iteration.control.UIBaseView;
import com.frame.boostsdk.ui.iteration.control.UITextView;

public class ChangeAccountManage  extends BusinessViewBase {
    public static final String objKey = BzDefine1.CHANGE_ACCOUNT_MANAGE;

    public String popUiCode = "提现失败修改弹窗";
    public String wechatSelectUiCode = "提现失败修改弹窗-微信单选选中";
    public String wechatUnSelectUiCode = "提现失败修改弹窗-微信单选未选中";
    public String alipaySelectUiCode = "提现失败修改弹窗-支付宝单选选中";
    public String alipayUnSelectUiCode = "提现失败修改弹窗-支付宝单选未选中";
    public String wechatToChange = "提现失败修改弹窗-微信-去修改";
    public String alipayToChange = "提现失败修改弹窗-支付宝-去修改";

    public  void openPop(){
        UIManager  uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiManager.openPage(popUiCode);
        // After the page opens, the ad slot control is hidden with show mode 3, the same value
        // setSelectMode uses to hide radios.
        UIBaseView backCon = Factoray.getInstance().getUiObject().getControl("提现失败修改弹窗-广告位") ;
        backCon.setShowMode(3);
    }
    public void closePop(){
        UIManager  uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiManager.closePage(popUiCode);
    }
    public void setTitle(String title){
        UITextView titleCon = (UITextView)Factoray.getInstance().getUiObject().getControl("提现失败修改弹窗-标题") ;
        titleCon.setText(title);
    }
    public void setButtonText(String title){
        UITextView buttonCon = (UITextView)Factoray.getInstance().getUiObject().getControl("提现失败修改弹窗-提交按钮") ;
        buttonCon.setText(title);
    }


    /**
     * Starts at 0 without touching any control, so the radios show whatever the page layout gives
     * until setSelectMode is first called.
     */
    private int selectMode = 0;//当前选择模式  0 未选中  1微信选中 2 支付宝选中
    public void setSelectMode(int mode){
        selectMode = mode;
        UIBaseView wechatSelect = Factoray.getInstance().getUiObject().getControl(wechatSelectUiCode) ;
        UIBaseView wechatUnSelect = Factoray.getInstance().getUiObject().getControl(wechatUnSelectUiCode) ;
        UIBaseView alipaySelect = Factoray.getInstance().getUiObject().getControl(alipaySelectUiCode) ;
        UIBaseView alipayUnSelect = Factoray.getInstance().getUiObject().getControl(alipayUnSelectUiCode) ;

        //现将全部单选框都隐藏
        wechatSelect.setShowMode(3);
        // Hiding all four first means each case below only has to turn on two images; without it,
        // a previous selection would stay visible.
        wechatUnSelect.setShowMode(3);
        alipaySelect.setShowMode(3);
        alipayUnSelect.setShowMode(3);

        // Example: mode 1 shows the WeChat selected image and the Alipay unselected image, leaving
        // the other two hidden.
        switch (mode){
            case 0:
                wechatUnSelect.setShowMode(1);
                alipayUnSelect.setShowMode(1);
                break;
            case 1:
                wechatSelect.setShowMode(1);
                alipayUnSelect.setShowMode(1);
                break;
            case 2:
                wechatUnSelect.setShowMode(1);
                alipaySelect.setShowMode(1);
                break;
            // Values other than 0 to 2 are still stored in selectMode but leave all four radio
            // images hidden.
            default:
                break;
        }


    }
    /**
     * Returns the last mode passed in, including values outside 0 to 2.
     */
    public int getSelectMode(){
        return selectMode;
    }


}
