/*
 * Routes contact-service popup messages: receiveMsg passes each message down a fixed chain of
 * handlers and stops at the first one that returns true. Two messages open or close the popup,
 * through a view fetched from Factoray on every call. Clicks on the popup's rows do one of three
 * things: copy a configured QQ number and jump to QQ, open a WeChat customer-service chat, or copy
 * a group number and open a browser URL. Most contact values come from the AppBaseConfig field;
 * the cooperation number is read from UnlockConfig at click time.
 */
package com.frame.abs.business.controller.popup.contactService;

import android.util.Log;

import com.frame.abs.business.controller.v4.frame.ComponentBase;
import com.frame.abs.business.model.localFileModel.AppBaseConfig;
import com.frame.abs.business.model.v9.unlock.UnlockConfig;
import com.frame.abs.business.view.popup.contactService.ContactServiceView;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.frame.iteration.tools.weixin.WeiXinApi;

public class ContactServiceComponent extends ComponentBase {

    /**
     * Looked up once when the component is constructed, then shared by the WeChat, QQ service and
     * group handlers.
     */
    private AppBaseConfig appBaseConfig = (AppBaseConfig) Factoray.getInstance().getModel("AppBaseConfig");


    /**
     * msg must be non-null, because every handler calls msg.equals before anything else; the row
     * handlers also call id.equals, so id must be non-null for any message that gets that far.
     */
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        //这里可以放需要优先处理的消息

        boolean isHandle = openContactServiceMsgHandle(id, msg, parameter);

        // A handler returns false for any id/msg pair it does not match, so the chain moves on;
        // the shown conditions never overlap, so at most one handler acts per message.
        if (!isHandle) {
            isHandle = closeContactServiceMsgHandle(id, msg, parameter);
        }

        if (!isHandle){
            isHandle = returnBtnClickMsg( id, msg,  parameter);
        }

        if (!isHandle){
            isHandle = weChatServiceClickMsg( id, msg,  parameter);
        }
        if (!isHandle){
            isHandle = qqServiceClickMsg( id, msg,  parameter);
        }

        if (!isHandle){
            isHandle = cooperationClickMsg( id, msg,  parameter);
        }
        if (!isHandle){
            isHandle = qqCrowdClickMsg(id, msg, parameter);
        }

        return isHandle;
    }


    protected boolean openContactServiceMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        // Matches on msg alone and ignores id, so this message opens the popup whoever sends it.
        if (msg.equals("OpenContactServiceMsg")) {

            openPopup();

            isHandle = true;
        }

        return isHandle;
    }


    protected boolean closeContactServiceMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (msg.equals("CloseContactServiceMsg")) {

            closePopup();

            isHandle = true;
        }

        return isHandle;
    }

    protected boolean returnBtnClickMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (id.equals("联系客服页-title层-返回按钮")
                && msg.equals("MSG_CLICK")) {

            // Shares closePopup with the close message, so the button and the message leave the
            // popup in the same state.
            closePopup();

            isHandle = true;
        }

        return isHandle;
    }

    protected boolean weChatServiceClickMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (id.equals("联系客服页-滚动层-微信客服层")
                && msg.equals("MSG_CLICK")) {

            Log.e("微信客服", "联系客服页-滚动层-微信客服层-进入");
            WeiXinApi pWeiXinApi = (WeiXinApi) Factoray.getInstance().getTool(FrameKeyDefine.WeiXinApi);

            // Both the enterprise account and the customer-service identifier come from
            // AppBaseConfig.
            pWeiXinApi.openKefu(appBaseConfig.getWxEnterpriseAccount(), appBaseConfig.getWxCustomerService());

            isHandle = true;
        }

        return isHandle;
    }

    protected boolean qqServiceClickMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (id.equals("联系客服页-滚动层-QQ客服层")
                && msg.equals("MSG_CLICK")) {

            // The number is copied before toQQ runs, so it stays on the clipboard whatever the QQ
            // jump does.
            SystemTool.copyToClip(appBaseConfig.getQqService());

            SystemTool.toQQ(appBaseConfig.getQqService());

            isHandle = true;
        }

        return isHandle;
    }

    /**
     * 复制商务合作QQ并跳转QQ
     */
    protected boolean cooperationClickMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (id.equals("联系客服页-滚动层-商务合作层")
                && msg.equals("MSG_CLICK")) {

            // Unlike the other handlers, this reads UnlockConfig from Factoray on each click
            // instead of using a field.
            UnlockConfig unlockConfig = (UnlockConfig) Factoray.getInstance().getModel("UnlockConfig");


            SystemTool.copyToClip(unlockConfig.getCooperationQQ());

            SystemTool.toQQ(unlockConfig.getCooperationQQ());

            isHandle = true;
        }

        return isHandle;
    }

    protected boolean qqCrowdClickMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (id.equals("联系客服页-滚动层-交流群层")
                && msg.equals("MSG_CLICK")) {

            SystemTool.copyToClip(appBaseConfig.getQqCrowd());

            // The configured group number is copied first, then appended as group_code to the
            // fixed query; a group number of 123 ends the URL with group_code=123.
            String Url = "https://qm.qq.com/cgi-bin/qm/qr?_wv=1027&k=YOUR_GROUP_KEY&authKey=YOUR_AUTH_KEY&noverify=0&group_code=" + appBaseConfig.getQqCrowd();
            SystemTool.openBrowser(Url);

            isHandle = true;
        }

        return isHandle;
    }


    protected void openPopup(){
        // Looked up by name on every call, so openPopup and closePopup act on whatever instance
        // Factoray holds at that moment.
        ContactServiceView contactServiceView = (ContactServiceView) Factoray.getInstance().getTool("ContactServiceView");

        contactServiceView.openPop();
    }

    protected void closePopup(){
        ContactServiceView contactServiceView = (ContactServiceView) Factoray.getInstance().getTool("ContactServiceView");

        contactServiceView.closePop();
    }
}
