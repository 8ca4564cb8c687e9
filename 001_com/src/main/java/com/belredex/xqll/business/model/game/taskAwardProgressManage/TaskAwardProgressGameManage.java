package com.belredex.xqll.business.model.game.taskAwardProgressManage;

import com.belredex.xqll.business.model.BusinessModelBase;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A game task's award progress (model "<taskObjKey>_TaskAwardProgressGameManage"), downloaded from
 * SdkTaskController/getGameAwardProgress: returnData {"resultList": [{"orderList": [order, …]}, …]}.
 */
public class TaskAwardProgressGameManage extends BusinessModelBase {
    protected ArrayList<GameAwardResultInfo> resultList = new ArrayList<>();

    public TaskAwardProgressGameManage() {
        serverRequestObjKey = "SdkTaskController";
        serverRequestMsgKey = "getGameAwardProgress";
    }

    @Override
    public void jsonToObject(String json) {
        JSONObject data = getReturnData(json);
        if (data == null) {
            return;
        }
        JSONArray list = data.optJSONArray("resultList");
        ArrayList<GameAwardResultInfo> results = new ArrayList<>();
        for (int i = 0; list != null && i < list.length(); i++) {
            results.add(new GameAwardResultInfo(list.optJSONObject(i)));
        }
        resultList = results;
    }

    public ArrayList<GameAwardResultInfo> getResultList() {
        return resultList;
    }
}
