package com.frame.appTest.business.business.Update;

import com.frame.appTest.frame.base.DataModeObjectBase;
import com.frame.appTest.frame.iteration.tools.FileTool;
import com.frame.appTest.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

/**
 * The update config (updateconfig): one flat JSON object. The server's copy is read from the temp
 * dir, the local one from the official dir, where the jar reads it too. Absent fields read as "".
 */
public class UpdateConfig extends DataModeObjectBase {
    protected final String filePath;
    protected JSONObject json = new JSONObject();

    public UpdateConfig(String filePath) {
        this.filePath = filePath;
        FileTool fileTool = new FileTool();
        fileTool.setFilePath(filePath);
        if (fileTool.read()) {
            jsonToObj(fileTool.getFileContent());
        }
    }

    public String objToJson() {
        return json.toString();
    }

    public void jsonToObj(String text) {
        JSONObject obj = new JsonTool().jsonToObject(text);
        json = obj == null ? new JSONObject() : obj;
    }

    //写回配置文件
    public void update() {
        FileTool fileTool = new FileTool();
        fileTool.setFilePath(filePath);
        fileTool.setFileContent(objToJson());
        fileTool.write();
    }

    protected String get(String key) {
        return new JsonTool().getString(json, key);
    }

    public String getJarVersion() { return get("jarVersion"); }
    public String getJarMd5() { return get("jarMd5"); }
    public String getJarDownloadUrl() { return get("jarDownloadUrl"); }
    public String getJarDownloadFileName() { return get("jarDownloadFileName"); }
    public String getJarCompressFileName() { return get("jarCompressFileName"); }
    public String getJarApplicationName() { return get("jarApplicationName"); }
    public String getUiImageDownloadUrl() { return get("uiImageDownloadUrl"); }
    public String getUiImageDownloadFileName() { return get("uiImageDownloadFileName"); }
    public String getUiDescriptionDowloadUrl() { return get("uiDescriptionDowloadUrl"); }
    public String getUiDescriptionDowloadFileName() { return get("uiDescriptionDowloadFileName"); }
    public String getUiDescriptionCompressFileName() { return get("uiDescriptionCompressFileName"); }
    public String getUiDescriptionApplicationName() { return get("uiDescriptionApplicationName"); }
    public String getUiStartUIDowloadUrl() { return get("uiStartUIDowloadUrl"); }
    public String getUiStartUIDowloadFileName() { return get("uiStartUIDowloadFileName"); }
    public String getUiStartUICompressFileName() { return get("uiStartUICompressFileName"); }
    public String getUiStartUIApplicationName() { return get("uiStartUIApplicationName"); }
    //新 APK 的下载地址（ApkUpdate）
    public String getDownloadUrl() { return get("downloadUrl"); }
}
