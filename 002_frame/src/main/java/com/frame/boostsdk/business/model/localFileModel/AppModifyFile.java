package com.frame.boostsdk.business.model.localFileModel;

import com.frame.boostsdk.business.LocalFileInfo;
import com.frame.boostsdk.frame.base.ToolsObjectBase;
import com.frame.boostsdk.frame.iteration.tools.EnvironmentTool;
import com.frame.boostsdk.frame.iteration.tools.FileTool;
import com.frame.boostsdk.frame.iteration.tools.JsonTool;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

/**
 * Per-install app state kept as JSON in AppModifyFile.txt under the official dir (written by the
 * host). It is loaded once by the constructor; a missing or empty file leaves empty values.
 */
public class AppModifyFile extends ToolsObjectBase {
    private String Channel;
    private String IMEid;

    public AppModifyFile() {
        Channel = "";
        IMEid = "";
        init();
    }

    public void init() {
        FileTool fileTool = new FileTool();
        fileTool.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/" + LocalFileInfo.APP_MODIFY_FILE);
        if (!fileTool.read()) {
            return;
        }
        String content = fileTool.getFileContent();

        if (SystemTool.isEmpty(content)) {
            return;
        }
        JsonTool tool = new JsonTool();
        JSONObject jsonObject = tool.jsonToObject(content);

        Channel = tool.getString(jsonObject, "channel");
        IMEid = tool.getString(jsonObject, "IMEid");
    }

    public String getIMEid() {
        return IMEid;
    }

    public String getChannel() {
        return Channel;
    }
}
