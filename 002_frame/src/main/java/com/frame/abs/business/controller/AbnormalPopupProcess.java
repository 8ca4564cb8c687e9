package com.frame.abs.business.controller;

import com.frame.abs.frame.base.BussinessObjectBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UITextView;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.Map;

/**
 * The network-error popup of ComponentBase.showErrTipsV2: "OpenAbnormalPopupMsg" ({idCard, type,
 * abnormalTipsTxt}) opens it with the text, "CloseAbnormalPopupMsg" closes it; its retry button
 * closes it and sends "ImmediatelyRetryMsg" with id = the idCard it was opened for.
 */
public class AbnormalPopupProcess extends BussinessObjectBase {
    public static final String PAGE = "异常提示弹窗";
    public static final String TEXT = "异常提示弹窗-提示文本";
    public static final String RETRY_BUTTON = "异常提示弹窗-重试按钮";

    protected String idCard = "";

    @Override
    public boolean receiveMessage(String id, String msg, Object param) {
        if (msg.equals("OpenAbnormalPopupMsg") && param instanceof ControlMsgParam) {
            Map<?, ?> map = (Map<?, ?>) ((ControlMsgParam) param).getParam();
            idCard = String.valueOf(map.get("idCard"));
            UITextView text = (UITextView) Factoray.getInstance().getUiObject().getControl(TEXT);
            text.setText(String.valueOf(map.get("abnormalTipsTxt")));
            uiManager().openPageNotRemove(PAGE);
            return true;
        }
        if (msg.equals("CloseAbnormalPopupMsg")) {
            uiManager().closePage(PAGE);
            return true;
        }
        if (msg.equals("MSG_CLICK") && id.equals(RETRY_BUTTON)) {
            uiManager().closePage(PAGE);
            Factoray.getInstance().getMsgObject().sendMessage("ImmediatelyRetryMsg", idCard, "", "");
            return true;
        }
        return false;
    }

    protected UIManager uiManager() {
        return (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
    }
}
