/*
 * Lists message names as string constants, grouped by start page, task, UI, login, data, sync and
 * ads. MessageBindkey pairs several of them with object keys, for example startPageComplete with
 * StartModule.
 */
package com.frame.boostsdk.business;

/*
 * 消息定义,每个消息都有一个对应消息表-事件表
 * */
public class MessageKey {

    //闪屏页
    public static final String STRAT_PAGE_COMPLETE = "startPageComplete";//闪屏页面启动结束
    public static final String START_PAGE = "startPageStart";//闪屏开始
    public static final String START_INIT = "startPageInit";//闪屏初始化开始
    public static final String START_PAGE_CLICK_ADVICE = "startPageClickAdvice";//闪屏-广告点击
    public static final String START_PAGE_PASS = "startPagePass";//闪屏-跳过按钮

    //任务
    public static final String TASK_CONFIG_DOWNLOAD_COMPLETE = "TaskConfigDownLoadComplete";//任务拉完后

    //UI
    public static final String LOAD_BASE_UI_JSON = "loadBaseUIjson";//UI拉完后
    public static final String LOAD_BASE_UI_JSON_FAIL = "loadBaseUIjsonFail";//UI拉取失败后

    //微信登陆
    public static final String WECHAT_LOGIN_MESSAGE = "weChatLoginMessage";

    //数据
    public static final String BZ_CONTENT_CONFIG_DOWNLOAD_COMPLETE = "BzContentConfigDownloadComplete";//业务内容配置下载完成

    //同步
    public static final String DATA_SYNCHRONIZER_UPLOAD = "DataSynchronizerUpload";//数据同步上传
    public static final String DATA_SYNCHRONIZER_UPLOAD_FAIL = "DataSynchronizerUploadFail";//数据同步上传错误
    /**
     * The value keeps the spelling Dowload, and the fail variant extends it, so both must be used
     * exactly as written.
     */
    public static final String DATA_SYNCHRONIZER_DOWLOAD = "DataSynchronizerDowload";//数据同步下拉
    public static final String DATA_SYNCHRONIZER_DOWLOAD_FAIL = "DataSynchronizerDowloadFail";//数据同步下拉错误

    //任务
    public static final String USER_TASK_DATA_SYN_COMPLETE = "userTaskDataSynComplete";

    //广告部分
    public static final String ADVICE_TIME_END = "adviceTimeEnd";//广告结束倒计时

    //隐私协议
    public static final String AGREE_PRIVACY = "agreePrivacy";//同意隐私协议

}
