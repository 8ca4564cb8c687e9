/*
 * Coordinates an account check before a withdrawal by reacting to framework messages. receiveMsg
 * offers each message to a chain of handlers in a fixed order and stops at the first one that
 * claims it. A start message records the sender key and a string map of parameters, then
 * sendAccountVerifyMsg puts type and scene into the PaymentInfoCheckData model and fires the sync
 * message. The sync step's reply opens the check popup on errCode "10000" and shows an error
 * otherwise, and an upload failure shows a retry tip whose confirm resends the request. Binding,
 * real-name and phone completion messages resend only while the check popup page is open.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.changeAccount.control;

import com.frame.boostsdk.business.controller.base.frame.ComponentBase;
import com.frame.boostsdk.business.model.tool.DataSynchronizer;
import com.frame.boostsdk.business.v1.boost.msgKey.BzMsgKeyDefine1;
import com.frame.boostsdk.business.v1.boost.withdrawal.changeAccount.moudul.PaymentInfoCheckData;
import com.frame.boostsdk.business.view.TipsManage;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;
import com.frame.boostsdk.ui.iteration.UIKeyDefine;
import com.frame.boostsdk.ui.iteration.bussiness.UIManager;
import com.frame.boostsdk.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Objects;

public class AccountVerifyHandle extends ComponentBase {
    public static final String syncIdCard = "AccountVerifyHandle";
    /**
     * Holds the key of the object that started the check. Every message this class sends passes it
     * along.
     */
    private String OpenIdCard = "";
    private String idCard = "";
    private String sceneKey = "";
    private String type = "";
    /**
     * Copied into the success reply so the popup that opens receives the confirm text.
     */
    protected String sureText = "";
    DataSynchronizer dataSynchronizer = new DataSynchronizer();

    @Override
    public boolean receiveMsg(String objKey, String msg, Object param)
    {
        // The order matters, because a message that two handlers would match only reaches the
        // earlier one. For example, ACCOUNT_VERIFY_UPDATE_MSG is claimed by updatePopInfoMsgHandle
        // before the phone handler is asked.
        boolean isHandle = false;

        if(!isHandle)
        {
            isHandle = startVerifyMsg(objKey, msg, param);
        }

        if(!isHandle)
        {
            isHandle = networkSucMsgHandle(objKey, msg, param);
        }

        if(!isHandle)
        {
            isHandle = networkErrHandle(objKey, msg, param);
        }

        if(!isHandle)
        {
            isHandle = networkErrResultHandle(objKey, msg, param);
        }

        if(!isHandle)
        {
            isHandle = verifyCompleteMsgHandle(objKey, msg, param);
        }

        if(!isHandle)
        {
            isHandle = updatePopInfoMsgHandle(objKey, msg, param);
        }

        if(!isHandle)
        {
            isHandle = smrzCompleteMsgHandle(objKey, msg, param);
        }

        if(!isHandle)
        {
            isHandle = phoneVerifyCompleteMsgHandle(objKey, msg, param);
        }

        if(!isHandle){
            isHandle=bindZfbSucMsgDeal(objKey, msg, param);
        }

        if(!isHandle)
        {
            isHandle=syncRealNameMsgDeal(objKey, msg, param);
        }

        if(!isHandle)
        {
            isHandle = bindWeixinSucMsgDeal(objKey, msg, param);
        }

        return isHandle;
    }


    //微信绑定成功
    public boolean bindWeixinSucMsgDeal(String objKey, String msg, Object param)
    {
        boolean isHandle = false;

        // Acts only when the sender key is AccountVerifyPopHandle's key, and the same gate applies
        // to the Alipay and real-name handlers below.
        if ((msg.equals("SYNC_BIND_WEIXIN_LOGON_DATA_SUC")) &&(objKey.equals(AccountVerifyPopHandle.AccountVerifyPopHandle_Key)))
        {
            SystemTool.LogWarn("验证重新提交绑定微信");
            updateInfoHandle();
            isHandle = true;
        }

        return isHandle;
    }



    //支付宝
    public boolean bindZfbSucMsgDeal(String objKey, String msg, Object param){
        boolean isHandle = false;
        if ((msg.equals("SYNC_BIND_ZFB_INFO_DATA_SUC")) &&(objKey.equals(AccountVerifyPopHandle.AccountVerifyPopHandle_Key))){
            updateInfoHandle();
            isHandle = true;
        }
        return isHandle;
    }


    //实名认证
    public boolean syncRealNameMsgDeal(String objKey, String msg, Object param)
    {
        boolean isHandle = false;

        if ((msg.equals("SYNC_REAL_NAME_AUTH_COMPENT_MSG")) &&(objKey.equals(AccountVerifyPopHandle.AccountVerifyPopHandle_Key))){
            updateInfoHandle();
            isHandle = true;
        }

        return isHandle;
    }

    //实名认证
    protected boolean smrzCompleteMsgHandle(String objKey, String msg, Object parameter) {
        boolean isHandle = false;

        if(msg.equals(BzMsgKeyDefine1.BODY_CERTIFICATION_POP_BINGDING_SUC_MSG))
        {

            // This handler checks the objKey inside the parameter rather than the objKey argument.
            // Any parameter that is not a ControlMsgParam throws ClassCastException.
            ControlMsgParam controlMsgParam = (ControlMsgParam)parameter;
            if(controlMsgParam.getObjKey().equals("AccountVerifyPopHandle")){
                updateInfoHandle();
                isHandle = true;
            }
        }

        return isHandle;
    }

    protected boolean pageResumeMsgHandle(String objKey, String msg, Object parameter){
        boolean isHandle = false;

        if(msg.equals("PAGE_RESUME")){
            updateInfoHandle();
        }

        return isHandle;
    }

    protected boolean phoneVerifyCompleteMsgHandle(String objKey, String msg, Object parameter)
    {
        boolean isHandle = false;

        // The sender is compared with a string literal here, not with the AccountVerifyPopHandle
        // constant.
        if(objKey.equals("AccountVerifyPopHandle"))
        {
            if(msg.equals(BzMsgKeyDefine1.PHONE_VERIFY_COMPLETE_MSG)){
                updateInfoHandle();
                isHandle = true;
            }
        }

        return isHandle;
    }

    protected boolean updatePopInfoMsgHandle(String objKey, String msg, Object parameter)
    {
        boolean isHandle = false;

        // The update message is handled whatever its sender.
        if(msg.equals(BzMsgKeyDefine1.ACCOUNT_VERIFY_UPDATE_MSG))
        {
            updateInfoHandle();
            isHandle = true;
        }

        return isHandle;
    }

    protected boolean startVerifyMsg(String objKey, String msg, Object parameter){
        boolean isHandle = false;

        if(msg.equals(BzMsgKeyDefine1.ACCOUNT_VERIFY_START_MSG)){
            //记录对象Key
            if ((!SystemTool.isEmpty(objKey))){
                // An empty sender key keeps the previous OpenIdCard, so later replies still go to
                // the last caller.
                OpenIdCard = objKey;
            }

            // The parameter must be a HashMap<String, String>, and any key it lacks leaves the
            // matching field null, which then flows into the model.
            HashMap<String, String> paramMap = (HashMap<String, String>)parameter;
            this.idCard = paramMap.get("idCard");
            this.sceneKey = paramMap.get("sceneKey");
            this.type = paramMap.get("type");
            this.sureText = paramMap.get("sureText");
            //发送验证
            sendAccountVerifyMsg();
            //消息处理
            isHandle = true;
        }

        return isHandle;
    }

    protected boolean networkSucMsgHandle(String objKey, String msg, Object parameter)
    {
        boolean isHandle = false;

        if(objKey.equals(SyncChangeAccountVerifyHandle.downKey))
        {
            if(msg.equals("DataSynchronizerUpload"))
            {
                // The reply map is changed in place to carry sureText before it is forwarded.
                HashMap<String, String> paramMap = (HashMap<String, String>)parameter;
                paramMap.put("sureText", this.sureText);

                // A missing errCode is null, and Objects.equals sends it to the error branch
                // without throwing.
                if (Objects.equals(paramMap.get("errCode"), "10000"))
                {
                    Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine1.ACCOUNT_VERIFY_POP_OPEN_MSG, OpenIdCard, "", paramMap);
                }else
                {
                    String errMsg = paramMap.get("errMsg");
                    if (SystemTool.isEmpty(errMsg)){
                        // An empty server message falls back to a generic network error text.
                        errMsg = "网络异常，请重试";
                    }
                    this.showErrTips(this.idCard,errMsg);
                }

                isHandle = true;
            }
        }
        return isHandle;
    }

    //网路异常
    protected boolean networkErrHandle(String objKey, String msg, Object parameter)
    {
        boolean isHandle = false;

        if(objKey.equals(SyncChangeAccountVerifyHandle.downKey))
        {
            if(msg.equals("DataSynchronizerUploadFail"))
            {
                // Stored as the tip's user data. The confirm message that networkErrResultHandle
                // waits for from "PopProcess" begins with this same key.
                String customMsg = "AccountVerifyHandle_reuqest_error";
                TipsManage tipsManage = (TipsManage)Factoray.getInstance().getBussiness("TipsManage");
                String content = "网络异常，请点击重试！";
                tipsManage.setTipsInfo(content);
                tipsManage.setSureText("重试");
                tipsManage.setUserData(customMsg);
                tipsManage.showSureTipsPage();
                tipsManage.clearPopupInfo();
                isHandle = true;
            }
        }

        return isHandle;
    }

    //网络异常点击确定
    protected boolean networkErrResultHandle(String objKey, String msg, Object parameter)
    {
        boolean isHandle = false;

        if(objKey.equals("PopProcess"))
        {
            if(msg.equals("AccountVerifyHandle_reuqest_error_确定消息"))
            {
                // A retry resends with the type and scene saved at start, so they must still hold
                // the original request.
                this.sendAccountVerifyMsg();
                isHandle = true;
            }
        }

        return isHandle;
    }

    protected boolean verifyCompleteMsgHandle(String objKey, String msg, Object parameter)
    {
        boolean isHandle = false;

        if(msg.equals(BzMsgKeyDefine1.ACCOUNT_VERIFY_SUC_MSG))
        {
            // Success is forwarded as ACCOUNT_VERIFY_COMPLETE_MSG with the original caller key.
            Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine1.ACCOUNT_VERIFY_COMPLETE_MSG, OpenIdCard, "", "");
            isHandle = true;
        }

        return isHandle;
    }

    //发送验证消息
    private void sendAccountVerifyMsg() {
        DataSynchronizer dataSynchronizer = (DataSynchronizer)Factoray.getInstance().getTool("DataSynchronizer");
        HashMap<String, String> postData = new HashMap<String, String>();

        postData.put("type", this.type);
        postData.put("screen", this.sceneKey);
        // The request parameters travel through this shared model, while the message sent below
        // carries only empty strings.
        PaymentInfoCheckData paymentInfoCheckData = (PaymentInfoCheckData) Factoray.getInstance().getModel("PaymentInfoCheckDataChack");
        paymentInfoCheckData.setType(this.type);
        paymentInfoCheckData.setScreen(this.sceneKey);


        Factoray.getInstance().getMsgObject().sendMessage("SYNC_CHANGE_ACCOUNT_VEROFY_MSG", OpenIdCard, "", "");
    }

    private void updateInfoHandle()
    {
        UIManager uiManager = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        // Returns early unless the check popup page is showing, so completion messages that arrive
        // after it closes trigger no new request.
        if(!uiManager.isPageIn("实名打款检测弹窗"))
        {
            return;
        }

        this.sendAccountVerifyMsg();
    }
}
