package com.frame.appTest.frame.iteration.tools;

import com.frame.appTest.frame.base.ToolsObjectBase;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * SDK 参数（工具键 "SDK_CONFIG"），读自 assets/sdkconfig.json：{"SdkConfig":[{"wxAppKey":…}]}；
 * 文件缺失或不可读时各值为空串
 */
public class SdkConfig extends ToolsObjectBase {
    public static final String objKey = "SDK_CONFIG";

    protected String wxAppKey = "";

    public SdkConfig() {
        try (InputStream in = EnvironmentTool.getInstance().getApplicationContext().getAssets().open("sdkconfig.json")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            JsonTool jsonTool = new JsonTool();
            JSONObject item = jsonTool.getObj(jsonTool.getArray(jsonTool.jsonToObject(bytes.toString("UTF-8")), "SdkConfig"), 0);
            wxAppKey = item == null ? "" : jsonTool.getString(item, "wxAppKey");
        } catch (Exception e) {
            SystemTool.LogException(e);
        }
    }

    //微信开放平台 AppID
    public String getWxAppKey() {
        return wxAppKey;
    }
}
