package com.belredex.xqll.business.model.general.userProgressTask;

import com.belredex.xqll.business.model.BusinessModelBase;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The tasks of one type the user is doing, downloaded from SdkTaskController/getUserProgressTask
 * (returnData {"progressList": [task, …]}).
 */
public abstract class UserProgressTaskManageBase extends BusinessModelBase {
    protected List<UserProgressTask> progressTaskList = new ArrayList<>();

    public UserProgressTaskManageBase() {
        serverRequestObjKey = "SdkTaskController";
        serverRequestMsgKey = "getUserProgressTask";
    }

    //one entry of the list
    protected abstract UserProgressTask creatTask(JSONObject json);

    @Override
    public void jsonToObject(String json) {
        JSONObject data = getReturnData(json);
        if (data == null) {
            return;
        }
        JSONArray list = data.optJSONArray("progressList");
        List<UserProgressTask> tasks = new ArrayList<>();
        for (int i = 0; list != null && i < list.length(); i++) {
            tasks.add(creatTask(list.optJSONObject(i)));
        }
        progressTaskList = tasks;
    }

    public List<UserProgressTask> getProgressTaskList() {
        return progressTaskList;
    }

    public void clearList() {
        progressTaskList = new ArrayList<>();
    }
}
