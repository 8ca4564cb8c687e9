/*
 * Reacts to messages and clicks for the real-name authentication page. Opening stores the caller's
 * id and shows the page. Clicks toggle the agreement checkbox, open the agreement page or start
 * authentication through RealNameAuthTool. The success and failure messages sent by
 * SyncRealNameBzHandle after the upload close the loading state, then either close the page and
 * announce completion or show an error tip. RealNameAuthData supplies the resubmit flag and the
 * error text.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.realNameAuth.control;

import com.frame.boostsdk.business.controller.base.frame.ComponentBase;
import com.frame.boostsdk.business.v1.boost.define.BzDefine1;
import com.frame.boostsdk.business.v1.boost.withdrawal.realNameAuth.mode.RealNameAuthData;
import com.frame.boostsdk.business.v1.boost.withdrawal.realNameAuth.tool.RealNameAuthTool;
import com.frame.boostsdk.business.v1.boost.withdrawal.realNameAuth.view.RealNameAuthPage;
import com.frame.boostsdk.business.view.TipsManage;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;

public class RealNameAuthHandle extends ComponentBase {

    /**
     * Holds the id passed with the open message and forwards it with the completion message on
     * success. An open with an empty id keeps the previous value.
     */
    String OpenIdCard = "";

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean ret = true;

        // Handlers are tried in turn, and the first one that matches stops the chain. The result
        // is false only when none of them claims the message.
        ret = openPageDeal(id,msg,parameter);
        if (!ret) {
            ret = closeButtonClickDeal(id,msg,parameter);
            if (!ret) {
                ret = selectAgreeDeal(id,msg,parameter);
                if (!ret) {
                    ret = realNameButtonClickDeal(id,msg,parameter);
                    if (!ret) {
                        ret = authSucMsgDeal(id,msg,parameter);
                        if (!ret) {
                            ret = authFailMsgDeal(id,msg,parameter);
                            if (!ret) {
                                ret = openAgreeDeal(id,msg,parameter);
                                if (!ret) {
                                    ret = pageInitDeal(id,msg,parameter);
                                }
                            }
                        }
                    }
                }
            }
        }
        return  ret;
    }

    public boolean openPageDeal(String id, String msg, Object parameter){
        boolean ret = false;
        if(msg.equals("OPEN_REALNAME_AUTH_PAGE")){
            if(!SystemTool.isEmpty(id)){
                OpenIdCard = id;
            }
            RealNameAuthPage realNameAuthPage = (RealNameAuthPage) Factoray.getInstance().getViewObj(BzDefine1.RealNameAuthPage);
            realNameAuthPage.openPage();
            // Sent on every open, not only the first, so the agreement sync is requested each time
            // the page is shown.
            Factoray.getInstance().getMsgObject().sendMessage("SYNC_EMPLOYMENT_AGREEMENT_MSG","","","");
            ret = true;
        }
        return ret ;
    }

    public boolean pageInitDeal(String id,String msg,Object parameter){
        boolean ret = false;
        // Runs when the authentication page reports that it has opened. The resubmit flag chooses
        // between the two button labels, so the label matches whether this is a resubmission.
        if(msg.equals("PAGE_OPEN")&&id.equals(RealNameAuthPage.TX_CERTIFICATION_PAGE_CODE)){
            RealNameAuthPage realNameAuthPage = (RealNameAuthPage) Factoray.getInstance().getViewObj(BzDefine1.RealNameAuthPage);
            RealNameAuthData realNameAuthData = (RealNameAuthData)Factoray.getInstance().getModel(BzDefine1.RealNameAuthData);
            if(realNameAuthData.isResubmit()){
                realNameAuthPage.showResubmitName();
            }else{
                realNameAuthPage.showSubmitName();
            }
            ret = true;
        }
        return ret;
    }

    public boolean closeButtonClickDeal(String id,String msg,Object parameter){
        boolean ret = false;
        if(msg.equals("MSG_CLICK")&&id.equals(RealNameAuthPage.CLOSE_BUTTON_CODE)){
            RealNameAuthPage realNameAuthPage = (RealNameAuthPage) Factoray.getInstance().getViewObj(BzDefine1.RealNameAuthPage);
            realNameAuthPage.closePage();
            ret = true;
        }
        return ret;
    }

    public boolean selectAgreeDeal(String id,String msg,Object parameter){
        boolean ret = false;
        if(msg.equals("MSG_CLICK")&&id.equals(RealNameAuthPage.SELECT_XY_BUTTON_CODE)){
            SystemTool.LogWarn("点击选择协议按钮");
            RealNameAuthTool realNameAuthTool = (RealNameAuthTool) Factoray.getInstance().getTool(BzDefine1.RealNameAuthTool);
            // Each click flips the checkbox state held by the tool, so two clicks return it to
            // where it started.
            realNameAuthTool.exchangeAgreeButtonState();
            ret = true;
        }
        return ret;
    }

    public boolean openAgreeDeal(String id,String msg,Object parameter){
        boolean ret = false;
        if(msg.equals("MSG_CLICK")&&id.equals(RealNameAuthPage.XY_BUTTON_CODE)){
            Factoray.getInstance().getMsgObject().sendMessage("OPEN_EM_AGREE_PAGE_MSG","","","");
            ret = true;
        }
        return ret;
    }

    public boolean realNameButtonClickDeal(String id,String msg,Object parameter){
        boolean ret = false;
        if(msg.equals("MSG_CLICK")&&id.equals(RealNameAuthPage.APPLY_CERTIFICATION_BUTON_CODE)){
            RealNameAuthTool realNameAuthTool = (RealNameAuthTool) Factoray.getInstance().getTool(BzDefine1.RealNameAuthTool);
            // The tool carries out the authentication step; this handler only routes the click to
            // it.
            realNameAuthTool.realNameAuth();
            ret = true;
        }
        return ret;
    }

    public boolean authSucMsgDeal(String id,String msg,Object parameter){
        boolean ret = false;
        // Sent by SyncRealNameBzHandle when the upload returns error code "10000".
        if(msg.equals("SYNC_REAL_NAME_AUTH_SUC_MSG")){
            // Both loading indicators, the component's own and the tool's, are closed before the
            // page goes away.
            closeLoadding();
            RealNameAuthTool realNameAuthTool = (RealNameAuthTool) Factoray.getInstance().getTool(BzDefine1.RealNameAuthTool);
            realNameAuthTool.closeLoading();
            RealNameAuthPage realNameAuthPage = (RealNameAuthPage) Factoray.getInstance().getViewObj(BzDefine1.RealNameAuthPage);
            realNameAuthPage.closePage();
            RealNameAuthData reApplyAuthData = (RealNameAuthData)Factoray.getInstance().getModel(BzDefine1.RealNameAuthData);
            // SYNC_TX_APPLY_MSG goes out only on a first submission. A resubmission skips it but
            // still sends the completion message with OpenIdCard.
            if(!reApplyAuthData.isResubmit()){
                Factoray.getInstance().getMsgObject().sendMessage("SYNC_TX_APPLY_MSG","","","");
            }
            Factoray.getInstance().getMsgObject().sendMessage("SYNC_REAL_NAME_AUTH_COMPENT_MSG",OpenIdCard,"","");
            ret = true;
        }
        return ret;
    }

    public boolean authFailMsgDeal(String id,String msg,Object parameter){
        boolean ret = false;
        // Arrives both when the server rejects the data and when the upload request itself fails.
        if(msg.equals("SYNC_REAL_NAME_AUTH_FAIL_MSG")){
            RealNameAuthTool realNameAuthTool = (RealNameAuthTool) Factoray.getInstance().getTool(BzDefine1.RealNameAuthTool);
            realNameAuthTool.closeLoading();
            TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            RealNameAuthData realNameAuthData = (RealNameAuthData)Factoray.getInstance().getModel(BzDefine1.RealNameAuthData);
            String content = realNameAuthData.getErrorWarn();
            // The error text is set only when the server rejects the data. After a failed request
            // it may be empty or still hold an earlier rejection's text; when empty, the fixed
            // fallback message is shown instead.
            if(content.equals("")){
                content = "实名认证失败，请检查信息是否正确";
            }
            tipsManage.setTipsInfo(content);
            tipsManage.setUserData(content);
            tipsManage.setSureText("确定");
            tipsManage.showSureTipsPage();
            // Popup info is cleared only after the tip has been shown with it.
            tipsManage.clearPopupInfo();
            closeLoadding();
            ret = true;
        }
        return ret;
    }
}
