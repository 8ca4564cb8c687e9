package com.belredex.xqll.business.model.audit.userProgressTask;

import com.belredex.xqll.business.model.general.userProgressTask.UserProgressTask;

import org.json.JSONObject;

/**
 * An audit task the user is doing.
 */
public class UserProgressAuditTask extends UserProgressTask {
    public UserProgressAuditTask(JSONObject json) {
        super(json);
    }
}
