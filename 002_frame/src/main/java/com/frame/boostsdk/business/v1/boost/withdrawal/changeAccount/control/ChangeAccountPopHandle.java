/*
 * Drives the popup shown after a failed withdrawal, where the user changes the payout account. It
 * opens on CHANGE_ACCOUNT_POP_OPEN_MSG and lets the user pick WeChat or Alipay, rebind either
 * account or redo real-name auth, then submit. Opening and each radio pick write the chosen pay
 * method into the shared UserWithdrawalApply and ReApplyAuthData models. Submitting closes the
 * popup and sends ACCOUNT_VERIFY_START_MSG. A reply carrying SyncChangeAccountVerifyHandle.downKey
 * then either opens AccountVerifyPopHandle's popup on success or shows an error on failure. The
 * title and button text given on open are also stored in PaymentInfoCheckData, which the verify
 * popup reads.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.changeAccount.control;

import com.frame.boostsdk.business.controller.base.frame.ComponentBase;
import com.frame.boostsdk.business.v1.boost.define.BzDefine1;
import com.frame.boostsdk.business.v1.boost.msgKey.BzMsgKeyDefine1;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.UserData;
import com.frame.boostsdk.business.v1.boost.withdrawal.changeAccount.moudul.PaymentInfoCheckData;
import com.frame.boostsdk.business.v1.boost.withdrawal.changeAccount.view.ChangeAccountManage;
import com.frame.boostsdk.business.v1.boost.withdrawal.realNameAuth.mode.RealNameAuthData;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdralOrderDetail.modul.ReApplyAuthData;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdrawal.modul.UserWithdrawalApply;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdrawalRecord.modul.WithdrawalRecordData;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdrawalRecord.modul.WithdrawalRecordDataManage;
import com.frame.boostsdk.business.v1.boost.withdrawal.zfbLogin.modul.ZfbLoginData;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;
import com.frame.boostsdk.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Map;

public class ChangeAccountPopHandle extends ComponentBase {
    /**
     * Used as the message id when this popup asks for WeChat binding, the Alipay bind page or the
     * real-name auth page. The WeChat bind reply is matched against it.
     */
    public static String ChangeAccountPopHandle_Key = "ChangeAccountPopHandle_Key";

    /**
     * Id of the last opening message; an empty id keeps the old value. It is sent as the id of
     * both the verify start message and the verify popup open message.
     */
    protected String OpenIdCard = "";

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;

        // The first of the eleven handlers to return true ends the chain. Most of them claim a
        // message only when both its id and its message match.
        if (!isHandle) {
            isHandle = popOpenMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = wechatClickMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = alipayClickMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = wechatToChangeClickMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = alipayToChangeClickMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = closePopMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = toBingMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = smrzToChangeHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = acountFailMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = acountSucMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = bindWeixinSucMsgDeal(id, msg, parameter);
        }

        return isHandle;
    }

    protected boolean acountSucMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        // Only a success reply whose id is SyncChangeAccountVerifyHandle.downKey counts. The popup
        // open message passes a null parameter, so AccountVerifyPopHandle keeps its earlier
        // sureText.
        if (msg.equals("SYNC_CHANGE_ACCOUNT_VEROFY_SUC_MSG")) {
            if (id.equals(SyncChangeAccountVerifyHandle.downKey)) {
                Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine1.ACCOUNT_VERIFY_POP_OPEN_MSG, OpenIdCard, "", null);
                isHandle = true;
            }
        }

        return isHandle;
    }

    public boolean bindWeixinSucMsgDeal(String id, String msg, Object parameter) {
        boolean isHandle = false;

        // A WeChat bind success addressed to this popup is only logged and claimed; nothing else
        // is updated here.
        if (msg.equals("SYNC_BIND_WEIXIN_LOGON_DATA_SUC")) {
            if (id.equals(ChangeAccountPopHandle_Key)) {
                SystemTool.LogWarn("重新提交绑定微信");

                isHandle = true;
            }
        }
        return isHandle;
    }

    protected boolean acountFailMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (msg.equals("SYNC_CHANGE_ACCOUNT_VEROFY_FAIL_MSG")) {
            // The popup was already closed on submit, so a failure is reported only through the
            // error tips.
            if (id.equals(SyncChangeAccountVerifyHandle.downKey)) {
                showErrTips("验证失败", "修改认证信息失败");
                isHandle = true;
            }
        }

        return isHandle;
    }

    protected boolean popOpenMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // Any exception inside the matched branch is logged and the method still returns true, so
        // the message is claimed even if the popup was only partly set up. Other messages return
        // false through the else branch.
        try {

            if (msg.equals(BzMsgKeyDefine1.CHANGE_ACCOUNT_POP_OPEN_MSG)) {
                if (!SystemTool.isEmpty(id)) {
                    OpenIdCard = id;
                }
                // These defaults apply when the parameter holds no map. A map replaces both values
                // with its "title" and "buttonText" entries, and only then are they copied into
                // PaymentInfoCheckData for the verify popup.
                String title = "重新提交";
                String buttonText = "重新提交";

                // The parameter must be a ControlMsgParam and is kept in the field below.
                controlMsgParam = (ControlMsgParam) parameter;

                Map<String, String> param = (Map) controlMsgParam.getParam();

                ChangeAccountManage changeAccountManage = (ChangeAccountManage) Factoray.getInstance().getViewObj(ChangeAccountManage.objKey);

                changeAccountManage.openPop();

                if (param != null) {
                    title = param.get("title");
                    buttonText = param.get("buttonText");

                    PaymentInfoCheckData paymentInfoCheckData = (PaymentInfoCheckData) Factoray.getInstance().getModel("PaymentInfoCheckDataChack");

                    paymentInfoCheckData.setPopTitle(title);
                    paymentInfoCheckData.setBottomBtnDesc(buttonText);
                }
                changeAccountManage.setTitle(title);
                changeAccountManage.setButtonText(buttonText);


                WithdrawalRecordDataManage withdrawalRecordDataManage = (WithdrawalRecordDataManage) Factoray.getInstance().getModel(BzDefine1.WithdrawalRecordDataManage);

                WithdrawalRecordData withdrawalRecordData = withdrawalRecordDataManage.getCurRecord();
                UserWithdrawalApply personInfoRecord = (UserWithdrawalApply) Factoray.getInstance().getModel(BzDefine1.UserWithdrawalApply);

                // The current record's platform, if there is one, overwrites the stored pay
                // method. The radio is then chosen from it: "微信" or "云账户微信" gives mode 1, and any
                // other value gives mode 2.
                if (withdrawalRecordData != null) {
                    personInfoRecord.setPayMehtod(withdrawalRecordData.getPaymentPlatform());
                }
                if (personInfoRecord.getPayMehtod().equals("微信")
                        || personInfoRecord.getPayMehtod().equals("云账户微信")) {
                    changeAccountManage.setSelectMode(1);
                } else {
                    changeAccountManage.setSelectMode(2);

                }

                // The re-apply model's platform is synced with the final pay method, the same
                // pairing the radio handlers keep.
                ReApplyAuthData reApplyAuthData = (ReApplyAuthData) Factoray.getInstance().getModel(BzDefine1.ReApplyAuthData);

                reApplyAuthData.setPaymentPlatform(personInfoRecord.getPayMehtod());
            } else {
                return isHandle;
            }
        } catch (Exception e) {
            SystemTool.LogException(e);
        }
        return true;
    }


    /**
     * ControlMsgParam from the last opening message.
     */
    protected ControlMsgParam controlMsgParam;


    /**
     * Clicking the unselected WeChat radio switches to mode 1 and sets the pay method to "云账户微信".
     * resultApplyClickMsgHandleHelper later maps that value to "wechat".
     */
    protected boolean wechatClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("提现失败修改弹窗-微信单选未选中")) {
            if (msg.equals("MSG_CLICK")) {
                ChangeAccountManage changeAccountManage = (ChangeAccountManage) Factoray.getInstance().getViewObj(ChangeAccountManage.objKey);

                changeAccountManage.setSelectMode(1);
                UserWithdrawalApply userWithdrawalApply = (UserWithdrawalApply) Factoray.getInstance().getModel(BzDefine1.UserWithdrawalApply);

                userWithdrawalApply.setPayMehtod("云账户微信");
                ReApplyAuthData reApplyAuthData = (ReApplyAuthData) Factoray.getInstance().getModel(BzDefine1.ReApplyAuthData);
                reApplyAuthData.setPaymentPlatform(userWithdrawalApply.getPayMehtod());
                isHandle = true;
            }
        }
        return isHandle;
    }

    /**
     * Same request as AccountVerifyPopHandle's version, but sent under ChangeAccountPopHandle_Key
     * as the message id.
     */
    protected void sendOpenSmRzPopMsg() {
        ControlMsgParam controlMsgParam = new ControlMsgParam();

        controlMsgParam.setObjKey("AccountVerifyPopHandle");
        RealNameAuthData realNameAuthData = (RealNameAuthData) Factoray.getInstance().getModel(BzDefine1.RealNameAuthData);

        realNameAuthData.setResubmit(true);
        Factoray.getInstance().getMsgObject().sendMessage("OPEN_REALNAME_AUTH_PAGE", ChangeAccountPopHandle_Key, "", controlMsgParam);
    }


    protected boolean smrzToChangeHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("提现失败修改弹窗-实名认证-去修改")) {
            if (msg.equals("MSG_CLICK")) {
                sendOpenSmRzPopMsg();

                isHandle = true;
            }
        }
        return isHandle;
    }


    /**
     * Clicking the unselected Alipay radio switches to mode 2 and sets the pay method to "云账户支付宝",
     * which submit maps to "alipay".
     */
    protected boolean alipayClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("提现失败修改弹窗-支付宝单选未选中")) {
            if (msg.equals("MSG_CLICK")) {
                ChangeAccountManage changeAccountManage = (ChangeAccountManage) Factoray.getInstance().getViewObj(ChangeAccountManage.objKey);

                changeAccountManage.setSelectMode(2);

                UserWithdrawalApply userWithdrawalApply = (UserWithdrawalApply) Factoray.getInstance().getModel(BzDefine1.UserWithdrawalApply);

                userWithdrawalApply.setPayMehtod("云账户支付宝");
                ReApplyAuthData reApplyAuthData = (ReApplyAuthData) Factoray.getInstance().getModel(BzDefine1.ReApplyAuthData);
                reApplyAuthData.setPaymentPlatform(userWithdrawalApply.getPayMehtod());

                isHandle = true;
            }
        }
        return isHandle;
    }


    protected boolean wechatToChangeClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        // The id to match is read from the view object's wechatToChange field, so the view is
        // looked up for every message that reaches this handler.
        ChangeAccountManage changeAccountManage = (ChangeAccountManage) Factoray.getInstance().getViewObj(ChangeAccountManage.objKey);

        if (id.equals(changeAccountManage.wechatToChange)) {
            if (msg.equals("MSG_CLICK")) {
                Factoray.getInstance().getMsgObject().sendMessage("BIND_WEIXIN_MSG", ChangeAccountPopHandle_Key, "", "");
                isHandle = true;
            }
        }

        return isHandle;
    }

    protected boolean alipayToChangeClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        ChangeAccountManage changeAccountManage = (ChangeAccountManage) Factoray.getInstance().getViewObj(ChangeAccountManage.objKey);
        // Same lookup as above, using the view's alipayToChange field as the id.
        if (id.equals(changeAccountManage.alipayToChange)) {
            if (msg.equals("MSG_CLICK")) {

                ZfbLoginData zfbLoginData = (ZfbLoginData) Factoray.getInstance().getModel(BzDefine1.ZfbLoginData);

                // The bind type is written to the shared login model before the bind page is
                // requested.
                zfbLoginData.setBindType("重新修改支付宝");

                Factoray.getInstance().getMsgObject().sendMessage("OPEN_BIND_ZFB_PAGE_MSG", ChangeAccountPopHandle_Key, "", "");

                isHandle = true;
            }
        }
        return isHandle;
    }

    protected boolean closePopMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // Clicking the popup's root element only closes it; nothing is submitted.
        if (id.equals("提现失败修改弹窗")) {
            if (msg.equals("MSG_CLICK")) {
                ChangeAccountManage changeAccountManage = (ChangeAccountManage) Factoray.getInstance().getViewObj(ChangeAccountManage.objKey);

                changeAccountManage.closePop();
                isHandle = true;
            }
        }
        return isHandle;
    }


    protected boolean toBingMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("提现失败修改弹窗-提交按钮")) {
            if (msg.equals("MSG_CLICK")) {
                ChangeAccountManage changeAccountManage = (ChangeAccountManage) Factoray.getInstance().getViewObj(ChangeAccountManage.objKey);

                // The popup closes before the verify request is built, so a later failure has no
                // popup to return to.
                changeAccountManage.closePop();
                resultApplyClickMsgHandleHelper();
                isHandle = true;
            }
        }
        return isHandle;
    }


    /**
     * Maps the stored pay method to the request type. "云账户支付宝" gives "alipay", and "微信" or "云账户微信"
     * gives "wechat". Any other value, such as a platform copied from a record on open, sends an
     * empty type.
     */
    protected void resultApplyClickMsgHandleHelper() {
        UserWithdrawalApply personInfoRecord = (UserWithdrawalApply) Factoray.getInstance().getModel(BzDefine1.UserWithdrawalApply);

        String paymentPlatform = "";
        if (personInfoRecord.getPayMehtod().equals("云账户支付宝")) {
            paymentPlatform = "alipay";
        } else if (personInfoRecord.getPayMehtod().equals("微信")
                || personInfoRecord.getPayMehtod().equals("云账户微信")
        ) {
            paymentPlatform = "wechat";
        }

        UserData userData = (UserData) Factoray.getInstance().getModel(BzDefine1.UserData);

        HashMap<String, String> map = new HashMap<>();


        // The request carries the user's idCard, the fixed sceneKey "resubmit" and the mapped
        // type. OpenIdCard is the message id, so the reply can be tied to the original opener.
        map.put("idCard", userData.getIdCard());
        map.put("sceneKey", "resubmit");
        map.put("type", paymentPlatform);

        Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine1.ACCOUNT_VERIFY_START_MSG, OpenIdCard, "", map);
    }
}
