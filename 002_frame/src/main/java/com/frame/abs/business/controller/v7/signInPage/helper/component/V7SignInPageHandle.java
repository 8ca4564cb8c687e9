package com.frame.abs.business.controller.v7.signInPage.helper.component;

import com.frame.abs.business.controller.v4.frame.ComponentBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;

/**
 * 签到页 页面处理：打开签到页（"V7SignInMsgPageOpen"）并开始同步签到数据，返回按钮关闭页面。
 */
public class V7SignInPageHandle extends ComponentBase {
    public static final String pageCode = "7.0签到页";
    public static final String backBtn = pageCode + "-标题层-返回";

    @Override
    public boolean receiveMsg(String id, String msg, Object param) {
        UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        if (msg.equals("V7SignInMsgPageOpen")) {
            uiManager.openPage(pageCode);
            Factoray.getInstance().getMsgObject().sendMessage("V7SignInPageSyncStartMsg", "V7SignInV4PageId", "", "");
            return true;
        }
        if (msg.equals("MSG_CLICK") && id.equals(backBtn)) {
            uiManager.closePage(pageCode);
            return true;
        }
        return false;
    }
}
