package com.belredex.xqll.business.model.general.rePlay;

import com.belredex.xqll.business.model.BusinessModelBase;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The user's replays of one task type: tasks the user has done before and may play again, downloaded
 * from SdkTaskController/getMyReplay (returnData {"replayList": [{"taskObjKey"}, …]}) and kept as
 * "<taskObjKey>_<stageSuffix>".
 */
public class RePlayManageBase extends BusinessModelBase {
    protected ArrayList<String> taskStageList = new ArrayList<>();
    protected String stageSuffix;

    public RePlayManageBase(String stageSuffix) {
        this.stageSuffix = stageSuffix;
        serverRequestObjKey = "SdkTaskController";
        serverRequestMsgKey = "getMyReplay";
    }

    @Override
    public void jsonToObject(String json) {
        JSONObject data = getReturnData(json);
        if (data == null) {
            return;
        }
        JSONArray list = data.optJSONArray("replayList");
        ArrayList<String> stages = new ArrayList<>();
        for (int i = 0; list != null && i < list.length(); i++) {
            stages.add(list.optJSONObject(i).optString("taskObjKey") + "_" + stageSuffix);
        }
        taskStageList = stages;
    }

    public boolean isInTaskStageList(String taskStageObjKey) {
        return taskStageList.contains(taskStageObjKey);
    }
}
