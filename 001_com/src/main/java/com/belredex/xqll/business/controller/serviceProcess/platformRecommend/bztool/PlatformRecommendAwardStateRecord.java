package com.belredex.xqll.business.controller.serviceProcess.platformRecommend.bztool;

import com.belredex.xqll.business.model.BusinessModelBase;

/**
 * The award listen of a platform-recommended registration task (model
 * "PlatformRecommendAwardStateRecord"): whether the listen runs, and, once the award monitor
 * reports the award, the award order.
 */
public class PlatformRecommendAwardStateRecord extends BusinessModelBase {
    protected boolean isStart = false;
    protected String orderObjKey = "";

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
