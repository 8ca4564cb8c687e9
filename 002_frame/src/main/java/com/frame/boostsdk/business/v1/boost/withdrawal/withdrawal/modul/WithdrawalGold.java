/*
 * Holds one withdrawal tier as sent by the server: its gold amount, keys, name, required
 * consecutive days and the text that describes them. WithdrawalGoldManageModul builds one of these
 * for each array element through jsonToObject. WithdrawalPageTool reads gold to decide which pay
 * methods to offer, objKey to fill the apply record, and withdrawalCondition to decide whether a
 * withdrawal may go ahead.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.withdrawal.modul;

import org.json.JSONObject;

public class WithdrawalGold {

    protected double gold = 0d;        // 可提取的金币
    protected String index = "";
    /**
     * Read from the same "index" key as index, but as an int. For example {"index":"3"} gives
     * index "3" and order 3; a missing or non-numeric value gives 0.
     */
    protected int order = 0;
    protected String grade = "";
    protected String objKey = "";
    protected String withdrawalName = "";   // 提现项目名称
    /**
     * Kept as a string because WithdrawalPageTool.isCanWithdrawal runs it through
     * Integer.parseInt, which throws on a non-numeric value. The default "0" passes the check for
     * any non-negative day count.
     */
    protected String withdrawalCondition = "0";     // 提现所需连续天数
    protected String withdrawalConditionDescribe = "";
    protected String withdrawCount = "";        // 提现次数

    public void jsonToObject(String json) {
        try {
            // Only this constructor can throw here, and it does so on malformed JSON. In that case
            // no field changes, so a fresh object keeps its defaults; the opt calls below do not
            // throw.
            JSONObject modul = new JSONObject(json);
            // A missing or non-numeric gold value becomes 0. The optString calls without a default
            // give "" for missing keys.
            gold = modul.optDouble("gold", 0d);
            index = modul.optString("index");
            order = modul.optInt("index");
            grade = modul.optString("grade");
            objKey = modul.optString("objKey");
            withdrawalName = modul.optString("withdrawalName");
            withdrawalCondition = modul.optString("withdrawalCondition", "0");
            withdrawalConditionDescribe = modul.optString("withdrawalConditionDescribe");
            withdrawCount = modul.optString("withdrawCount");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String getWithdrawalName() {
        return withdrawalName;
    }

    public void setWithdrawalName(String withdrawalName) {
        this.withdrawalName = withdrawalName;
    }

    public String getWithdrawalCondition() {
        return withdrawalCondition;
    }

    public void setWithdrawalCondition(String withdrawalCondition) {
        this.withdrawalCondition = withdrawalCondition;
    }

    public String getWithdrawalConditionDescribe() {
        return withdrawalConditionDescribe;
    }

    public void setWithdrawalConditionDescribe(String withdrawalConditionDescribe) {
        this.withdrawalConditionDescribe = withdrawalConditionDescribe;
    }

    public String getWithdrawCount() {
        return withdrawCount;
    }

    public void setWithdrawCount(String withdrawCount) {
        this.withdrawCount = withdrawCount;
    }

    public double getGold() {
        return gold;
    }

    public void setGold(double gold) {
        this.gold = gold;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getObjKey() {
        return objKey;
    }

    public void setObjKey(String objKey) {
        this.objKey = objKey;
    }

}
