package com.frame.abs.business.model.v7.signInData;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The user's sign-in group ("gainSignInGroup" on SignInBzManage): its days in order, one
 * SignInData each (returnData.signInList).
 */
public class SignInGroup extends BusinessModelBase {
    public static final String objKey = "SignInGroup";
    protected ArrayList<SignInData> signInList = new ArrayList<>();

    public SignInGroup() {
        this.serverRequestMsgKey = "gainSignInGroup";
        this.serverRequestObjKey = "SignInBzManage";
        this.requestUrl = ((SoftInfo) Factoray.getInstance().getTool("SoftInfo")).getRequestDoMain();
    }

    //each reply replaces the whole list; a day that does not parse fails the whole reply
    @Override
    public void jsonToObj(String json) {
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject returnData = jsonTool.jsonToObject(jsonTool.getString(jsonTool.jsonToObject(json), "returnData"));
        JSONArray array = jsonTool.getArray(returnData, "signInList");
        ArrayList<SignInData> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            SignInData signInData = new SignInData();
            signInData.jsonToObj(jsonTool.getObj(array, i));
            list.add(signInData);
        }
        this.signInList = list;
    }

    public ArrayList<SignInData> getSignInList() {
        return this.signInList;
    }

    //the day of the given date (yyyyMMdd), null when the group has none
    public SignInData getSignInDataByDate(String date) {
        for (SignInData signInData : this.signInList) {
            if (signInData.getDate().equals(date)) {
                return signInData;
            }
        }
        return null;
    }

    public SignInData getSignInDataByObjKey(String objKey) {
        for (SignInData signInData : this.signInList) {
            if (signInData.getObjKey().equals(objKey)) {
                return signInData;
            }
        }
        return null;
    }
}
