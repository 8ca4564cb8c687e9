/*
 * Keeps the withdrawal tiers and counts fetched from the server, plus the tier the user has
 * currently selected. jsonToObject unwraps "returnData", reads the counts and rule text, refreshes
 * the shared UserData from "userInfo", and builds one WithdrawalGold per entry of the
 * "WithdrawalGold" array, in array order. WithdrawalPageTool reads the list to build its rows and
 * records the picked tier through setCurWithGold, which goTx and isCanWithdrawal read later.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.withdrawal.modul;

import com.frame.boostsdk.business.model.BusinessModelBase;
import com.frame.boostsdk.business.model.localFileModel.SoftInfo;
import com.frame.boostsdk.business.v1.boost.define.BzDefine1;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.UserData;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.FrameKeyDefine;
import com.frame.boostsdk.frame.iteration.tools.JsonTool;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WithdrawalGoldManageModul extends BusinessModelBase {

    /**
     * Stays null until the first jsonToObject call; getWithdrawalListSize and getData both handle
     * the null case.
     */
    protected List<WithdrawalGold> withdrawalList;
    protected String ruleDesc;
    protected int canWithdrawalNum = 0;
    protected int alreadyWithdrawalNum = 0;
    /**
     * Null until setCurWithGold is called. goTx does nothing while it is null; isCanWithdrawal
     * needs it set.
     */
    protected WithdrawalGold curWithGold = null;

    public WithdrawalGold getCurWithGold() {
        return curWithGold;
    }

    public void setCurWithGold(WithdrawalGold curWithGold) {
        this.curWithGold = curWithGold;
    }

    public WithdrawalGoldManageModul() {
        uploadServerRequestObjKey = "SignInSdkWithdrawalController";
        uploadServerRequestMsgKey = "GetSignInSdkWithdrawalDatas";

        // The SoftInfo returned by getTool is used without a null check, as in
        // UserWithdrawalApply.
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMainSDK();
    }

    @Override
    public void jsonToObject(String json) {
        withdrawalList = null;
        // The list is replaced before parsing starts, so a failed parse leaves it empty or partly
        // filled, never holding the previous tiers. Counts and ruleDesc keep their old values if
        // the failure happens before they are assigned.
        withdrawalList = new ArrayList<>();
        try {
            SystemTool.LogWarn("提现列表返回数据" + json);

            JsonTool jTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            JSONObject jsonObj = jTool.jsonToObject(json);
            String returnData = jTool.getString(jsonObj, "returnData");

            JSONObject jObj = jTool.jsonToObject(returnData);
            canWithdrawalNum = jTool.getInt(jObj, "canWithdrawalNum");
            alreadyWithdrawalNum = jTool.getInt(jObj, "alreadyWithdrawalNum");
            ruleDesc = jTool.getString(jObj, "ruleDesc");

            String signSdkUserInfo = jTool.getString(jObj, "userInfo");
            UserData uData = (UserData) Factoray.getInstance().getModel(BzDefine1.UserData);
            // Refreshes the shared UserData model from the userInfo part of this same reply.
            uData.jsonToObj(signSdkUserInfo);

            SystemTool.LogWarn("提现列表返回数据ss" + ruleDesc);


            // If getArray yields null, the length call throws and is caught, which leaves the list
            // empty.
            JSONArray array = jTool.getArray(jObj, "WithdrawalGold");
            int len = array.length();
            for (int i = 0; i < len; i++) {
                // Each element is read back as a string and parsed on its own. The list keeps the
                // array order, and setTxList makes element 0 the default selection.
                String str = array.optString(i);
                WithdrawalGold con = new WithdrawalGold();
                con.jsonToObject(str);
                withdrawalList.add(con);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String getRuleDesc() {
        return ruleDesc;
    }

    public void setRuleDesc(String ruleDesc) {
        this.ruleDesc = ruleDesc;
    }

    public List<WithdrawalGold> getWithdrawalList() {
        return withdrawalList;
    }

    public int getWithdrawalListSize() {

        return withdrawalList == null ? 0 : withdrawalList.size();
    }

    public WithdrawalGold getData(int index) {
        // Returns null only while the list is null; an index out of range still throws
        // IndexOutOfBoundsException.
        return withdrawalList == null ? null : withdrawalList.get(index);
    }

    public void setWithdrawalList(List<WithdrawalGold> withdrawalList) {
        this.withdrawalList = withdrawalList;
    }

    public int getCanWithdrawalNum() {
        return canWithdrawalNum;
    }

    public void setCanWithdrawalNum(int canWithdrawalNum) {
        this.canWithdrawalNum = canWithdrawalNum;
    }

    public int getAlreadyWithdrawalNum() {
        return alreadyWithdrawalNum;
    }

    public void setAlreadyWithdrawalNum(int alreadyWithdrawalNum) {
        this.alreadyWithdrawalNum = alreadyWithdrawalNum;
    }


}
