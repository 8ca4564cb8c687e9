/*
 * Holds constant names, paths and strings shared across the app. The two directories are resolved
 * once from EnvironmentTool when the class is first loaded. The rest are fixed strings: config
 * file names, remote resource paths, a jar name, a version info file name, a JSON key and two
 * strings listed under encryption. Each update-config constant comes as a plain value paired with
 * a version-matching value.
 */
package com.frame.appTest.factory;

import com.frame.appTest.frame.iteration.tools.EnvironmentTool;

/**
 * Holds only static final fields. localUrl and localAbbUrl call EnvironmentTool.getInstance()
 * during class initialisation, so that instance must be usable before anything first touches this
 * class.
 */
public class ConfigDefine {
//+++++++++++++++++++++++++++++++++++++接口地址
    /*
    * 系统目录
    * */
    //远程下载资源镜像目录
    public static final String localUrl = EnvironmentTool.getInstance().getTempDir();
    //安装目录
    public static final String localAbbUrl = EnvironmentTool.getInstance().getOfficialDir();

    //修配置目录ui
    public static final String uiConfigFileName = "u";

    //修配置目录start ui
    public static final String uiStartConfigFileName = "startui";
//+++++++++++++++++++++++++++++++++++++目录名

//+++++++++++++++++++++++++++++++++++++云 远程更新appid
    //修复配置文件对应证件标识
    public static final String updateConfigApplicationName = "updateconfig";
    public static final String updateConfigApplicationNameMatch = "updatematchconfig";
//+++++++++++++++++++++++++++++++++++++修配置
    //修复配置文件远程地址
    public static final String fixUrl = "/res/updateconfig";
    /**
     * Each remote path ends in the same word as its zip and json file names below, without the
     * cfg_ prefix and extension; for example updateconfig matches cfg_updateconfig.zip.
     */
    public static final String fixUrlMatch = "/res/versionmatchingmanage";
    //修复配置文件名
    public static final String fixFileName = "cfg_updateconfig.zip";
    public static final String fixFileNameVersionMatch = "cfg_versionmatchingmanage.zip";
//+++++++++++++++++++++++++++++++++++++配置文件名
    //修复配置json文件名
    public static final String fixFileJsonName = "cfg_updateconfig.json";
    public static final String fixFileJsonNameMatch = "cfg_versionmatchingmanage.json";
    //jar包名
    public static final String jarName = "b.jar";
//++++++++++++++++++++++++++应用版号+++++++++++++++++++++
    public static final String ApkPath = "51Game";
     //版本信息文件名
    public static final String softInfoName = "softInfo.txt";
//+++++++++++++++++++++++++++++++++++++软件升级
    //模拟下载软件更新配置信息返回json key
    public static final String versionDowloadKey = "versionDescription";

//++++++++++++++++++++++++++基础版本升级完成销毁
    public static final String FactoryDestory = "updateFactoryfinshdestory";

//++++++++++++++++++++++++++++++++加密++++++++++++++++++++++++++++++
    public static final String selectKey = "PLACEHOLDER_KEY\0";
    /**
     * This is sixteen ASCII digits, so it is 16 bytes once AesTool encodes it as UTF-8. AES/CBC in
     * AesToolByte rejects a vector of any other length.
     */
    public static final String vector = "3126405681332465";
    //应用物理同步文件名
    public static final String FileSynName  = "FileSynIdentifi.txt";
    public static final String APP_MODIFY_FILE = "AppModifyFile.txt";

}
