/*
 * Reads officialDir/updateconfig once in the constructor, parses it through the factory's JsonTool
 * and caches five values that the getters return. Changes to the file are not seen until a new
 * instance is made.
 */
package com.frame.boostsdk.business.tool;

import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.base.ToolsObjectBase;
import com.frame.boostsdk.frame.iteration.FrameKeyDefine;
import com.frame.boostsdk.frame.iteration.tools.EnvironmentTool;
import com.frame.boostsdk.frame.iteration.tools.FileTool;
import com.frame.boostsdk.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

public class UpdateConfigGetTool extends ToolsObjectBase {
    /**
     * Filled from "jarVersion"; it is the only value kept in a protected field rather than a
     * private one.
     */
    protected String            jarVersion ;	    	//版本号

    /**
     * These defaults are replaced in init by whatever JsonTool returns for each key.
     */
    private String apkVersion = "";
    private String updateContent = "";
    private String downloadUrl = "";
    private boolean isMustUpdate = false;

    /**
     * Key string equal to the class name.
     */
    public static final String objKey="UpdateConfigGetTool";

    public UpdateConfigGetTool(){
        init();
    }

    private void init(){
        FileTool FileUtil = new FileTool();
        FileUtil.setFilePath(EnvironmentTool.getInstance().getOfficialDir()+"/updateconfig");
        FileUtil.read();
        String JsonStr = FileUtil.getFileContent();

        JsonTool Jtool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject version = Jtool.jsonToObject(JsonStr);
        this.apkVersion = Jtool.getString(version,"apkVersion");
        this.updateContent = Jtool.getString(version,"updateContent");
        this.downloadUrl = Jtool.getString(version,"downloadUrl");
        this.isMustUpdate = Jtool.getBool(version,"isMustUpdate");
        this.jarVersion = Jtool.getString(version,"jarVersion");

    }

    public String getApkVersion() {
        return apkVersion;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public boolean isMustUpdate() {
        return isMustUpdate;
    }

    public String getJarVersion() {
        return jarVersion;
    }
}
