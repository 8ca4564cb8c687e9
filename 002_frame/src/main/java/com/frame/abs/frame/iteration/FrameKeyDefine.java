package com.frame.abs.frame.iteration;

/**
 * Keys of the framework tools (RegistrationObjectBase.registrationToolsObject).
 */
public class FrameKeyDefine {
    public static final String JsonUtil = "JsonUtil";
    public static final String LogUtil = "LogUtil";
    public static final String FileManager = "FileManager";
    public static final String WeiXinApi = "WeiXinApi";
    public static final String Upload = "Upload";
    public static final String Download = "Download";
}
