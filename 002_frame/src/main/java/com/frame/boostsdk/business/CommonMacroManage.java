/*
 * Collects shared string identifiers: start-module broadcast message names, sync type and
 * result-field names, and server return codes. All are constants identified by value. The value
 * styles are mixed, some camel case and some upper case with underscores, so each must be used
 * exactly as written.
 */
package com.frame.boostsdk.business;

/*
 * 公共的标识，包括广播消息，数据key等
 */
public class CommonMacroManage {

    public static final String DA_REN_INCOME_COUNT_SYNC_MSG = "DaRenIncomeCountSyncMsg";//搭人更新更新收益同步消息

    public static final String START_MODULE_START_MSG = "StartModuleStartMsg";//启动模块启动启动时间消息
    public static final String START_MODULE_COMPLETE_MSG = "StartModuleCompleteMsg";//启动模块完成启动时间消息

    /**
     * These three UI-load messages use the upper-case field name itself as the value, unlike the
     * camel-case start-module messages around them.
     */
    public static final String START_MODULE_START_INIT_UI_MSG = "START_MODULE_START_INIT_UI_MSG";//开始加载UI消息
    public static final String START_MODULE_INIT_UI_COMPLETE_MSG = "START_MODULE_INIT_UI_COMPLETE_MSG";//加载UI完成消息
    public static final String START_MODULE_INIT_UI_FAIL_MSG = "START_MODULE_INIT_UI_FAIL_MSG";//加载UI失败消息

    public static final String START_MODULE_START_INIT_MSG = "StartModuleStartInitMsg";//启动初始化time
    public static final String START_MODULE_INIT_COMPLETE_MSG = "StartModuleInitCompleteMsg";//启动initTime完成

    public static final String START_MODULE_UI_START_MSG = "StartModuleUiStartMsg";//完成开始短暂UI显示
    public static final String START_MODULE_UI_COMPLETE_MSG = "StartModuleUiCompleteMsg";//完成启动短暂的UI完成显示

    public static final String START_MODULE_INIT_FAIL_MSG = "StartModuleInitFailMsg";//完成启动失败的回调消息

    public static final String HTTP_API_START_UPLOAD = "HttpApiStartUpload";//HTTP接口开始上传前同步

    public static final String CONFIG_AD_CONFIG_DATA = "ConfigAdConfigData";//广告配置相关数据

    public static final String SYNC_RELATED_DATA_CLASS = "SyncRelatedDataClass";//同步相关数据类

    /**
     * These values are lower-case "upload" and "download". They are distinct from the
     * DataSynchronizerUpload and DataSynchronizerDowload message names in MessageKey.
     */
    public static final String SYNC_TYPE_UPLOAD = "upload";//同步类型upload
    public static final String SYNC_TYPE_DOWNLOAD = "download";//同步类型download

    public static final String syncObjKey = "objKey";//同步对象key
    public static final String syncErrCode = "errCode";//同步错误码
    public static final String syncErrMsg = "errMsg";//同步错误消息

    //返回码标识
    public static final String RETURN_ERRCODE_SUC = "10000";//请求成功码
    public static final String RETURN_ERRCODE_ERROR = "10001";//请求失败码

    public static final String RETURN_ERRCODE_ERROR_GOLD_SHORT = "10007";//金币不足

    public static final String AD_UPLOAD_DATA_SYNC_MSG = "AdUploadDataSyncMsg";//广告上传数据同步


}
