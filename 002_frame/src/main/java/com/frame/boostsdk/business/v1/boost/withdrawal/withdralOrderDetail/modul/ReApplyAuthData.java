/*
 * Holds one withdrawal order's task, amount, review and payment details as strings, filled from a
 * server reply. The constructor points the inherited request settings at the withdrawal-manager
 * object and the failed-order message, and takes the request URL from SoftInfo's login domain.
 * jsonToObject then copies the reply's returnData array into the fields, and the getters and
 * setters expose them. Every field starts as an empty string, so getters return "" rather than
 * null until a parse or setter changes it.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.withdralOrderDetail.modul;

import com.frame.boostsdk.business.model.BusinessModelBase;
import com.frame.boostsdk.business.model.localFileModel.SoftInfo;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.FrameKeyDefine;
import com.frame.boostsdk.frame.iteration.tools.JsonTool;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReApplyAuthData extends BusinessModelBase {

    /**
     * Never read from the reply: jsonToObject does not touch it, so only setWithdrawalKey changes
     * it.
     */
    protected String  withdrawalKey = "";
    protected String  paymentPlatform = "";
    protected String taskId = "";
    protected String taskKey = "";
    protected String isLargeCashWithdrawal = "";
    protected String withdrawalApplyTime = "";
    protected String withdrawalMoney = "";
    protected String spendGold = "";
    protected String examineTime = "";
    protected String examineState = "";
    protected String examineRemarks = "";
    protected String paymentTime = "";
    protected String  serialNumber = "";

    /**
     * Backs the base class's getObjKey/setObjKey overrides, and each parsed returnData element
     * overwrites it.
     */
    protected String  objKey = "";


    public ReApplyAuthData()
    {
        // These two fields come from BusinessModelBase and name the server object and message this
        // model's request targets.
        uploadServerRequestObjKey = "WithdrawalManager";
        uploadServerRequestMsgKey = "WithdrawalFailOrder";

        // SoftInfo is looked up by name in the Factoray tool registry, and the cast assumes that
        // name is registered with a SoftInfo instance.
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMainLogin();
    }

    /**
     * Parses Content as JSON and reads its returnData array, copying each element's fields onto
     * this object.
     */
    @Override
    public void jsonToObject(String Content) {
        try {
            SystemTool.LogWarn("重新提交：" + Content);
            JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            JSONObject pJsonObject = jsonTool.jsonToObject(Content);
            JSONArray jsonArray = jsonTool.getArray(pJsonObject, "returnData");
            // All elements write the same fields, so the last element wins; for example, taskId
            // "a" then "b" leaves taskId as "b". An empty array leaves every field unchanged.
            for (int i = 0; i < jsonArray.length(); i++) {
                // 获取对应的content对象,
                JSONObject pContent = jsonArray.getJSONObject(i);
                // With no default, org.json's optString yields "" for a missing key, so a field
                // absent from the reply clears the value set by an earlier parse instead of
                // keeping it.
                objKey = pContent.optString("objKey");
                taskId = pContent.optString("taskId");
                taskKey = pContent.optString("taskKey");
                isLargeCashWithdrawal = pContent.optString("isLargeCashWithdrawal");
                withdrawalApplyTime = pContent.optString("withdrawalApplyTime");
                withdrawalMoney = pContent.optString("withdrawalMoney");
                spendGold = pContent.optString("spendGold");
                // The explicit "" default gives the same result as the one-argument optString
                // calls around it.
                paymentPlatform = pContent.optString("paymentPlatform","");
                examineTime = pContent.optString("examineTime");
                examineState = pContent.optString("examineState");
                examineRemarks = pContent.optString("examineRemarks");
                paymentTime = pContent.optString("paymentTime");
                serialNumber = pContent.optString("serialNumber");
            }
        } catch (Exception e) {
            // Any exception is only printed and swallowed. Fields assigned before the failure keep
            // their new values and later ones keep their old values, so the object can mix data
            // from two replies.
            e.printStackTrace();
        }

    }

    @Override
    public String getObjKey() {
        return objKey;
    }

    @Override
    public void setObjKey(String objKey) {
        this.objKey = objKey;
    }

    public String getPaymentPlatform() {
        return paymentPlatform;
    }

    public void setPaymentPlatform(String paymentPlatform) {
        this.paymentPlatform = paymentPlatform;
    }

    public String getWithdrawalKey() {
        return withdrawalKey;
    }

    public void setWithdrawalKey(String withdrawalKey) {
        this.withdrawalKey = withdrawalKey;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskKey() {
        return taskKey;
    }

    public void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }

    public String getIsLargeCashWithdrawal() {
        return isLargeCashWithdrawal;
    }

    public void setIsLargeCashWithdrawal(String isLargeCashWithdrawal) {
        this.isLargeCashWithdrawal = isLargeCashWithdrawal;
    }

    public String getWithdrawalApplyTime() {
        return withdrawalApplyTime;
    }

    public void setWithdrawalApplyTime(String withdrawalApplyTime) {
        this.withdrawalApplyTime = withdrawalApplyTime;
    }

    public String getWithdrawalMoney() {
        return withdrawalMoney;
    }

    public void setWithdrawalMoney(String withdrawalMoney) {
        this.withdrawalMoney = withdrawalMoney;
    }

    public String getSpendGold() {
        return spendGold;
    }

    public void setSpendGold(String spendGold) {
        this.spendGold = spendGold;
    }

    public String getExamineTime() {
        return examineTime;
    }

    public void setExamineTime(String examineTime) {
        this.examineTime = examineTime;
    }

    public String getExamineState() {
        return examineState;
    }

    public void setExamineState(String examineState) {
        this.examineState = examineState;
    }

    public String getExamineRemarks() {
        return examineRemarks;
    }

    public void setExamineRemarks(String examineRemarks) {
        this.examineRemarks = examineRemarks;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
