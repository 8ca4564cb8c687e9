/*
 * Fills and shows the card-progress popup. openPop first closes any current instance, then opens
 * it as a saved page. It picks a style from popType, and that style sets the top icon, the
 * description text and the progress images. Both styles run the same three steps and differ only
 * in the icon type they pass. Each visual setter first puts every control in its group into mode 3
 * and then switches at most one to mode 1, so repeated calls never leave an earlier state showing.
 */
package com.frame.abs.business.view.v8;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UITextView;

/**
 * 卡包进度提示弹窗管理
 */
public class CardProgressPopManage extends com.frame.abs.frame.base.ToolsObjectBase {
    public static final String objKey = "CardProgressPopManage";
    //红包图标
    protected String redEnvelopeIconUiCode = "卡包进度提示弹窗-红包图标";
    //微信提现图标
    protected String wechatIconUiCode = "卡包进度提示弹窗-微信提现图标";
    //您
    protected String youUiCode = "卡包进度提示弹窗-标题层-您";
    //金额
    protected String moneyUiCode = "卡包进度提示弹窗-标题层-金额";
    //到账描述
    protected String desUCode = "卡包进度提示弹窗-标题层-到账描述";
    //进度描述
    protected String progressDesUiCode = "卡包进度提示弹窗-进度层-进度描述";
    //进度一
    protected String progressOneUiCode = "卡包进度提示弹窗-进度层-图片层-未使用状态";
    //进度二
    protected String progressTwoUiCode = "卡包进度提示弹窗-进度层-图片层-完成1";
    //进度三
    protected String progressThreeUiCode = "卡包进度提示弹窗-进度层-图片层-完成2";
    //进度四
    protected String progressFourUiCode = "卡包进度提示弹窗-进度层-图片层-完成4";
    //结果金额
    protected String resultUiCode = "卡包进度提示弹窗-进度层-结果层-金额";
    //结果层
    protected String resultPageUiCode = "卡包进度提示弹窗-进度层-结果层";
    //恭喜金额单位
    protected String resultTipsTxt = "卡包进度提示弹窗-进度层-结果层-恭喜";

    /**
     * 打开弹窗
     * @param popType
     * @param des
     * @param progress
     */
    public void openPop(int popType, String des, int progress){
        String popPageCode = "卡包进度提示弹窗";
        // Closing first means that calling openPop while the popup is already open closes it
        // before opening it again.
        closePop();
        UIManager uiMan = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiMan.openSavePage(popPageCode);
        // Only PopType.WITHDRAW (1) picks the withdraw style. NORMAL (0) and any unknown value,
        // such as 5, fall through to the money style.
        switch (popType){
            case PopType.WITHDRAW:
                setWithdrawPopType(des, progress);
                break;
            default:
                setMoneyPopType(des, progress);
                break;
        }
    }

    /**
     * 关闭页面
     */
    public void closePop(){
        String popPageCode = "卡包进度提示弹窗";
        UIManager uiMan = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiMan.closeSavePage(popPageCode);
    }

    /**
     * 普通弹窗样式
     */
    protected void setMoneyPopType(String des, int progress){
        setTopIcon(CardProgressPopManage.PopType.NORMAL);
        setTopMoney(des);
        setProgress(progress);
    }

    /**
     * 提现弹窗样式
     */
    protected void setWithdrawPopType(String des, int progress){
        setTopIcon(CardProgressPopManage.PopType.WITHDRAW);
        setTopMoney(des);
        setProgress(progress);
    }

    /**
     * 设置顶层图标
     * @param popType
     */
    protected void setTopIcon(int popType){
        UIBaseView redIcon = com.frame.abs.frame.base.Factoray.getInstance().getUiObject().getControl(redEnvelopeIconUiCode);
        UIBaseView wechatIcon = com.frame.abs.frame.base.Factoray.getInstance().getUiObject().getControl(wechatIconUiCode);
        // Both icons are reset before the switch, so exactly one icon ends in mode 1. Any type
        // other than NORMAL shows the WeChat icon.
        redIcon.setShowMode(3);
        wechatIcon.setShowMode(3);
        switch (popType){
            case PopType.NORMAL:
                redIcon.setShowMode(1);
                break;
            default:
                wechatIcon.setShowMode(1);
                break;
        }
    }

    /**
     * 设置数字信息
     * @param des
     */
    protected void setTopMoney(String des){
        //隐藏和显示
        UIBaseView youIcon = com.frame.abs.frame.base.Factoray.getInstance().getUiObject().getControl(youUiCode);
        // The "you" label and the amount text are put in mode 3, and only the arrival description
        // is put in mode 1. So des is the only text this popup shows in its title layer, and the
        // amount control is never written here.
        youIcon.setShowMode(3);
        UITextView moneyText = (UITextView) com.frame.abs.frame.base.Factoray.getInstance().getUiObject().getControl(moneyUiCode);
        moneyText.setShowMode(3);
        UITextView desText = (UITextView) com.frame.abs.frame.base.Factoray.getInstance().getUiObject().getControl(desUCode);
        desText.setShowMode(1);
        //赋值展示
        desText.setText(des);
    }

    /**
     * 展示进度
     * @param progress 0:未使用 1完成1 2 完成2 other 完成4
     */
    protected void setProgress(int progress){
        //隐藏和显示
        UIBaseView progressTwo = com.frame.abs.frame.base.Factoray.getInstance().getUiObject().getControl(progressTwoUiCode);
        UIBaseView progressThree = com.frame.abs.frame.base.Factoray.getInstance().getUiObject().getControl(progressThreeUiCode);
        UIBaseView progressFour = com.frame.abs.frame.base.Factoray.getInstance().getUiObject().getControl(progressFourUiCode);
        // Only the three completion images are reset. The unused-state image (progressOneUiCode)
        // is never touched, so its mode stays whatever the layout gives it.
        progressTwo.setShowMode(3);
        progressThree.setShowMode(3);
        progressFour.setShowMode(3);
        // Progress maps to images as follows: 0 leaves all three completion images in mode 3, 1
        // shows the first, and 2 shows the second. Any other value, including 3, 7 or a negative
        // number, shows the fourth-stage image.
        switch (progress){
            case 0:
                //未使用时不显示完成图标
                break;
            case 1:
                progressTwo.setShowMode(1);
                break;
            case 2:
                progressThree.setShowMode(1);
                break;
            default:
                progressFour.setShowMode(1);
                break;
        }
    }

    /**
     * 恭喜金额单位
     * @param txt
     */
    public void setResultTipsTxt(String txt){
        // This setter is independent of openPop. It writes text only and does not change
        // visibility.
        UITextView uiObj = (UITextView) com.frame.abs.frame.base.Factoray.getInstance().getUiObject().getControl(resultTipsTxt);
        uiObj.setText(txt);
    }

    /**
     * These constants are the values that the switch statements in openPop and setTopIcon compare
     * against.
     */
    public static class PopType{
        public static final int NORMAL = 0;
        public static final int WITHDRAW = 1;

    }


}
