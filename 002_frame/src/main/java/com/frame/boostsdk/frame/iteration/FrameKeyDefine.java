package com.frame.boostsdk.frame.iteration;

/**
 * Keys of the framework tools (RegistrationObjectBase.registrationToolsObject).
 */
public class FrameKeyDefine {
    public static final String JsonUtil = "JsonUtil";
    public static final String LogUtil = "LogUtil";
    public static final String Upload = "Upload";
    public static final String Download = "Download";
    public static final String ZipTool = "ZipTool";
    public static final String AesUtil = "AesUtil";
    public static final String Base64UtilByte = "Base64UtilByte";
    public static final String Md5UtilByte = "Md5UtilByte";
    public static final String WeiXinApi = "WeiXinApi";
    //one timer per ad code: key is TimeOutVerifyTool + "_" + codeId
    public static final String TimeOutVerifyTool = "TimeOutVerifyTool";
}
