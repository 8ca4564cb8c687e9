package com.frame.abs.business.model.v10.gainTenMoneyReward;

import com.frame.abs.business.model.BusinessModelBase;

import org.json.JSONObject;

/**
 * The WeChat real-name reward of the activity ("wecharRealName" of RealNameActivityInfo), kept as
 * the server gives it for the WeChat withdraw popup ("GainWithdrawPopNoSyncOpenMsg").
 */
public class GainTenMoneyReward extends BusinessModelBase {
    public static final String objKey = "GainTenMoneyReward";
    protected JSONObject wecharRealName;

    public void initData() {
        this.wecharRealName = null;
    }

    public void jsonObjToObj(JSONObject jsonObject) {
        this.wecharRealName = jsonObject;
    }
}
