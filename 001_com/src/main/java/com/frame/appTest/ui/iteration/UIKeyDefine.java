package com.frame.appTest.ui.iteration;

/**
 * @desc UI层对象及控件类型标识（配置中的 type 取这些值）
 */
public class UIKeyDefine {
    public static final String UIManager = "UIManager";
    public static final String MsgManager = "MsgManager";
    public static final String Page = "Page";
    public static final String PopWarnView = "PopWarnView";
}
