package com.frame.abs.business.view;

import com.frame.abs.frame.base.BussinessObjectBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;

/**
 * The pages around sign-in: the user agreement page, opened over the current page and closed by
 * its back button.
 */
public class LoginPageManage extends BussinessObjectBase {
    public static final String USER_AGREE_PAGE = "用户协议页";
    public static final String USER_AGREE_BACK = "用户协议页-标题层-返回";

    public void displayUserAgreePage() {
        uiManager().openPageNotRemove(USER_AGREE_PAGE);
    }

    @Override
    public boolean receiveMessage(String id, String msg, Object param) {
        if (msg.equals("MSG_CLICK") && id.equals(USER_AGREE_BACK)) {
            uiManager().closePage(USER_AGREE_PAGE);
            return true;
        }
        return false;
    }

    protected UIManager uiManager() {
        return (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
    }
}
