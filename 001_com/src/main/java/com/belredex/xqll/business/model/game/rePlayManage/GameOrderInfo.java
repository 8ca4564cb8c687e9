package com.belredex.xqll.business.model.game.rePlayManage;

import org.json.JSONObject;

/**
 * One award order of a game task; a new award is one the host has not confirmed yet.
 */
public class GameOrderInfo {
    protected String objKey = "";
    protected boolean isNewAward = false;

    public GameOrderInfo(JSONObject json) {
        objKey = json.optString("objKey");
        isNewAward = "1".equals(json.optString("isNewAward"));
    }

    public String getObjKey() {
        return objKey;
    }

    public boolean isNewAward() {
        return isNewAward;
    }

    public void setNewAward(boolean newAward) {
        isNewAward = newAward;
    }
}
