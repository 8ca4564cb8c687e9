package com.frame.abs.business.model.v10.notify.additional;

import org.json.JSONObject;

/**
 * @discription 通知的附加信息（appendAttr），按通知类型各有一个子类
 **/
public class AdditionalInfoBase {
    protected JSONObject appendAttr;

    public void jsonToObject(JSONObject jsonObject) {
        this.appendAttr = jsonObject;
    }
}
