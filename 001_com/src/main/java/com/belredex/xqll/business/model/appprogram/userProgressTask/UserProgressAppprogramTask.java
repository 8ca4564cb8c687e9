package com.belredex.xqll.business.model.appprogram.userProgressTask;

import com.belredex.xqll.business.model.general.userProgressTask.UserProgressTask;

import org.json.JSONObject;

/**
 * An app task the user is doing.
 */
public class UserProgressAppprogramTask extends UserProgressTask {
    public UserProgressAppprogramTask(JSONObject json) {
        super(json);
    }
}
