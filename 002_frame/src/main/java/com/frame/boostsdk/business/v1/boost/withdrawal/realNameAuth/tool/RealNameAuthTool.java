/*
 * Drives the two user actions on the real-name verification popup. exchangeAgreeButtonState flips
 * the agreement checkbox on RealNameAuthPage. realNameAuth refuses to go on until that box is set.
 * It then shows a loading page, reads the name and ID card fields, rejects empty ones with a tip
 * popup, stores both in the shared RealNameAuthData model and sends SYNC_REAL_NAME_AUTH_MSG. The
 * model is filled before the message is sent, and its parser later copies those two values into
 * UserData.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.realNameAuth.tool;

import com.frame.boostsdk.business.v1.boost.define.BzDefine1;
import com.frame.boostsdk.business.v1.boost.withdrawal.realNameAuth.mode.RealNameAuthData;
import com.frame.boostsdk.business.v1.boost.withdrawal.realNameAuth.view.RealNameAuthPage;
import com.frame.boostsdk.business.view.PageTool;
import com.frame.boostsdk.business.view.TipsManage;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.base.ToolsObjectBase;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;

public class RealNameAuthTool extends ToolsObjectBase {
    /**
     * Reads the current checkbox state and writes its negation, so repeated taps alternate; a box
     * never set reads as false and becomes true.
     */
    public void exchangeAgreeButtonState(){
        RealNameAuthPage realNameAuthPage  =(RealNameAuthPage) Factoray.getInstance().getViewObj(BzDefine1.RealNameAuthPage);
        boolean state =realNameAuthPage.getSelectAgreement();
        SystemTool.LogWarn("选择按钮状态state="+state);
        realNameAuthPage.setSelectAgreement(!state);
    }
    public void realNameAuth(){
        RealNameAuthPage realNameAuthPage  =(RealNameAuthPage) Factoray.getInstance().getViewObj(BzDefine1.RealNameAuthPage);
        boolean state =realNameAuthPage.getSelectAgreement();
        if(state==false){
            warnSelectXy();
            return;
        }
        beganRealAuth();
    }

    /**
     * Shows a one-button tip with the given text as both body and user data, then clears the tips
     * manager's popup settings.
     */
    private void warnUser(String str){
        TipsManage tipsManage  =(TipsManage) Factoray.getInstance().getBussiness("TipsManage");
        String content = str;
        tipsManage.setTitle("温馨提示");
        tipsManage.setTipsInfo(content);
        tipsManage.setUserData(content);
        tipsManage.setSureText("确定");
        tipsManage.showSureTipsPage();
        tipsManage.clearPopupInfo();
    }

    private void warnSelectXy(){
        TipsManage tipsManage  =(TipsManage) Factoray.getInstance().getBussiness("TipsManage");
        String content = "实名认证前请遵守并同意《灵活就业合作伙伴协议》";
        tipsManage.setTitle("温馨提示");
        tipsManage.setTipsInfo(content);
        tipsManage.setSureText("确定");
        tipsManage.setUserData(content);
        tipsManage.showSureTipsPage();
        tipsManage.clearPopupInfo();
    }

    private void beganRealAuth(){
        // Loading is shown before validation, so each early return must close it; on the success
        // path it stays open after the message is sent, and closing it falls to a later
        // closeLoading call.
        showLoading();
        RealNameAuthPage realNameAuthPage  =(RealNameAuthPage) Factoray.getInstance().getViewObj(BzDefine1.RealNameAuthPage);
        String name =realNameAuthPage.getName();
        String idCard =realNameAuthPage.getCard();

        // Only the exact empty string is rejected; a name or number made of spaces passes both
        // checks.
        if(name.equals("")){
          warnUser("请输入姓名");
          closeLoading();
          return;
        }
        if(idCard.equals("")){
            warnUser("请输入身份证号");
            closeLoading();
            return;
        }

        RealNameAuthData data = (RealNameAuthData) Factoray.getInstance().getModel(BzDefine1.RealNameAuthData);
        data.setRealName(name);
        data.setIdCard(idCard);
        Factoray.getInstance().getMsgObject().sendMessage("SYNC_REAL_NAME_AUTH_MSG","","","");
    }

    public void showLoading(){
        PageTool pageTool  = (PageTool) Factoray.getInstance().getBussiness("PageTool");
        pageTool.setLoaddingTipContent("实名认证中,请耐心等待...");
        pageTool.showLoaddingPage();
    }

    public void closeLoading(){
        PageTool pageTool  = (PageTool) Factoray.getInstance().getBussiness("PageTool");
        pageTool.closeLoaddingPage();
    }
}
