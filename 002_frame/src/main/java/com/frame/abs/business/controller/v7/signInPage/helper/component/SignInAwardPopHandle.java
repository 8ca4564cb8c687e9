package com.frame.abs.business.controller.v7.signInPage.helper.component;

import com.frame.abs.business.controller.v4.frame.ComponentBase;
import com.frame.abs.business.model.v7.signInData.SignInData;
import com.frame.abs.business.model.v7.signInData.SignInGroup;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UITextView;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.Map;

/**
 * 签到奖励弹窗处理: a claimed reward ("SignRewardSucMsg") shows its amount and the day's receive
 * text; the popup's button closes it and syncs the sign-in page again.
 */
public class SignInAwardPopHandle extends ComponentBase {
    public static final String pageCode = "7.0签到奖励弹窗";
    public static final String sureBtn = pageCode + "-确定按钮";

    @Override
    public boolean receiveMsg(String id, String msg, Object param) {
        UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        if (msg.equals("SignRewardSucMsg")) {
            Map<?, ?> reward = (Map<?, ?>) ((ControlMsgParam) param).getParam();
            SignInGroup signInGroup = (SignInGroup) Factoray.getInstance().getModel(SignInGroup.objKey);
            SignInData signInData = signInGroup.getSignInDataByObjKey(String.valueOf(reward.get("signInObjKey")));
            ((UITextView) Factoray.getInstance().getUiObject().getControl(pageCode + "-金额")).setText(reward.get("rewardAmount") + "元");
            ((UITextView) Factoray.getInstance().getUiObject().getControl(pageCode + "-说明"))
                    .setText(signInData == null ? "" : signInData.getReceiveDes());
            uiManager.openPageNotRemove(pageCode);
            return true;
        }
        if (msg.equals("MSG_CLICK") && id.equals(sureBtn)) {
            uiManager.closePage(pageCode);
            Factoray.getInstance().getMsgObject().sendMessage("V7SignInPageSyncStartMsg", "V7SignInV4PageId", "", "");
            return true;
        }
        return false;
    }
}
