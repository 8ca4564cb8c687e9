package com.belredex.xqll.business.controller.serviceProcess.platformRecommend.bztool;

import com.belredex.xqll.business.model.BusinessModelBase;

import org.json.JSONObject;

/**
 * The award listen of a platform-recommended registration task (model
 * "PlatformRecommendAwardStateRecord"): whether the listen runs, and, once the award monitor
 * reports the award, the award order. The monitor downloads it from SdkListenController/getListenResult
 * (returnData {"orderObjKey": the award order, "" while there is none}).
 */
public class PlatformRecommendAwardStateRecord extends BusinessModelBase {
    protected boolean isStart = false;
    protected String orderObjKey = "";

    public PlatformRecommendAwardStateRecord() {
        serverRequestObjKey = "SdkListenController";
        serverRequestMsgKey = "getListenResult";
    }

    @Override
    public void jsonToObject(String json) {
        JSONObject data = getReturnData(json);
        if (data != null) {
            setOrderObjKey(data.optString("orderObjKey"));
        }
    }

    public void setStart(boolean start) {
        isStart = start;
        orderObjKey = "";
    }

    public boolean isStart() {
        return isStart;
    }

    //the award monitor's report: the listened task was awarded with this order
    public void setOrderObjKey(String orderObjKey) {
        this.orderObjKey = orderObjKey;
    }

    public boolean isComplete() {
        return isStart && !orderObjKey.isEmpty();
    }

    public String getOrderObjKey() {
        return orderObjKey;
    }
}
