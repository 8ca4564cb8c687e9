package com.frame.abs.business.model.v9.withdraw;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The amounts the user may withdraw (model "WithdrawListManage", "gainWithdrawList" on
 * CashWithdrawalManage): returnData {withdrawTaskList: [{withdrawalMoney}]}.
 */
public class WithdrawListManage extends BusinessModelBase {
    protected ArrayList<WithdrawTask> withdrawTaskObjList = new ArrayList<>();

    public WithdrawListManage() {
        serverRequestObjKey = "CashWithdrawalManage";
        serverRequestMsgKey = "gainWithdrawList";
        SoftInfo softInfo = Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMain();
    }

    @Override
    public void jsonToObj(String json) {
        ArrayList<WithdrawTask> list = new ArrayList<>();
        try {
            JSONArray array = new JSONObject(new JSONObject(json).getString("returnData")).getJSONArray("withdrawTaskList");
            for (int i = 0; i < array.length(); i++) {
                list.add(new WithdrawTask(array.getJSONObject(i).optString("withdrawalMoney")));
            }
        } catch (Exception e) {
            android.util.Log.w("WithdrawListManage", "jsonToObj: " + e);
        }
        withdrawTaskObjList = list;
    }

    public ArrayList<WithdrawTask> getWithdrawTaskObjList() {
        return withdrawTaskObjList;
    }
}
