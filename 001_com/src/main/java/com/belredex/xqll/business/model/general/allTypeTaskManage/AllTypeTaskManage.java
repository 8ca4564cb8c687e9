package com.belredex.xqll.business.model.general.allTypeTaskManage;

import com.belredex.xqll.business.model.BusinessModelBase;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The index of the tasks of every type in one list (model "allTypeTaskManage"), downloaded from
 * SdkTaskController/getAllTypeTaskList: returnData {"taskList": [{objTypeKey, taskObjKey, taskSort}, …]}.
 */
public class AllTypeTaskManage extends BusinessModelBase {
    protected ArrayList<AllTypeTask> allTypeTaskObjList = new ArrayList<>();

    public AllTypeTaskManage() {
        serverRequestObjKey = "SdkTaskController";
        serverRequestMsgKey = "getAllTypeTaskList";
    }

    @Override
    public void jsonToObject(String json) {
        JSONObject data = getReturnData(json);
        if (data == null) {
            return;
        }
        JSONArray list = data.optJSONArray("taskList");
        ArrayList<AllTypeTask> tasks = new ArrayList<>();
        for (int i = 0; list != null && i < list.length(); i++) {
            tasks.add(new AllTypeTask(list.optJSONObject(i)));
        }
        allTypeTaskObjList = tasks;
    }

    public ArrayList<AllTypeTask> getAllTypeTaskObjList() {
        return allTypeTaskObjList;
    }
}
