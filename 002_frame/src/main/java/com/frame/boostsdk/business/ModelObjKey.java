/*
 * Names the model objects that hold user, task, device, ad and withdrawal data, with one string
 * constant each. Values mostly repeat the field name in camel case, but not always, so code and
 * data must go by the value.
 */
package com.frame.boostsdk.business;

/*
 * 模块对象key相关标识
 */
public class ModelObjKey {

    public static final String PERSON_INFO_RECORD = "PersonInfoRecord";//个人信息记录
    public static final String SEVEN_DAY_GOLD_SAVE_RECORD = "SevenDayGoldSaveRecord";//七日金币存储记录
    public static final String OWN_EQUIPMENT_NO = "OwnEquipmentNo";//本机唯一编号
    public static final String CODE_FACTORY = "CodeFactory";//代码工厂
    public static final String THIRTY_DAY_WITHDRAWAL_APPROVAL_RECORD = "ThirtyDayWithdrawalApprovalRecord";//30日提现审批记录
    public static final String THIRD_DAY_VAILD_RECORD_MANAGE = "ThirdDayVaildRecordManage";//三天有效记录管理器
    /**
     * The value is TaskBusinessFinishRecord rather than a config name, so this field and its value
     * do not read alike.
     */
    public static final String TASK_BUSINESS_CONFIG_MANAGE = "TaskBusinessFinishRecord";//任务业务通配完成记录管理器
    public static final String TASK_PROCESS_GOLD_RECORD = "TaskProcessGoldRecord";//任务进度金币记录
    public static final String TASK_TEMPLATE_EXE_RECORD_MANAGE = "TaskTemplateExeRecordManage";//任务模板执行记录管理
    public static final String TASK_TEMPLATE_EXE_RECORD = "TaskTemplateExeRecord";//任务模板执行记录
    public static final String DEVICE_INFO = "DeviceInfo";//设备信息
    public static final String APP_BASE_CONFIG = "AppBaseConfig";//app基础配置
    public static final String AD_POSITION_MANAGE = "ADPositionManage";//广告位管理
    public static final String V4_AD_POSITION_MANAGE = "V4AdPositionManage";//V4广告位管理
    public static final String CHALLENGE_GAME_CONFIG_MANAGE = "ChallengeGameConfigManage";//挑战游戏配置管理器
    /**
     * This is the only value here that starts with a lower-case letter, and it keeps the spelling
     * Modul.
     */
    public static final String AD_STATE_MANAGE_MODUL = "adStateManageModul";//广告状态管理模块
    public static final String WITHDRAWAL_EXAMINE_PAY_RECORD = "WithdrawalExaminePayRecord";

    public static final String THIRTY_DAY_CHALLENGE_GAME_RECORD = "ThirtyDayChallengeGameRecord";//30天挑战游戏记录
    public static final String ALL_WITHDRAWAL_APPLY_SUMMARY = "AllWithdrawalApplySummary";//列表提现历史总结

    public static final String RUNNING_WITHDRAWAL_APPLY_SUMMARY = "RunningWithdrawalApplySummary";//审核中提现历史总结
    public static final String USER_GOLD_SUMMARY = "UserGoldSummary";    //用户金额汇总
    public static final String USER_GOLD_FLOW  = "UserGoldFlow";         //用户金额流
}
