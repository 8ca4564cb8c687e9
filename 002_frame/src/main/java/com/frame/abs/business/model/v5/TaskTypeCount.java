package com.frame.abs.business.model.v5;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * How many tasks of each type the user has taken (model "TaskTypeCount", "gainTaskTypeCount" on
 * OperationToolManage; the task page's unlock sync "TaskTypeCountSyncMsg"): returnData
 * {taskTypeCountList: [{objTypeKey, count}]}.
 */
public class TaskTypeCount extends BusinessModelBase {
    protected HashMap<String, Integer> countMap = new HashMap<>();

    public TaskTypeCount() {
        serverRequestObjKey = "OperationToolManage";
        serverRequestMsgKey = "gainTaskTypeCount";
        SoftInfo softInfo = Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMain();
    }

    @Override
    public void jsonToObj(String json) {
        HashMap<String, Integer> map = new HashMap<>();
        try {
            JSONArray list = new JSONObject(new JSONObject(json).getString("returnData")).getJSONArray("taskTypeCountList");
            for (int i = 0; i < list.length(); i++) {
                map.put(list.getJSONObject(i).optString("objTypeKey"), list.getJSONObject(i).optInt("count"));
            }
        } catch (Exception e) {
            android.util.Log.w("TaskTypeCount", "jsonToObj: " + e);
        }
        countMap = map;
    }

    //0 for a type the server did not count
    public int getCount(String objTypeKey) {
        Integer count = countMap.get(objTypeKey);
        return count == null ? 0 : count;
    }
}
