/*
 * Holds the UI configuration returned by the base-config request, with built-in defaults for the
 * download location, checksum, file name and two interval values. The constructor points the
 * upload request at the SDK request domain and registers the model under the same key that the UI
 * sync component passes to the data synchronizer. jsonToObject unwraps the response, overwriting
 * some fields only when the server supplies them and others unconditionally.
 */
package com.frame.boostsdk.business.v1.boost.startModule.modul;

import com.frame.boostsdk.business.model.BusinessModelBase;
import com.frame.boostsdk.business.model.localFileModel.SoftInfo;
import com.frame.boostsdk.business.v1.boost.define.BzDefine1;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.FrameKeyDefine;
import com.frame.boostsdk.frame.iteration.tools.JsonTool;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

//补量UI版本配置
public class UIConfigData extends BusinessModelBase {

    protected String url = "http://cdn.example/res/uiimglist/3003/3004/3005/uiimglist.zip?";
    protected String uiFileNameMd5 = "AF2E3614FE74A53B118C6426CAB357DC";
    protected String uiFileName = "signinuversion";
    /**
     * Interval values are kept as strings, and "60" is also the fallback that
     * getRunMonitorSpaceTime restores.
     */
    protected String updateConfigSpaceTime = "60";
    protected String runMonitorSpaceTime = "60";
    protected String behaviorCount;
    protected String behaviorType;
    protected String describe;
    protected String sureButtonNoDescibe;
    protected String sureButtonDescibe;
    protected String callBackUrl;


    public UIConfigData() {
        uploadServerRequestObjKey =  "ConfigInfoController";
        uploadServerRequestMsgKey = "GetBaseConfig";
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        // The SoftInfo tool must already be registered in the factory before this model is built,
        // because the request domain is read from it here.
        requestUrl = softInfo.getRequestDoMainSDK();
        setObjKey(BzDefine1.UIConfigData);
    }

    @Override
    public void jsonToObject(String json) {
        SystemTool.LogWarn("补量UI更新配置"+json);
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject jSONObject = jsonTool.jsonToObject(json);
        // "returnData" holds a JSON string, not a nested object, so it is parsed a second time to
        // reach the actual fields.
        String returnJson = jsonTool.getString(jSONObject, "returnData");
        JSONObject returnObj = jsonTool.jsonToObject(returnJson);
        // optString uses the current value as fallback, so an absent key keeps the default. For
        // example, a returnData of {"uiFileName":"x"} changes only uiFileName and leaves url as it
        // was.
        url = returnObj.optString("uiConfigUrl",url);
        uiFileNameMd5 =returnObj.optString("uiFileNameMd5",uiFileNameMd5);
        uiFileName =returnObj.optString("uiFileName",uiFileName);
        updateConfigSpaceTime =returnObj.optString("updateConfigSpaceTime",updateConfigSpaceTime);
        runMonitorSpaceTime =returnObj.optString("runMonitorSpaceTime",runMonitorSpaceTime);
        // These six fields have no fallback and are always replaced by whatever jsonTool.getString
        // returns.
        behaviorCount = jsonTool.getString(returnObj,"behaviorCount");
        behaviorType = jsonTool.getString(returnObj,"behaviorType");
        describe = jsonTool.getString(returnObj,"describe");
        sureButtonNoDescibe = jsonTool.getString(returnObj,"sureButtonNoDescibe");
        sureButtonDescibe = jsonTool.getString(returnObj,"sureButtonDescibe");
        callBackUrl = jsonTool.getString(returnObj,"callBackUrl");

    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUiFileNameMd5() {
        return uiFileNameMd5;
    }

    public void setUiFileNameMd5(String uiFileNameMd5) {
        this.uiFileNameMd5 = uiFileNameMd5;
    }

    public String getUiFileName() {
        return uiFileName;
    }

    public String getUpdateConfigSpaceTime() {
        return updateConfigSpaceTime;
    }

    public void setUpdateConfigSpaceTime(String updateConfigSpaceTime) {
        this.updateConfigSpaceTime = updateConfigSpaceTime;
    }

    public String getBehaviorCount() {
        return behaviorCount;
    }

    public void setBehaviorCount(String behaviorCount) {
        this.behaviorCount = behaviorCount;
    }

    public String getBehaviorType() {
        return behaviorType;
    }

    public void setBehaviorType(String behaviorType) {
        this.behaviorType = behaviorType;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getSureButtonNoDescibe() {
        return sureButtonNoDescibe;
    }

    public void setSureButtonNoDescibe(String sureButtonNoDescibe) {
        this.sureButtonNoDescibe = sureButtonNoDescibe;
    }

    public String getSureButtonDescibe() {
        return sureButtonDescibe;
    }

    public void setSureButtonDescibe(String sureButtonDescibe) {
        this.sureButtonDescibe = sureButtonDescibe;
    }

    public String getCallBackUrl() {
        return callBackUrl;
    }

    public void setCallBackUrl(String callBackUrl) {
        this.callBackUrl = callBackUrl;
    }

    public String getRunMonitorSpaceTime() {
        // The fallback is written back into the field, so a blank value from the server or the
        // setter is replaced by "60" the first time it is read. updateConfigSpaceTime has no such
        // guard.
        if(SystemTool.isEmpty(runMonitorSpaceTime)){
            runMonitorSpaceTime = "60";
        }
        return runMonitorSpaceTime;
    }

    public void setRunMonitorSpaceTime(String runMonitorSpaceTime) {
        this.runMonitorSpaceTime = runMonitorSpaceTime;
    }

    public void setUiFileName(String uiFileName) {
        this.uiFileName = uiFileName;
    }
}
