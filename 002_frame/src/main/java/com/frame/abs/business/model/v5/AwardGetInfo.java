/*
 * Holds the result of a reward-claim request: reward gold, lucky-bag gold, a pass flag and a tip
 * message, read from the returnData object of the server's JSON response. The constructor sets the
 * request keys and takes the request domain from SoftInfo. jsonToObj fills the fields, and
 * getMonitorTips builds a default message from the reward gold when the server sent no tip.
 */
package com.frame.abs.business.model.v5;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.tool.BzSystemTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

/**
 * @discription 领奖信息
 **/
public class AwardGetInfo extends BusinessModelBase {
    //类标识符
    public final static String objKey = "AwardGetInfo";

    protected String rewardGold = "";
    protected String luckyBagGold = "";
    /**
     * Starts as "0". jsonToObj does not reset it, so an empty or unparsable response keeps the
     * previous value, while a parsed returnData overwrites it with whatever the server sent.
     */
    protected String isPass = "0";
    protected String monitorTips = "";

    public AwardGetInfo(){
        serverRequestMsgKey = "gainRewardLuckBag";
        serverRequestObjKey = "SignInBzManage";

        //网络请求地址
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        this.requestUrl = softInfo.getRequestDoMain();
    }

    public void jsonToObj(String json) {
        // Only the two gold amounts are cleared here. isPass and monitorTips keep their earlier
        // values until a returnData object is found.
        this.rewardGold = "";
        this.luckyBagGold = "";

        if (SystemTool.isEmpty(json)) {
            return;
        }
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject jsonObject = jsonTool.jsonToObject(json);
        if (jsonObject != null){
            String dataStr = jsonTool.getString(jsonObject, "returnData");
            // returnData is itself a JSON string, so it is parsed a second time before the fields
            // are read.
            JSONObject dataObject = jsonTool.jsonToObject(dataStr);
            if (dataObject != null) {
                this.rewardGold = jsonTool.getString(dataObject, "rewardGold");
                this.luckyBagGold = jsonTool.getString(dataObject, "luckyBagGold");

                this.isPass = jsonTool.getString(dataObject, "isPass");
                this.monitorTips = jsonTool.getString(dataObject, "monitorTips");
            }
        }
    }

    public String getRewardGold() {
        return rewardGold;
    }

    public void setRewardGold(String rewardGold) {
        this.rewardGold = rewardGold;
    }

    public String getLuckyBagGold() {
        return luckyBagGold;
    }

    public void setLuckyBagGold(String luckyBagGold) {
        this.luckyBagGold = luckyBagGold;
    }

    public String getIsPass() {
        return isPass;
    }

    public void setIsPass(String isPass) {
        this.isPass = isPass;
    }

    public String getMonitorTips() {
        // When the server sent no tip, returns a default message saying that the reward, converted
        // from gold by BzSystemTool.goldCoinsToMoeny, has been credited.
        if(SystemTool.isEmpty(monitorTips)){
            return "您的" + BzSystemTool.goldCoinsToMoeny(this.getRewardGold()) + "元任务奖励已入账";
        }
        return monitorTips;
    }

    public void setMonitorTips(String monitorTips) {
        this.monitorTips = monitorTips;
    }
}
