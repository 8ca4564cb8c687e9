package com.frame.abs.business.controller.v7.signInPage.helper.component;

import com.frame.abs.business.controller.v4.frame.ComponentBase;
import com.frame.abs.business.model.v7.signInData.SignInData;
import com.frame.abs.business.model.v7.signInData.SignInGroup;
import com.frame.abs.business.model.v7.signInData.TodayValidTaskRecord;
import com.frame.abs.business.tool.v4.signInTool.SignInDataManageTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.UITextView;

/**
 * 签到信息处理：签到页头部的已签到天数与今日有效任务数（今日须完成的任务数取今日签到的 taskNum）。
 */
public class V7SignInInfoHandle extends ComponentBase {
    public static final String daysText = V7SignInPageHandle.pageCode + "-信息层-签到天数";
    public static final String taskText = V7SignInPageHandle.pageCode + "-信息层-今日任务";

    @Override
    public boolean receiveMsg(String id, String msg, Object param) {
        if (!msg.equals("V7SignInPageUpdateMsg")) {
            return false;
        }
        SignInGroup signInGroup = (SignInGroup) Factoray.getInstance().getModel(SignInGroup.objKey);
        TodayValidTaskRecord record = (TodayValidTaskRecord) Factoray.getInstance().getModel(TodayValidTaskRecord.objKey);
        int signedDays = 0;
        for (SignInData signInData : signInGroup.getSignInList()) {
            if (signInData.isSignInCompleted()) {
                signedDays++;
            }
        }
        SignInData today = signInGroup.getSignInDataByDate(SignInDataManageTool.getTodayDate());
        ((UITextView) Factoray.getInstance().getUiObject().getControl(daysText)).setText("已签到" + signedDays + "天");
        ((UITextView) Factoray.getInstance().getUiObject().getControl(taskText))
                .setText("今日有效任务 " + record.getValidTaskNum() + "/" + (today == null ? 0 : today.getTaskNum()));
        return true;
    }
}
