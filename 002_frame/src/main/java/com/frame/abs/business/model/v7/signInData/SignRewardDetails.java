package com.frame.abs.business.model.v7.signInData;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

/**
 * The reward of one sign-in day ("gainSignInRewardDetails" on SignInBzManage, param
 * signInObjKey): what it gives now (rewardAmount), how much the watched videos have enlarged it
 * (enlargeAmount) and how many of the day's videos were watched (viewVideoNum).
 */
public class SignRewardDetails extends BusinessModelBase {
    public static final String objKey = "SignRewardDetails";
    protected String signInObjKey = "";
    protected String rewardAmount = "";
    protected String enlargeAmount = "";
    protected int viewVideoNum = 0;

    public SignRewardDetails() {
        this.serverRequestMsgKey = "gainSignInRewardDetails";
        this.serverRequestObjKey = "SignInBzManage";
        this.requestUrl = ((SoftInfo) Factoray.getInstance().getTool("SoftInfo")).getRequestDoMain();
    }

    @Override
    public void jsonToObj(String json) {
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject obj = jsonTool.jsonToObject(jsonTool.getString(jsonTool.jsonToObject(json), "returnData"));
        this.signInObjKey = jsonTool.getString(obj, "signInObjKey");
        this.rewardAmount = jsonTool.getString(obj, "rewardAmount");
        this.enlargeAmount = jsonTool.getString(obj, "enlargeAmount");
        this.viewVideoNum = jsonTool.getInt(obj, "viewVideoNum");
    }

    public String getSignInObjKey() {
        return this.signInObjKey;
    }

    public String getRewardAmount() {
        return this.rewardAmount;
    }

    public String getEnlargeAmount() {
        return this.enlargeAmount;
    }

    public int getViewVideoNum() {
        return this.viewVideoNum;
    }
}
