package com.frame.appTest.business.tool.VersionMatch;

import com.frame.appTest.factory.ConfigDefine;
import com.frame.appTest.frame.base.ToolsObjectBase;
import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.frame.iteration.tools.FileTool;
import com.frame.appTest.frame.iteration.tools.JsonTool;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The server's jar/APK version match table, as the update downloaded it into the temp dir
 * (updatematchconfig): {"versionMatch":[{"jarVersion":…, "apkVersionNum":"a,b"}, …]}.
 */
public class JarVersionMatchManage extends ToolsObjectBase {

    //该 jar 版本的行；表中没有或表不可读时为 null
    public JarVersion getJarVersionObj(String jarVersion) {
        FileTool fileTool = new FileTool();
        fileTool.setFilePath(EnvironmentTool.getInstance().getTempDir() + "/" + ConfigDefine.updateConfigApplicationNameMatch);
        if (!fileTool.read()) {
            return null;
        }
        JsonTool jsonTool = new JsonTool();
        JSONObject table = jsonTool.jsonToObject(fileTool.getFileContent());
        JSONArray rows = table == null ? null : jsonTool.getArray(table, "versionMatch");
        for (int i = 0; rows != null && i < rows.length(); i++) {
            JSONObject row = jsonTool.getObj(rows, i);
            if (row != null && jsonTool.getString(row, "jarVersion").equals(jarVersion)) {
                return new JarVersion(jsonTool.getString(row, "apkVersionNum"));
            }
        }
        return null;
    }
}
