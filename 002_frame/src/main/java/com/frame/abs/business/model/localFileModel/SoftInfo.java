package com.frame.abs.business.model.localFileModel;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The app's identity and server addresses, from the app's setting file <official dir>/softInfo.txt
 * (the one the boost SDK reads; the shell copies it from assets/init). The top level holds the
 * official addresses, the "debug" object the test ones (AppBaseConfig.isOpenDebugServer). The file is read on each call, so rewriting it switches servers; a missing
 * file or field gives "".
 */
public class SoftInfo extends ToolsObjectBase {
    public static final String FILE_NAME = "softInfo.txt";

    protected String getValue(String name) {
        try {
            File file = new File(EnvironmentTool.getInstance().getOfficialDir(), FILE_NAME);
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            AppBaseConfig appBaseConfig = Factoray.getInstance().getModel("AppBaseConfig");
            if (appBaseConfig.isOpenDebugServer()) {
                json = json.getJSONObject("debug");
            }
            return json.optString(name);
        } catch (Exception e) {
            return "";
        }
    }

    public String getSoftId() {
        return getValue("softId");
    }

    public String getVersionId() {
        return getValue("versionId");
    }

    public String getUseAppId() {
        return getValue("useAppId");
    }

    //resource server root (configuration files)
    public String getDoMain() {
        return getValue("doMain");
    }

    //the app's request address
    public String getRequestDoMain() {
        return getValue("requestDoMain");
    }

    //statistics and notice request address
    public String getAntiCheatingSyncUrl() {
        return getValue("antiCheatingSyncUrl");
    }
}
