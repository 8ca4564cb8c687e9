/*
 * Parses the apprentice query response into a list of ApprenticeData, and holds the message key,
 * object key and domain that the base model uses to send that query. Each jsonToObj call replaces
 * the list: entries come from the userInfoList array, or from the whole response read as one
 * record when that array is absent.
 */
package com.frame.abs.business.model.v6.inviteRecordPage;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApprenticeDataManageV2 extends BusinessModelBase {
    public static String objKey = "ApprenticeData";
    protected ArrayList<ApprenticeData> apprenticeDataArrayList = new ArrayList<>();

    public ApprenticeDataManageV2() {
        this.serverRequestMsgKey = "apprenticeSearchQuery";
        this.serverRequestObjKey = "FissionRecordsQueryController";
        this.requestUrl = ((SoftInfo) Factoray.getInstance().getTool("SoftInfo")).getRequestDoMain();
    }

    public void jsonToObj(String outJson) {
        // Cleared first so a new response replaces the previous entries instead of adding to them;
        // if returnData doesn't parse, the list simply stays empty.
        clearData();
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject info = jsonTool.jsonToObject(outJson);
        String returnData = jsonTool.getString(info, "returnData");
        JSONObject info1 = jsonTool.jsonToObject(returnData);
        if (info1 != null) {
            JSONArray jsonInfoListArray = jsonTool.getArray(info1, "userInfoList");
            if (jsonInfoListArray != null) {
                int index = 0;
                // Reads entries from index 0 upward and stops at the first index where getObj
                // returns null.
                while (jsonTool.getObj(jsonInfoListArray, index) != null) {
                    ApprenticeData apprenticeData = new ApprenticeData();
                    JSONObject jsonInfoPerson = jsonTool.getObj(jsonInfoListArray, index);
                    apprenticeData.jsonToObj(jsonInfoPerson);
                    this.apprenticeDataArrayList.add(apprenticeData);
                    index++;
                }
                return;
            }
            // No list: the response holds a single apprentice
            ApprenticeData apprenticeData2 = new ApprenticeData();
            // Passes the full response, not info1, because that overload unwraps returnData
            // itself; records built this way have no isCheat or userLocalUrl.
            apprenticeData2.jsonToObj(outJson);
            this.apprenticeDataArrayList.add(apprenticeData2);
        }
    }

    public void clearData() {
        this.apprenticeDataArrayList.clear();
    }

    public ArrayList<ApprenticeData> getApprenticeDataArrayList() {
        // Returns the held list itself, so clearData or the next jsonToObj changes what callers
        // already hold.
        return this.apprenticeDataArrayList;
    }

    public void setApprenticeDataArrayList(ArrayList<ApprenticeData> apprenticeDataArrayList) {
        this.apprenticeDataArrayList = apprenticeDataArrayList;
    }
}
