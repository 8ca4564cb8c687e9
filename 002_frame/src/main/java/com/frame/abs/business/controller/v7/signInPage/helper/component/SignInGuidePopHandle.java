package com.frame.abs.business.controller.v7.signInPage.helper.component;

import com.frame.abs.business.controller.v4.frame.ComponentBase;
import com.frame.abs.business.model.v7.signInData.SignInData;
import com.frame.abs.business.model.v7.signInData.SignInGroup;
import com.frame.abs.business.tool.v4.signInTool.SignInDataManageTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UITextView;

/**
 * 签到引导 弹窗处理: once each time the sign-in page is opened, when its data arrive with today
 * not signed in and the page on top, a popup shows today's reward; its "去签到" signs in today
 * (V7SignInListHandle), both buttons close it.
 */
public class SignInGuidePopHandle extends ComponentBase {
    public static final String pageCode = "7.0签到引导弹窗";
    public static final String closeBtn = pageCode + "-关闭按钮";

    protected boolean isShown = false;

    @Override
    public boolean receiveMsg(String id, String msg, Object param) {
        UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        if (msg.equals("V7SignInMsgPageOpen")) {
            isShown = false;
            return true;
        }
        if (msg.equals("V7SignInPageUpdateMsg")) {
            SignInGroup signInGroup = (SignInGroup) Factoray.getInstance().getModel(SignInGroup.objKey);
            SignInData today = signInGroup.getSignInDataByDate(SignInDataManageTool.getTodayDate());
            if (!isShown && today != null && !today.isSignInCompleted()
                    && uiManager.getCurrentView().equals(V7SignInPageHandle.pageCode)) {
                isShown = true;
                ((UITextView) Factoray.getInstance().getUiObject().getControl(pageCode + "-说明"))
                        .setText("今日签到可领" + today.getSignInRewardAmount() + "元");
                uiManager.openPageNotRemove(pageCode);
            }
            return true;
        }
        if (msg.equals("MSG_CLICK") && (id.equals(closeBtn) || id.equals(V7SignInListHandle.guideBtn))) {
            uiManager.closePage(pageCode);
            return true;
        }
        return false;
    }
}
