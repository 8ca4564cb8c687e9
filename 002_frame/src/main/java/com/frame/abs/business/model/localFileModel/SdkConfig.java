package com.frame.abs.business.model.localFileModel;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.http.Upload;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The third-party SDK ids of the app, from its asset sdkconfig.json ({"SdkConfig":[{…}]}); a missing
 * field gives "".
 */
public class SdkConfig extends BusinessModelBase {
    protected String wxAppKey = "";
    protected String tryGameAppId = "";
    protected String tryGameAppSecret = "";

    public SdkConfig() {
        try (InputStream in = EnvironmentTool.getInstance().getApplicationContext().getAssets().open("sdkconfig.json")) {
            JSONObject item = new JSONObject(new String(Upload.readAll(in), StandardCharsets.UTF_8))
                    .getJSONArray("SdkConfig").getJSONObject(0);
            wxAppKey = item.optString("wxAppKey");
            tryGameAppId = item.optString("tryGameAppId");
            tryGameAppSecret = item.optString("tryGameAppSecret");
        } catch (Exception e) {
            android.util.Log.w("SdkConfig", "sdkconfig.json: " + e);
        }
    }

    //WeChat open platform app id
    public String getWxAppKey() {
        return wxAppKey;
    }

    //app id and secret of the offer-wall SDK (com.android.point)
    public String getTryGameAppId() {
        return tryGameAppId;
    }

    public String getTryGameAppSecret() {
        return tryGameAppSecret;
    }
}
