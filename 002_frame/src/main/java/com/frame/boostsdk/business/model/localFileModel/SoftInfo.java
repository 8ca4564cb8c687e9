package com.frame.boostsdk.business.model.localFileModel;

import com.frame.boostsdk.business.LocalFileInfo;
import com.frame.boostsdk.frame.base.ToolsObjectBase;
import com.frame.boostsdk.frame.iteration.tools.EnvironmentTool;
import com.frame.boostsdk.frame.iteration.tools.FileTool;
import com.frame.boostsdk.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

/**
 * 应用信息。软件 id、版本、微信 appId 由宿主经 BoostSDKInterface.setSoftInfo 设置；
 * 服务器地址取自应用的设置文件 官方目录/softInfo.txt（宿主从 assets/init 复制，SDK 不改写它），
 * 顶层为正式地址，"debug" 对象里为测试地址，按 debugServer 取一组。
 * 每次取地址都重新读文件，所以运行中改写该文件即可换服务器；文件不在或缺项时为空串。
 */
public class SoftInfo extends ToolsObjectBase {
    protected boolean debugServer = false;
    protected String appId = "";        //微信 appId
    protected String softId = "";
    protected String versionId = "";
    protected String useAppId = "";

    protected String getServerValue(String name) {
        FileTool fileTool = new FileTool();
        fileTool.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/" + LocalFileInfo.SOFT_INFO);
        if (!fileTool.read()) {
            return "";
        }
        JsonTool jsonTool = new JsonTool();
        JSONObject servers = jsonTool.jsonToObject(fileTool.getFileContent());
        if (debugServer) {
            servers = jsonTool.getObj(servers, "debug");
        }
        return servers == null ? "" : jsonTool.getString(servers, name);
    }

    //资源服务器根地址（配置文件下载）
    public String getDoMain() {
        return getServerValue("doMain");
    }

    //SDK 接口地址
    public String getRequestDoMainSDK() {
        return getServerValue("requestDoMainSDK");
    }

    //登录/提现接口地址
    public String getRequestDoMainLogin() {
        return getServerValue("requestDoMainLogin");
    }

    //统计（广告数据）接口地址
    public String getAntiCheatingSyncUrl() {
        return getServerValue("antiCheatingSyncUrl");
    }

    public void setDebugServer(boolean debugServer) {
        this.debugServer = debugServer;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSoftId() {
        return softId;
    }

    public void setSoftId(String softId) {
        this.softId = softId;
    }

    public String getVersionId() {
        return versionId;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public String getUseAppId() {
        return useAppId;
    }

    public void setUseAppId(String useAppId) {
        this.useAppId = useAppId;
    }
}
