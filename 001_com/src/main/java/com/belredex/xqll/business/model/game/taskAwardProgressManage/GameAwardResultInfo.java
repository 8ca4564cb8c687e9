package com.belredex.xqll.business.model.game.taskAwardProgressManage;

import com.belredex.xqll.business.model.game.rePlayManage.GameOrderInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The award orders the user got in one award type (stair type) of a game task.
 */
public class GameAwardResultInfo {
    protected ArrayList<GameOrderInfo> taskStairAwardResultList = new ArrayList<>();

    public GameAwardResultInfo(JSONObject json) {
        JSONArray orders = json.optJSONArray("orderList");
        for (int i = 0; orders != null && i < orders.length(); i++) {
            taskStairAwardResultList.add(new GameOrderInfo(orders.optJSONObject(i)));
        }
    }

    public ArrayList<GameOrderInfo> getTaskStairAwardResultList() {
        return taskStairAwardResultList;
    }
}
