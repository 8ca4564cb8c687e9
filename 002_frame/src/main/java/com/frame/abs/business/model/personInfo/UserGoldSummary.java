package com.frame.abs.business.model.personInfo;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;

import org.json.JSONObject;

/**
 * The user's gold on one day (model key "<userId>_<yyyyMMdd>_UserGoldSummary"), from the server:
 * the reply's returnData.userLastGold is the gold left.
 */
public class UserGoldSummary extends BusinessModelBase {
    protected String userLastGold = "";

    public UserGoldSummary() {
        serverRequestObjKey = "SignInBzManage";
        serverRequestMsgKey = "gainUserGoldSummary";
        SoftInfo softInfo = Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMain();
    }

    @Override
    public void jsonToObj(String json) {
        try {
            JSONObject data = new JSONObject(new JSONObject(json).getString("returnData"));
            userLastGold = data.optString("userLastGold");
        } catch (Exception e) {
            userLastGold = "";
        }
    }

    public String getUserLastGold() {
        return userLastGold;
    }
}
