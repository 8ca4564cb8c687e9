package com.frame.abs.business.controller.v7.signInPage.helper.component;

import com.frame.abs.business.controller.v4.frame.ComponentBase;
import com.frame.abs.business.model.v7.signInData.SignInData;
import com.frame.abs.business.model.v7.signInData.SignInGroup;
import com.frame.abs.business.model.v7.signInData.TodayValidTaskRecord;
import com.frame.abs.business.tool.v4.signInTool.SignInDataManageTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UIListView;
import com.frame.abs.ui.iteration.control.UITextView;

/**
 * 签到列表处理 - 包含签到按钮点击，补签等。
 * A row a day, its button by the day's state: signed ("已签到"/"已补签"), today with its tasks
 * done ("签到"), today without ("去完成": the task-compliance page), a past day not signed
 * ("补签"), a day to come ("待签到"). Signing in and making up first pass the first sign-in award
 * check ("StartVerifyFirstSignInAwardMsg" with the day), then open the day's reward page.
 */
public class V7SignInListHandle extends ComponentBase {
    public static final String listCode = V7SignInPageHandle.pageCode + "-签到列表";
    public static final String template = V7SignInPageHandle.pageCode + "-签到列表模板";
    public static final String dayText = template + "-天数";
    public static final String moneyText = template + "-金额";
    public static final String rowBtn = template + "-按钮";
    //the guide popup's button signs in today
    public static final String guideBtn = "7.0签到引导弹窗-去签到按钮";

    public static final String SIGNED = "已签到";
    public static final String MADE_UP = "已补签";
    public static final String SIGN = "签到";
    public static final String TO_DO = "去完成";
    public static final String MAKE_UP = "补签";
    public static final String WAIT = "待签到";

    //the day waiting for the award check
    protected SignInData verifyDay;

    @Override
    public boolean receiveMsg(String id, String msg, Object param) {
        if (msg.equals("V7SignInPageUpdateMsg")) {
            updateList();
            return true;
        }
        if (msg.equals("MSG_CLICK") && id.equals(rowBtn)) {
            dayAction((SignInData) ((UIBaseView) param).getUserData());
            return true;
        }
        if (msg.equals("MSG_CLICK") && id.equals(guideBtn)) {
            SignInGroup signInGroup = (SignInGroup) Factoray.getInstance().getModel(SignInGroup.objKey);
            dayAction(signInGroup.getSignInDataByDate(SignInDataManageTool.getTodayDate()));
            return true;
        }
        if (msg.equals("VerifyFirstSignInAwardSucMsg") && verifyDay != null) {
            Factoray.getInstance().getMsgObject().sendMessage("V7SignInEnLargePageOpenMsg", "V7SignInV4PageId", "", verifyDay);
            verifyDay = null;
            return true;
        }
        return false;
    }

    protected void updateList() {
        UIListView listView = (UIListView) Factoray.getInstance().getUiObject().getControl(listCode);
        listView.removeAll();
        SignInGroup signInGroup = (SignInGroup) Factoray.getInstance().getModel(SignInGroup.objKey);
        for (SignInData signInData : signInGroup.getSignInList()) {
            String key = signInData.getDays();
            listView.addItem(key, template, signInData);
            ((UITextView) Factoray.getInstance().getUiObject().getControl(dayText + "_" + key)).setText("第" + key + "天");
            ((UITextView) Factoray.getInstance().getUiObject().getControl(moneyText + "_" + key))
                    .setText(signInData.getSignInRewardAmount() + "元");
            UITextView button = (UITextView) Factoray.getInstance().getUiObject().getControl(rowBtn + "_" + key);
            button.setText(getDayState(signInData));
            button.setUserData(signInData);
        }
        listView.updateList();
    }

    public static String getDayState(SignInData signInData) {
        if (signInData.isSignInCompleted()) {
            return signInData.getCompletedType().equals("makeUp") ? MADE_UP : SIGNED;
        }
        int compare = signInData.getDate().compareTo(SignInDataManageTool.getTodayDate());
        if (compare < 0) {
            return MAKE_UP;
        }
        if (compare > 0) {
            return WAIT;
        }
        TodayValidTaskRecord record = (TodayValidTaskRecord) Factoray.getInstance().getModel(TodayValidTaskRecord.objKey);
        return record.getValidTaskNum() >= signInData.getTaskNum() ? SIGN : TO_DO;
    }

    protected void dayAction(SignInData signInData) {
        if (signInData == null) {
            return;
        }
        String state = getDayState(signInData);
        if (state.equals(SIGN) || state.equals(MAKE_UP)) {
            verifyDay = signInData;
            Factoray.getInstance().getMsgObject().sendMessage("StartVerifyFirstSignInAwardMsg", "V7SignInV4PageId", "",
                    Integer.valueOf(signInData.getDays()));
        } else if (state.equals(TO_DO)) {
            Factoray.getInstance().getMsgObject().sendMessage("V7SignInTaskCompliancePageOpenMsg", "V7SignInV4PageId", "", "");
        }
    }
}
