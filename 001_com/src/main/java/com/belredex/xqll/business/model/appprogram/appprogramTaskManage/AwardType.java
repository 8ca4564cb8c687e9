package com.belredex.xqll.business.model.appprogram.appprogramTaskManage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One award type (stair type) of a CPL task and its phases.
 */
public class AwardType {
    protected String stairTypeKey = "";
    protected String phaseTypeDes = "";
    protected ArrayList<TaskPhaseConfig> taskPhaseObjList = new ArrayList<>();

    public AwardType(JSONObject json) {
        stairTypeKey = json.optString("stairTypeKey");
        phaseTypeDes = json.optString("phaseTypeDes");
        JSONArray phases = json.optJSONArray("phaseList");
        for (int i = 0; phases != null && i < phases.length(); i++) {
            taskPhaseObjList.add(new TaskPhaseConfig(phases.optJSONObject(i)));
        }
    }

    /**
     * The award types of a task's JSON ("awardTypeList"); null when the JSON has none, so a task
     * listed without them keeps those it has.
     */
    public static ArrayList<AwardType> creatList(JSONObject task) {
        JSONArray types = task.optJSONArray("awardTypeList");
        if (types == null) {
            return null;
        }
        ArrayList<AwardType> list = new ArrayList<>();
        for (int i = 0; i < types.length(); i++) {
            list.add(new AwardType(types.optJSONObject(i)));
        }
        return list;
    }

    public String getStairTypeKey() {
        return stairTypeKey;
    }

    public String getPhaseTypeDes() {
        return phaseTypeDes;
    }

    public ArrayList<TaskPhaseConfig> getTaskPhaseObjList() {
        return taskPhaseObjList;
    }
}
