package com.frame.abs.business.controller.v7.signInPage.helper.component;

import com.frame.abs.business.controller.v4.frame.ComponentBase;
import com.frame.abs.business.model.v7.signInData.SignInData;
import com.frame.abs.business.model.v7.signInData.SignInGroup;
import com.frame.abs.business.model.v7.signInData.SignRewardDetails;
import com.frame.abs.business.tool.v4.signInTool.SignInDataManageTool;
import com.frame.abs.business.view.v7.V7SignInTaskCompliancePageManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;

/**
 * 任务合规 Page页处理: "V7SignInTaskCompliancePageOpenMsg" opens 7.0签到任务达标页 and syncs the
 * sign-in data again; with them it shows today's four title texts (SignInData.titleDes1..4) and,
 * from today's reward details, how much the reward has grown. Its back button closes it.
 */
public class V7SignInTaskCompliancePageHandle extends ComponentBase {
    public static final String pageCode = "7.0签到任务达标页";
    public static final String backBtn = pageCode + "-返回";

    protected V7SignInTaskCompliancePageManage pageManage = (V7SignInTaskCompliancePageManage) Factoray.getInstance()
            .getTool(V7SignInTaskCompliancePageManage.objKey);

    @Override
    public boolean receiveMsg(String id, String msg, Object param) {
        if (msg.equals("V7SignInTaskCompliancePageOpenMsg")) {
            pageManage.openPage();
            Factoray.getInstance().getMsgObject().sendMessage("V7SignInPageSyncStartMsg", "V7SignInV4PageId", "", "");
            return true;
        }
        if (msg.equals("MSG_CLICK") && id.equals(backBtn)) {
            pageManage.closePage();
            return true;
        }
        if (!msg.equals("V7SignInPageUpdateMsg") && !msg.equals("GetSignRewardDetailsCompleteMsg")) {
            return false;
        }
        UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        SignInGroup signInGroup = (SignInGroup) Factoray.getInstance().getModel(SignInGroup.objKey);
        SignInData today = signInGroup.getSignInDataByDate(SignInDataManageTool.getTodayDate());
        if (!uiManager.isPageIn(pageCode) || today == null) {
            return false;
        }
        if (msg.equals("V7SignInPageUpdateMsg")) {
            pageManage.setOneDes(today.getTitleDes1());
            pageManage.setTwoDes(today.getTitleDes2());
            pageManage.setThreeDes(today.getTitleDes3());
            pageManage.setFourDes(today.getTitleDes4());
            Factoray.getInstance().getMsgObject().sendMessage("GetSignRewardDetailsStartMsg", "V7SignInV4PageId", "", today.getObjKey());
            return true;
        }
        SignRewardDetails details = (SignRewardDetails) Factoray.getInstance().getModel(SignRewardDetails.objKey);
        if (details.getSignInObjKey().equals(today.getObjKey())) {
            pageManage.setBigMoney(details.getEnlargeAmount());
        }
        return true;
    }
}
