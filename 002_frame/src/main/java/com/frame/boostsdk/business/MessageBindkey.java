/*
 * Builds bind keys by joining a MessageKey message to a BussinessObjKey object key with an
 * underscore, for example "startPageStart" + "_" + "StartModule".
 */
package com.frame.boostsdk.business;

/*
 * 消息绑定的key，在消息重新翻译后的任务绑定key，此key对应事件表中的事件key
 * */
public class MessageBindkey {
    //闪屏-广告点击
    public static final String START_MODULE_AD_CLICK = "MSG_CLICK_";//广告点击

    //任务
    public static final String START_MODULE_TASK_OK = "TaskConfigDownLoadComplete_TaskConfigDownLoad";//任务拉完后

    //闪屏页
    public static final String START_MODULE_LOAD_UI_OK = "loadBaseUIjson_LoadUIjson";//UI拉完后
    public static final String START_MODULE_PAGE_COMPLETE = "startPageComplete_StartModule";//闪屏页面启动结束
    public static final String START_MODULE_START = "startPageStart_StartModule";//闪屏开始

    //广告消息定义
    public static final String START_MODULE_AD_SKIP = MessageBindkey.START_MODULE_AD_CLICK + "闪屏-跳过按钮";//跳过按钮
    /**
     * Only this key references MessageKey directly, so it tracks ADVICE_TIME_END. The other
     * underscore-joined keys above are hand-written and do not track their sources.
     */
    public static final String START_MODULE_AD_TIME_END = MessageKey.ADVICE_TIME_END + "_" + "闪屏-倒计时跳过按钮";//倒计时跳过按钮

    //消息定义
    public static final String START_MODULE_AGREE_OK = MessageBindkey.START_MODULE_AD_CLICK + "隐私协议弹窗-确定按钮";//同意协议后


}
