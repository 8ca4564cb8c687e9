package com.frame.appTest.frame.iteration;

/**
 * Keys of the framework tools (BussinessRegedit.registrationToolsObject).
 */
public class FrameKeyDefine {
    public static final String JsonUtil = "JsonUtil";
    public static final String LogUtil = "LogUtil";
    public static final String Download = "Download";
    public static final String ZipTool = "ZipTool";
}
