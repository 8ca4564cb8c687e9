package com.belredex.xqll.business.model.appprogram.userProgressTask;

import com.belredex.xqll.business.model.general.userProgressTask.UserProgressTask;
import com.belredex.xqll.business.model.general.userProgressTask.UserProgressTaskManageBase;

import org.json.JSONObject;

/**
 * The app tasks the user is doing (model "AppprogramUserProgressTaskManage").
 */
public class UserProgressAppprogramTaskManage extends UserProgressTaskManageBase {
    @Override
    protected UserProgressTask creatTask(JSONObject json) {
        return new UserProgressAppprogramTask(json);
    }
}
