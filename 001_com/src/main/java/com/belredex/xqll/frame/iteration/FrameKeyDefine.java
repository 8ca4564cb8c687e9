package com.belredex.xqll.frame.iteration;

/**
 * Keys of the framework tools (RegistrationObjectBase.registrationToolsObject).
 */
public class FrameKeyDefine {
    public static final String JsonUtil = "JsonUtil";
    public static final String Upload = "Upload";
}
