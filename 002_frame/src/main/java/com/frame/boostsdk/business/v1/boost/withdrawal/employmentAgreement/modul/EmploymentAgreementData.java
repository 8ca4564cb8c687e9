/*
 * Holds the title and URL of the flexible-employment agreement preview. The constructor sets the
 * server controller and method keys for the request and takes the base URL from the SoftInfo tool.
 * jsonToObject then fills both fields from the reply.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.employmentAgreement.modul;

import com.frame.boostsdk.business.model.BusinessModelBase;
import com.frame.boostsdk.business.model.localFileModel.SoftInfo;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.FrameKeyDefine;
import com.frame.boostsdk.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

public class EmploymentAgreementData extends BusinessModelBase {

    /**
     * Starts empty, so getUrl returns "" until a reply is parsed or setUrl is called.
     */
    String url = "";

    String title = "";

    public EmploymentAgreementData(){
        uploadServerRequestObjKey = "FlexibleEmploymentController";
        uploadServerRequestMsgKey = "getFlexibleEmploymentPreviewUrl";
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMainLogin();
    }

    @Override
    public void jsonToObject(String jsonString) {
        try{
            JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            // The reply is parsed twice because "returnData" holds a JSON string rather than an
            // object. For example, {"returnData":"{\"data\":{\"title\":\"T\",\"url\":\"U\"}}"}
            // yields title T and url U. A missing key gives "" through optString. A missing "data"
            // object or bad JSON ends in the catch, and the old values are kept.
            JSONObject jsonRoot = jsonTool.jsonToObject(jsonString);
            String content = jsonTool.getString(jsonRoot,"returnData");
            jsonRoot = jsonTool.jsonToObject(content);
            JSONObject jsonData = jsonRoot.optJSONObject("data");
            title = jsonData.optString("title");
            url = jsonData.optString("url");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
