/*
 * Handles messages for the "my" page: opening it fills in the filing code and the current
 * personal-recommend flag, and clicks on its entries are mapped to actions. The recommend entry
 * flips the same AppModifyFile flag that the home page reads, updates the switch and calls
 * writeFile. Other entries hand off to the WeChat customer-service API, the clipboard and a
 * browser for the filing entry, the login page manager for the user agreement, or open messages
 * for other pages. Handlers run in a fixed chain and the first that matches consumes the message.
 */
package com.frame.abs.business.controller.store.storeMyPage.component;

import com.frame.abs.business.controller.v4.frame.ComponentBase;
import com.frame.abs.business.model.localFileModel.AppBaseConfig;
import com.frame.abs.business.model.localFileModel.AppModifyFile;
import com.frame.abs.business.view.LoginPageManage;
import com.frame.abs.business.view.store.myPage.MyPageViewManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.frame.iteration.tools.weixin.WeiXinApi;

public class MyPageComponent extends ComponentBase {
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (!isHandle) isHandle = pageOpenMsgHanlde(id, msg, parameter);
        if (!isHandle) isHandle = backClickMsgHandle(id, msg, parameter);
        if (!isHandle) isHandle = personalRecommendClickMsgHandle(id, msg, parameter);
        if (!isHandle) isHandle = customerServiceClickMsgHandle(id, msg, parameter);
        if (!isHandle) isHandle = privacyAgreementClickMsgHandle(id, msg, parameter);
        if (!isHandle) isHandle = userAgreementClickMsgHandle(id, msg, parameter);
        if (!isHandle) isHandle = accountCancellationClickMsgHandle(id, msg, parameter);
        if (!isHandle) isHandle = filingClickMsgHandle(id, msg, parameter);
        if (!isHandle) isHandle = tab1ClickMsgHandle(id, msg, parameter);
        if (!isHandle) isHandle = tab2ClickMsgHandle(id, msg, parameter);
        if (!isHandle) isHandle = tab3ClickMsgHandle(id, msg, parameter);
        if (!isHandle) isHandle = tab4ClickMsgHandle(id, msg, parameter);
        return isHandle;
    }

    protected boolean pageOpenMsgHanlde(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals("OrdinaryMyPageOpenMsg")) {
            MyPageViewManage.openPage();
            // Config and the recommend flag are fetched on every open rather than kept in fields.
            AppBaseConfig appBaseConfig = (AppBaseConfig) Factoray.getInstance().getModel("AppBaseConfig");
            MyPageViewManage.setFilingCode(appBaseConfig.getFilingCode());
            AppModifyFile appModifyFile = (AppModifyFile) Factoray.getInstance().getTool("AppModifyFile");
            MyPageViewManage.setPersonalRecommend(appModifyFile.isPersonalRecommend());
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean personalRecommendClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("我的页-内容层-入口层-个性推荐层") && msg.equals("MSG_CLICK")) {
            AppModifyFile appModifyFile = (AppModifyFile) Factoray.getInstance().getTool("AppModifyFile");
            // Flips the flag, e.g. true becomes false. The switch is set from the value just
            // stored on the object, and writeFile is called with the new value already in place.
            appModifyFile.setPersonalRecommend(!appModifyFile.isPersonalRecommend());
            MyPageViewManage.setPersonalRecommend(appModifyFile.isPersonalRecommend());
            appModifyFile.writeFile();
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean backClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("我的页-标题层-返回") && msg.equals("MSG_CLICK")) {
            MyPageViewManage.closePage();
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean customerServiceClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("我的页-内容层-入口层-客服层") && msg.equals("MSG_CLICK")) {
            AppBaseConfig appBaseConfig = (AppBaseConfig) Factoray.getInstance().getModel("AppBaseConfig");
            WeiXinApi weiXinApi = (WeiXinApi) Factoray.getInstance().getTool(FrameKeyDefine.WeiXinApi);
            // Both the enterprise account and the customer-service id come from AppBaseConfig and
            // are passed as they are.
            weiXinApi.openKefu(appBaseConfig.getWxEnterpriseAccount(), appBaseConfig.getWxCustomerService());
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean privacyAgreementClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("我的页-内容层-入口层-隐私层") && msg.equals("MSG_CLICK")) {
            // Opening is left to whichever component handles PrivacyPageOpenMsg.
            Factoray.getInstance().getMsgObject().sendMessage("PrivacyPageOpenMsg", "", "", "");
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean userAgreementClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("我的页-内容层-入口层-用户协议层") && msg.equals("MSG_CLICK")) {
            // Looked up as a business object rather than a tool; its displayUserAgreePage shows
            // the agreement.
            LoginPageManage loginPageManage = (LoginPageManage) Factoray.getInstance().getBussiness("LoginPageManage");
            loginPageManage.displayUserAgreePage();
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean accountCancellationClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("我的页-内容层-入口层-注销层") && msg.equals("MSG_CLICK")) {
            // The click is marked handled with no other effect, so later handlers in the chain are
            // not tried.
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean filingClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("我的页-内容层-入口层-版本层") && msg.equals("MSG_CLICK")) {
            AppBaseConfig appBaseConfig = (AppBaseConfig) Factoray.getInstance().getModel("AppBaseConfig");
            // The filing code goes to the clipboard first, then the browser opens at the filing
            // address from the same config.
            SystemTool.copyToClip(appBaseConfig.getFilingCode());
            SystemTool.openBrowser(appBaseConfig.getFilingAddress());
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean tab1ClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("我的页-Tab层-首页层") && msg.equals("MSG_CLICK")) {
            // Goes to HomePageComponent's open handler, which shows the home page and applies the
            // recommend flag.
            Factoray.getInstance().getMsgObject().sendMessage("OpenStoreHomePageMsg", "", "", "");
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean tab2ClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("我的页-Tab层-纪念日层") && msg.equals("MSG_CLICK")) {
            Factoray.getInstance().getMsgObject().sendMessage("OpenCommemorationDayPageMsg", "", "", "");
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean tab3ClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("我的页-Tab层-笔记层") && msg.equals("MSG_CLICK")) {
            Factoray.getInstance().getMsgObject().sendMessage("NotePageOpenMsg", "", "", "");
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean tab4ClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("我的页-Tab层-我的层") && msg.equals("MSG_CLICK")) {
            // This page's own tab, consumed with no action.
            isHandle = true;
        }
        return isHandle;
    }
}
