/*
 * Drives the bind page by opening and closing it, and on a save click copies the two input texts
 * into ZfbLoginData, shows the loading page and sends SYNC_ZFB_INFO_DATA to the upload handler.
 * When SYNC_ZFB_INFO_DATA_SUC arrives it closes the loading page and the bind page, then replies
 * SYNC_BIND_ZFB_INFO_DATA_SUC to whoever opened the page. SYNC_ZFB_INFO_DATA_FAIL closes the
 * loading page and shows an error tip with the warning text stored in ZfbLoginData.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.zfbLogin.control;

import com.frame.boostsdk.business.controller.base.frame.ComponentBase;
import com.frame.boostsdk.business.v1.boost.define.BzDefine1;
import com.frame.boostsdk.business.v1.boost.withdrawal.zfbLogin.modul.ZfbLoginData;
import com.frame.boostsdk.business.v1.boost.withdrawal.zfbLogin.view.ZfbLoginView;
import com.frame.boostsdk.business.view.PageTool;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;

public class ZfbLoginHandle extends ComponentBase {

    protected  String downKey  = "ZfbLoginHandle";
    /**
     * Control code of the message that opened the page, returned as the control code of the
     * success reply so the opener can match it. It keeps its default or last value when the open
     * message has an empty code.
     */
    protected  String OpenIdKey  = "ZfbLoginHandle";
    @Override
    public boolean receiveMsg(String szControlCode, String szMsg, Object userData) {
        // Handlers are tried in order and the first to return true ends the search. bindZfbDeal
        // and backZfbDeal both take MSG_CLICK and are told apart by the control code.
        boolean bRet = bindZfbDeal(szControlCode,szMsg,userData);
        if(!bRet){
            bRet = openBindZfbDeal(szControlCode,szMsg,userData);
            if(!bRet){
                bRet = backZfbDeal(szControlCode,szMsg,userData);
                if(!bRet){
                    bRet = syncBindZfbSuc(szControlCode,szMsg,userData);
                    if(!bRet){
                        bRet = syncBindZfbFail(szControlCode,szMsg,userData);
                        if(!bRet){
                            bRet = false;
                        }
                    }
                }
            }
        }
        return bRet;
    }

    protected boolean bindZfbDeal(String szControlCode,String szMsg,Object userData){
        boolean bRet = false;
        if(szMsg.equals("MSG_CLICK") && szControlCode.equals(ZfbLoginView.SAVA_BUTTON_CODE)){
            ZfbLoginView pView = (ZfbLoginView) Factoray.getInstance().getViewObj(BzDefine1.ZfbLoginView);
            String realName = pView.getRealName();
            String idCard = pView.getIdCard();
            ZfbLoginData zfbLoginData =(ZfbLoginData) Factoray.getInstance().getModel(BzDefine1.ZfbLoginData);
            // The text of the account input is stored as the account. The upload handler reads
            // both fields back from ZfbLoginData, so they are set before the message is sent.
            zfbLoginData.setZfbAccount(idCard);
            zfbLoginData.setRealName(realName);
            loaddingShow();
            // Sent with an empty control code, so the upload handler keeps its current key.
            Factoray.getInstance().getMsgObject().sendMessage("SYNC_ZFB_INFO_DATA","","","");
            bRet = true;
        }
        return bRet;
    }
    protected void loaddingShow(){
        PageTool pageTool = (PageTool) Factoray.getInstance().getBussiness("PageTool");
        pageTool.showLoaddingPage();
    }
    @Override
    protected void loaddingClose(){
        PageTool pageTool = (PageTool) Factoray.getInstance().getBussiness("PageTool");
        pageTool.closeLoaddingPage();
    }

    protected boolean openBindZfbDeal(String szControlCode,String szMsg,Object userData){
        boolean bRet = false;
        if(szMsg.equals("OPEN_BIND_ZFB_PAGE_MSG")){
            if(!SystemTool.isEmpty(szControlCode))OpenIdKey = szControlCode;
            ZfbLoginView pView = (ZfbLoginView) Factoray.getInstance().getViewObj(BzDefine1.ZfbLoginView);
            pView.openPage();
            bRet = true;
        }
        return bRet;
    }

    protected boolean backZfbDeal(String szControlCode,String szMsg,Object userData){
        boolean bRet = false;
        if(szMsg.equals("MSG_CLICK") && szControlCode.equals(ZfbLoginView.BACK_BUTTON_CODE)){
            ZfbLoginView pView = (ZfbLoginView) Factoray.getInstance().getViewObj(BzDefine1.ZfbLoginView);
            pView.closePage();
            bRet = true;
        }
        return bRet;
    }

    protected boolean syncBindZfbSuc(String szControlCode,String szMsg,Object userData){
        boolean bRet = false;
        if(szMsg.equals("SYNC_ZFB_INFO_DATA_SUC")){
            loaddingClose();
            ZfbLoginView pView = (ZfbLoginView) Factoray.getInstance().getViewObj(BzDefine1.ZfbLoginView);
            pView.closePage();
            Factoray.getInstance().getMsgObject().sendMessage("SYNC_BIND_ZFB_INFO_DATA_SUC", OpenIdKey, "", "");
            bRet = true;
        }
        return bRet;
    }

    protected boolean syncBindZfbFail(String szControlCode,String szMsg,Object userData){
        boolean bRet = false;
        if(szMsg.equals("SYNC_ZFB_INFO_DATA_FAIL")){
            loaddingClose();
            showErrTips("绑定支付宝失败", ((ZfbLoginData) Factoray.getInstance().getModel(BzDefine1.ZfbLoginData)).getWarnStr());
            bRet = true;
        }
        return bRet;
    }
}
