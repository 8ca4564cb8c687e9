package com.frame.abs.business.model;

import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.http.Upload;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Which face of the app runs: "ordinary" is the calendar (store) build, any other value the
 * earning build. Read from the app's asset appbaseconfig.json (field versionType); the start's
 * package conversion step downloads the server's value for this version and channel
 * (returnData.versionType), which replaces it when not empty.
 */
public class PackageInfo extends BusinessModelBase {
    protected String versionType = "";

    public PackageInfo() {
        serverRequestObjKey = "AppConfigManage";
        serverRequestMsgKey = "gainVersionType";
        SoftInfo softInfo = Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMain();
        try (InputStream in = EnvironmentTool.getInstance().getApplicationContext().getAssets().open("appbaseconfig.json")) {
            versionType = new JSONObject(new String(Upload.readAll(in), StandardCharsets.UTF_8))
                    .getJSONArray("AppBaseConfig").getJSONObject(0).optString("versionType");
        } catch (Exception e) {
            android.util.Log.w("PackageInfo", "appbaseconfig.json: " + e);
        }
    }

    @Override
    public void jsonToObj(String json) {
        try {
            String type = new JSONObject(new JSONObject(json).getString("returnData")).optString("versionType");
            if (!type.isEmpty()) {
                setVersionType(type);
            }
        } catch (Exception e) {
            android.util.Log.w("PackageInfo", "jsonToObj: " + e);
        }
    }

    public String getVersionType() {
        return versionType;
    }

    public void setVersionType(String versionType) {
        this.versionType = versionType;
    }
}
