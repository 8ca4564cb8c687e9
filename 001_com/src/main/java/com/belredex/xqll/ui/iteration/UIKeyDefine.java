package com.belredex.xqll.ui.iteration;

/**
 * @desc UI层对象及控件类型标识（配置中的 type 取这些值）
 */
public class UIKeyDefine {
    public static final String UIManager = "UIManager";
    public static final String MsgManager = "MsgManager";
    public static final String Page = "Page";
    public static final String PopWarnView = "PopWarnView";
    public static final String ToastWarnView = "ToastWarnView";
    public static final String TextView = "TextView";
    public static final String EditView = "EditView";
    public static final String ButtonView = "ButtonView";
    public static final String ImageView = "ImageView";
    public static final String ListView = "ListView";
    public static final String ProgressTimeView = "ProgressTimeView";
}
