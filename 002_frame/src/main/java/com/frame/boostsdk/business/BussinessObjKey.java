/*
 * Holds the string keys that name the jar's business objects, with one public static final String
 * for each module, manager, tool or data object. Each value is a compile-time constant, so Java
 * inlines it into every class that reads it. What matters is the value, not the field name:
 * renaming a field changes nothing, but editing a value changes the key wherever it is compiled
 * in. Several of these values are also copied by hand into MessageBindkey literals, so those
 * copies do not follow an edit made here.
 */
package com.frame.boostsdk.business;

/*
 * jar包对外接口对象key
 */
public class BussinessObjKey {
    public static final String JarStart = "JarStart";//开启Jar包默认情况
    public static final String TASK_TEMPLATE_MANAGE = "TaskTemplateManage";//任务模板管理器
    public static final String TASK_INFO_CONTROLLER = "TaskInfoController";//任务流程控制器
    public static final String TASK_CENTER_MODULE_MANAGE = "TaskCenterModuleManage";//任务中心模块管理器
    public static final String Person_Module_Manage = "PersonModuleManage";//个人信息模块管理器
    public static final String CHALLENGE_GAME_MODULE_MANAGE = "ChallengeGameModuleManage";//挑战游戏模块管理器
    /**
     * The value starts with a lower-case letter, unlike most keys here, and differs from
     * LARGE_WITHDRAWAL_TASK_MODULE_MANAGETOOL only in case and the Tool suffix. String equality is
     * case-sensitive, so anything matching this key must use this exact spelling.
     */
    public static final String LARGE_WITHDRAWAL_TASK_MODULE_MANAGE = "largeWithdrawalTaskModuleManage";//大额提现任务模块管理器
    public static final String LARGE_WITHDRAWAL_TASK_MODULE_MANAGETOOL = "LargeWithdrawalTaskModuleManageTool";//大额提现任务模块管理器工具类
    public static final String APP_EARN_MODULE_MANAGE = "APPEarnModuleManage";//APP赚取模块管理器
    public static final String SYSTEM_MODULE_MANAGE = "SystemModuleManage";//系统模块管理器
    /**
     * MessageBindkey.START_MODULE_PAGE_COMPLETE and START_MODULE_START end with "_StartModule" as
     * hand-written literals, so they match this value only while it stays unchanged.
     */
    public static final String START_MODULE = "StartModule";//开启信息模块管理器
    public static final String LOGIN_MODULE = "LoginModule";//登录模块
    public static final String USER_INFO_SYN_MODULE_MANAGE = "UserInfoSynModuleManage";//用户信息同步模块管理器
    public static final String WITHDRAWAL_RECORD_MODEL_MANAGE = "withdrawalRecordModelManage";//提现记录模块管理器
    public static final String WITHDRAWAL_DETAILS_MODEL_MANAGE = "withdrawalDetailsModelManage";//提现详情模块详情
    public static final String WITHDRAWAL_CONVERSION_MODEL_MANAGE = "WithdrawalConversionModelManage";//提现兑换模块管理器
    public static final String SAFE_CHECK_POP_PAGE_MANAGE = "SafeCheckPopPageManage";//安全检测弹窗管理器
    public static final String RETURN_AGREEMENT_MANAGE = "ReturnAgreementManage";//返回协议管理器
    public static final String USER_TASK_DATA_MANAGE = "UserTaskDataManage";//用户任务数据管理器
    /**
     * LocalFileInfo.APP_MODIFY_FILE is this same text plus ".txt", but it is declared as a
     * separate literal.
     */
    public static final String APP_MODIFY_FILE = "AppModifyFile";//App更改文件模块对象
    public static final String RESUME_MODULE_MANAGE = "ResumeModuleManage";//简历模块模块管理器
    /**
     * MessageBindkey.START_MODULE_LOAD_UI_OK spells this value out after an underscore as a
     * literal: "loadBaseUIjson" + "_" + "LoadUIjson".
     */
    public static final String LOAD_UI_JSON  = "LoadUIjson";//加载UI的json
    public static final String USER_INFO_INIT = "UserInfoInit";//用户信息初始化
    public static final String GOLD_FLOW_DATA_REWARD = "GoldFlowDataReward";//金额流金额数据校验
    public static final String REQUEST_AGREEMENT = "RequestAgreement";//请求协议
    public static final String POP_PROCESS = "PopProcess";//弹窗进度
    public static final String RETURN_AGREEMENT = "ReturnAgreement";//返回协议
    public static final String EVENT_BIND = "EventBind";//事件绑定
    public static final String MESSAGE_TO_EVENT = "MessageToEvent";//消息转为事件
    public static final String TYPE_CONVERSION = "TypeConversion";//类型转换
    public static final String USER_INFO_CHECK = "UserInfoCheck";//个人信息校验
    public static final String STATISTICAL_SEND_TOOL = "StatisticalSendTool";//统计发送工具
    public static final String TIPS_MANAGE = "TipsManage";//提示管理器
    public static final String REGIONAL_MANAGE = "RegionalManage";//区域管理器
    /**
     * All three withdrawal-record keys share the base "WithdrawalRecordCashFlowData". The apply
     * and dealing variants differ from this one only by a trailing A or B.
     */
    public static final String WITHDRAWAL_RECORD_DATA_ALL = "WithdrawalRecordCashFlowData";//个人提现是记录通过金额数据
    public static final String WITHDRAWAL_RECORD_DATA_APPLY = "WithdrawalRecordCashFlowDataA";//个人提现是记录金额数据
    public static final String WITHDRAWAL_RECORD_DATA_DEALING = "WithdrawalRecordCashFlowDataB";//个人提现是记录金额数据
    public static final String PHONE_INFO = "PhoneInfo";//个人手机信息
    /**
     * This value is the suffix of MessageBindkey.START_MODULE_TASK_OK,
     * "TaskConfigDownLoadComplete_TaskConfigDownLoad", which is written out by hand there.
     */
    public static final String TASK_CONFIG_DOWNLOAD = "TaskConfigDownLoad";//任务配置下载
    public static final String SIGNIN_SOFT_INFO = "SignInSoftInfo";//签入应用信息
    public static final String SOFT_INFO = "SoftInfo";//应用信息
    public static final String UI_CONFIG_INIT_TOOL = "UiConfigInitTool";//UI配置初始化工具
    public static final String UPDATE_CONFIG_GET_TOOL = "UpdateConfigGetTool";//更新配置获取工具
    public static final String IP_ADDRESS_MANAGE = "IpAddressManage";//Ip地址管理器
    public static final String PAGE_TOOL = "PageTool";//页面工具
    public static final String START_MODULE_STATE_MACHINE = "StartModuleStateMachine";//开启信息模块状态机
    public static final String DATA_SYNCHRONIZER = "DataSynchronizer";//数据同步器

}
