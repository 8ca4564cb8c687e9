/*
 * Runs the real-name payment check popup. It opens the popup on ACCOUNT_VERIFY_POP_OPEN_MSG and
 * fills it from the shared PaymentInfoCheckData model. It then answers clicks on the popup's close
 * area, its submit button and the "去修改" link in each row. receiveMsg offers each message to four
 * handlers in turn and stops at the first that claims it. The id of the opening message is kept in
 * OpenIdCard and echoed back as the id of ACCOUNT_VERIFY_SUC_MSG on a passing submit. Row links
 * lead to the Alipay bind page, the WeChat bind message or the real-name auth page.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.changeAccount.control;

import com.frame.boostsdk.business.controller.base.frame.ComponentBase;
import com.frame.boostsdk.business.v1.boost.define.BzDefine1;
import com.frame.boostsdk.business.v1.boost.msgKey.BzMsgKeyDefine1;
import com.frame.boostsdk.business.v1.boost.withdrawal.changeAccount.moudul.PaymentInfoCheck;
import com.frame.boostsdk.business.v1.boost.withdrawal.changeAccount.moudul.PaymentInfoCheckData;
import com.frame.boostsdk.business.v1.boost.withdrawal.changeAccount.view.AccountVerifyPopManage;
import com.frame.boostsdk.business.v1.boost.withdrawal.realNameAuth.mode.RealNameAuthData;
import com.frame.boostsdk.business.v1.boost.withdrawal.zfbLogin.modul.ZfbLoginData;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;
import com.frame.boostsdk.ui.iteration.control.UITextView;
import com.frame.boostsdk.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class AccountVerifyPopHandle extends ComponentBase {
    /**
     * Used as the message id whenever this component asks for the Alipay bind page, WeChat binding
     * or the real-name auth page.
     */
    public static String AccountVerifyPopHandle_Key = "AccountVerifyPopHandle_Key";

    /**
     * Id of the last opening message. An empty id leaves the previous value in place. The value
     * goes out as the id of the success message on submit.
     */
    protected String OpenIdCard = "";
@Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;

        // Each handler returns true only when its own id and message both match, so the first
        // match ends the chain and later handlers never see that message.
        if (!isHandle) {
            isHandle = popOpenMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = clickMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = toChangeClickMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = closePopMsgHandle(id, msg, parameter);
        }

        return isHandle;
    }

    protected boolean closePopMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // Clicking the popup's root element just closes it; no result message is sent.
        if (id.equals("实名打款检测弹窗")) {
            if (msg.equals("MSG_CLICK")) {
                AccountVerifyPopManage.closePop();
                isHandle = true;
            }
        }
        return isHandle;
    }


    protected boolean clickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("实名打款检测弹窗-内容层-提交按钮")) {
            if (msg.equals("MSG_CLICK")) {
                // The check model is read at click time, so the pass state is whatever was set
                // after the popup opened.
                PaymentInfoCheckData paymentInfoCheckData = (PaymentInfoCheckData) Factoray.getInstance().getModel("PaymentInfoCheckDataChack");

                // A failing check keeps the popup open and only toasts the model's notice text; in
                // both branches the click counts as handled.
                if (!paymentInfoCheckData.isPass()) {
                    toastTips(paymentInfoCheckData.getNoPassNoticeText());
                } else {
                    AccountVerifyPopManage.closePop();
                    Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine1.ACCOUNT_VERIFY_SUC_MSG, OpenIdCard, "", "");
                }
                isHandle = true;
            }
        }
        return isHandle;
    }


    protected boolean toChangeClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (id.equals("实名打款检测列表模板-下-去修改")) {
            if (msg.equals("MSG_CLICK")) {
                // A click without a source view is left unclaimed, so other components still get
                // to see it.
                if (parameter == null) {
                    return false;
                }

                UITextView uiTextView = (UITextView) parameter;

                // The row's check record travels as user data on the clicked text view. A view
                // without one is still claimed as handled but does nothing.
                PaymentInfoCheck paymentInfoCheck = (PaymentInfoCheck) uiTextView.getUserData();

                if (paymentInfoCheck != null) {
                    int type;
                    // phoneNumber 手机号码    alipayAccount 支付宝账号   idNumber 身份证号   wechatAccount 微信账号

                    String accountInfoType = paymentInfoCheck.getAccountInfoType();

                    // The type string is first reduced to a number. "phoneNumber" gives 0 and any
                    // unknown value gives -1; neither has a case below, so such rows do nothing.
                    // For example, "alipayAccount" gives 1 and leads to changeAlipayHandle.
                    switch (accountInfoType) {
                        case "phoneNumber":
                            type = 0;
                            break;
                            case "alipayAccount":
                            type = 1;
                            break;
                        case "idNumber":
                            type = 2;
                            break;
                        case "wechatAccount":
                            type = 3;
                            break;
                        default:
                            type = -1;
                    }

                    switch (type) {
                        case 1:

                                changeAlipayHandle();
                            break;
                        case 2:
                                changeSmrzHandle();
                            break;
                        case 3:

                                changeWechatHandle();
                            break;
                    }

                }


                isHandle = true;
            }
        }
        return isHandle;
    }

    protected boolean popOpenMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // This handler matches on the message alone, because the id slot carries the caller's key
        // rather than a view id.
        if (msg.equals(BzMsgKeyDefine1.ACCOUNT_VERIFY_POP_OPEN_MSG)) {
            if (!SystemTool.isEmpty(id)) {
                OpenIdCard = id;
            }

            if (parameter != null) {
                // A non-null parameter must be a HashMap. Its "sureText" entry replaces the stored
                // text, and a map without that key sets it to null.
                HashMap map = (HashMap)parameter;

                sureText = (String )map.get("sureText");
            }

            PaymentInfoCheckData paymentInfoCheckData = (PaymentInfoCheckData) Factoray.getInstance().getModel("PaymentInfoCheckDataChack");

            // Closing before opening rebuilds the popup when it is already showing.
            AccountVerifyPopManage.closePop();
            AccountVerifyPopManage.openPop();

            AccountVerifyPopManage.setTitle(paymentInfoCheckData.getPopTitle());
            AccountVerifyPopManage.setIcon(paymentInfoCheckData.getPopIcon());
            AccountVerifyPopManage.setBottomButtonDes(paymentInfoCheckData.getBottomBtnDesc());
            AccountVerifyPopManage.setList(paymentInfoCheckData.getPaymentInfoCheckObjList());

            // The button text is set in up to three steps and the last non-empty one wins, so the
            // model's text overrides sureText. For example, model text "" with sureText "确认" shows
            // "确认", while model text "提交" shows "提交" whatever sureText holds.
            if (!SystemTool.isEmpty(sureText) ) {
                AccountVerifyPopManage.setBottomButtonDes(sureText);
            }
            if (!SystemTool.isEmpty(paymentInfoCheckData.getBottomBtnDesc())) {
                AccountVerifyPopManage.setBottomButtonDes(paymentInfoCheckData.getBottomBtnDesc());
            }
            isHandle = true;
        }
        return isHandle;
    }

    private void changeAlipayHandle() {
        // The bind type is written to the shared Alipay login model before the page-open message
        // is sent.
        ZfbLoginData zfbLoginData = (ZfbLoginData) Factoray.getInstance().getModel(BzDefine1.ZfbLoginData);

        zfbLoginData.setBindType("重新修改支付宝");

        Factoray.getInstance().getMsgObject().sendMessage("OPEN_BIND_ZFB_PAGE_MSG", AccountVerifyPopHandle_Key, "", "");
    }


    private void changeWechatHandle() {
        Factoray.getInstance().getMsgObject().sendMessage("BIND_WEIXIN_MSG", AccountVerifyPopHandle_Key, "", "");
    }

    private void changeSmrzHandle() {
        // 打开实名认证

        sendOpenSmRzPopMsg();
    }

    /**
     * Flags the shared real-name model for resubmission and opens the auth page with a
     * ControlMsgParam keyed "AccountVerifyPopHandle". ChangeAccountPopHandle sends the same
     * request under its own message id.
     */
    protected void sendOpenSmRzPopMsg() {
        ControlMsgParam controlMsgParam = new ControlMsgParam();

        controlMsgParam.setObjKey("AccountVerifyPopHandle");
        RealNameAuthData realNameAuthData = (RealNameAuthData) Factoray.getInstance().getModel(BzDefine1.RealNameAuthData);

        realNameAuthData.setResubmit(true);
        Factoray.getInstance().getMsgObject().sendMessage("OPEN_REALNAME_AUTH_PAGE", AccountVerifyPopHandle_Key, "", controlMsgParam);
    }

    /**
     * Button text from the last opening parameter map. It survives openings that pass no
     * parameter, such as the one ChangeAccountPopHandle sends after a successful verify.
     */
    private String sureText = "";
}
