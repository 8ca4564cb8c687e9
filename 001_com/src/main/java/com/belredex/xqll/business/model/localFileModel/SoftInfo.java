package com.belredex.xqll.business.model.localFileModel;

import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.frame.base.ToolsObjectBase;
import com.belredex.xqll.frame.iteration.FrameKeyDefine;
import com.belredex.xqll.frame.iteration.tools.EnvironmentTool;
import com.belredex.xqll.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 本 SDK 的设置：取自应用的设置文件 官方目录/softInfo.txt（宿主从 assets/init 复制）里的
 * "taskSdk" 对象：requestDoMain（接口地址）、mediaKey、appKey（媒体标识）。
 * 每次取值都重新读文件；文件不在或缺项时为空串。
 */
public class SoftInfo extends ToolsObjectBase {
    public static final String SOFT_INFO = "softInfo.txt";

    protected String getValue(String name) {
        try {
            File file = new File(EnvironmentTool.getInstance().getOfficialDir(), SOFT_INFO);
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            JSONObject sdk = jsonTool.jsonToObject(text).optJSONObject("taskSdk");
            return jsonTool.getString(sdk, name);
        } catch (Exception e) {
            return "";
        }
    }

    //接口地址
    public String getRequestDoMain() {
        return getValue("requestDoMain");
    }

    public String getMediaKey() {
        return getValue("mediaKey");
    }

    public String getAppKey() {
        return getValue("appKey");
    }
}
