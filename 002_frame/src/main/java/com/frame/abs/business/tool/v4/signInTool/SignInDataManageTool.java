package com.frame.abs.business.tool.v4.signInTool;

import com.frame.abs.business.model.v4.signInData.base.SignIn;
import com.frame.abs.business.model.v4.signInData.base.SignInUnlockRecord;
import com.frame.abs.business.model.v7.signInData.SignInData;
import com.frame.abs.business.model.v7.signInData.SignInGroup;
import com.frame.abs.business.model.v7.signInData.TodayValidTaskRecord;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.SystemTool;

/**
 * The sign-in day the user is on, from the synced group ("SignInGroup") and today's valid tasks
 * ("TodayValidTaskRecord").
 */
public class SignInDataManageTool extends ToolsObjectBase {

    //today as the sign-in days give their dates (yyyyMMdd, device clock)
    public static String getTodayDate() {
        return SystemTool.timeSecendToString(SystemTool.currentTimeMillis() / 1000L, "yyyyMMdd");
    }

    /**
     * The group's first day not signed in yet; it is unlocked when it is today and today's valid
     * tasks reach its taskNum. With every day signed in: a SignIn without date or unlock record.
     */
    public SignIn getCurrentSignInObj() {
        SignInGroup signInGroup = (SignInGroup) Factoray.getInstance().getModel("SignInGroup");
        TodayValidTaskRecord record = (TodayValidTaskRecord) Factoray.getInstance().getModel("TodayValidTaskRecord");
        for (SignInData signInData : signInGroup.getSignInList()) {
            if (!signInData.isSignInCompleted()) {
                boolean isUnlock = signInData.getDate().equals(getTodayDate())
                        && record.getValidTaskNum() >= signInData.getTaskNum();
                return new SignIn(signInData.getDate(), new SignInUnlockRecord(isUnlock ? "1" : "0"));
            }
        }
        return new SignIn("", null);
    }

    public boolean checkCurrentSignInObjIsToday() {
        return getCurrentSignInObj().getDate().equals(getTodayDate());
    }
}
