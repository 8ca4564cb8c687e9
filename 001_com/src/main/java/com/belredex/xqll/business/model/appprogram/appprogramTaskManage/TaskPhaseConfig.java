package com.belredex.xqll.business.model.appprogram.appprogramTaskManage;

import org.json.JSONObject;

/**
 * One phase (stage) of a CPL task's award type. phaseState is the user's state the server gives:
 * "2" reached, anything else still to do.
 */
public class TaskPhaseConfig {
    protected String objKey = "";
    protected String phaseFlags = ""; //"铜牌" bronze, "秒提" instant withdrawal
    protected String phaseSort = ""; //"1" is the first phase
    protected String userPhaseMoney = ""; //reward in yuan
    protected String phaseState = "";

    public TaskPhaseConfig(JSONObject json) {
        objKey = json.optString("objKey");
        phaseFlags = json.optString("phaseFlags");
        phaseSort = json.optString("phaseSort");
        userPhaseMoney = json.optString("userPhaseMoney");
        phaseState = json.optString("phaseState");
    }

    public String getObjKey() {
        return objKey;
    }

    public String getPhaseFlags() {
        return phaseFlags;
    }

    public String getPhaseSort() {
        return phaseSort;
    }

    public String getUserPhaseMoney() {
        return userPhaseMoney;
    }

    public boolean isComplete() {
        return "2".equals(phaseState);
    }
}
