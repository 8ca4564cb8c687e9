package com.frame.boostsdk.business.v1.boost.withdrawal.withdrawalRecord.modul;

import org.json.JSONObject;

/**
 * 一条提现记录(订单). 状态 examineState: "2" 重新提交后的审核中, "1"/"3"/"5" 需要修改账户信息
 * ("3"/"5" 带审核备注). 所有字段都不为 null.
 */
public class WithdrawalRecordData {

    protected String objKey = "";
    protected String taskName = "";
    protected String callbackTaskName = "";
    protected String taskIconUrl = "";
    protected String withdrawalMoney = "";
    protected String paymentPlatform = "";      // 云账户微信 / 云账户支付宝
    protected String state = "";
    protected String stateStr = "";             // 状态显示文本
    protected String dayStr = "";
    protected String orderNumber = "";
    protected String withdrawalApplyTime = "";
    protected String examineTime = "";
    protected String paymentTime = "";
    protected String examineRemarks = "";

    public void jsonToObject(String json) {
        try {
            JSONObject modul = new JSONObject(json);
            objKey = modul.optString("objKey");
            taskName = modul.optString("taskName");
            callbackTaskName = modul.optString("callbackTaskName");
            taskIconUrl = modul.optString("taskIcon");
            withdrawalMoney = modul.optString("withdrawalMoney");
            paymentPlatform = modul.optString("paymentPlatform");
            state = modul.optString("examineState");
            stateStr = modul.optString("stateStr");
            dayStr = modul.optString("dayStr");
            orderNumber = modul.optString("serialNumber");
            withdrawalApplyTime = modul.optString("withdrawalApplyTime");
            examineTime = modul.optString("examineTime");
            paymentTime = modul.optString("paymentTime");
            examineRemarks = modul.optString("examineRemarks");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getObjKey() {
        return objKey;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getCallbackTaskName() {
        return callbackTaskName;
    }

    public String getTaskIconUrl() {
        return taskIconUrl;
    }

    public String getWithdrawalMoney() {
        return withdrawalMoney;
    }

    public String getPaymentPlatform() {
        return paymentPlatform;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStateStr() {
        return stateStr;
    }

    public String getDayStr() {
        return dayStr;
    }

    public void setDayStr(String dayStr) {
        this.dayStr = dayStr;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getWithdrawalApplyTime() {
        return withdrawalApplyTime;
    }

    public String getExamineTime() {
        return examineTime;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public String getExamineRemarks() {
        return examineRemarks;
    }
}
