package com.belredex.xqll.business.model.audit.userProgressTask;

import com.belredex.xqll.business.model.general.userProgressTask.UserProgressTask;
import com.belredex.xqll.business.model.general.userProgressTask.UserProgressTaskManageBase;

import org.json.JSONObject;

/**
 * The audit tasks the user is doing (model "UserProgressTaskManage").
 */
public class UserProgressAuditTaskManage extends UserProgressTaskManageBase {
    @Override
    protected UserProgressTask creatTask(JSONObject json) {
        return new UserProgressAuditTask(json);
    }
}
