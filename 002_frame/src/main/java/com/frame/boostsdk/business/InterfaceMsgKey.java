/*
 * Names the messages sent to the interface objects keyed in InterfaceObjKey. They are grouped
 * under user, task and withdrawal handlers, with LOGIN standing before any group. Each message is
 * identified by its string value.
 */
package com.frame.boostsdk.business;

/*
 * 用于消息标识使用
 * */
public class InterfaceMsgKey {
    public static final String LOGIN = "login";//登录
    //消息对象 USER_MANAGE
    public static final String MODIFY_USER_INFO = "modifyUserInfo";//修改用户信息
    public static final String GET_USER_GOLD_SUM = "getUserGoldSum";//获取用户的金币累计值
    public static final String GET_CUR_USER_GOLD_SUM = "getCurUserGoldSum";//获取当前用户金币数目
    public static final String GET_USER_GOLD_DETAIL_LIST = "getUserGoldDetailList";//获取金币明细按天
    public static final String MODIFY_TASK_RUN_INFO = "modifyTaskRunInfo";//修改任务运行信息
    /**
     * The value keeps the spelling Vaild, as does ModelObjKey.THIRD_DAY_VAILD_RECORD_MANAGE, so a
     * search for the correctly spelled word will miss both.
     */
    public static final String GET_THIRD_DAY_VAILD_RECORD = "getThirdDayVaildRecord";//获取三天有效记录数据
    public static final String GET_SERVER_TIME = "getServerTime";//获取服务器时间
    public static final String GET_ALL_TASK_RECORD = "getAllTaskRecord";//获取所有任务记录
    public static final String GET_USER_GOLD_FLOW = "getUserGoldFlow";//获取用户的金额流水
    public static final String GET_IMEI_NUMBER = "getIMEINumber";//获取设备标识码
    public static final String GET_TASK_RECORD_OBJ = "getTaskRecordObj";//获取某一个任务的记录
    //消息对象 TASK_MANAGE
    public static final String GET_TASK_INFO = "getTaskInfo";//获取任务信息
    public static final String START_TASK_EXECUTE = "startTaskExecute";//启动任务执行过程
    public static final String VERIFY_TOKEN = "verifyToken";//校验TOKEN
    //消息对象 WITHDRAWAL_MANAGER
    public static final String GET_WITHDRAWAL_APPLY_RECORD = "getUserAllApplyDetails";//获取提现记录数据
    public static final String THIRTY_DAY_CHALLENGE_TASKRECORD = "getThirtyChallengeTask";//获取30天的挑战游戏数据数据
    public static final String DESIGNATED_WITHDRAWAL_OBJ_APPLICATION = "designatedWithdrawalObjApplication";//发送提现申请
    public static final String THIRTY_DAY_WITHDRAWAL_SUCCESS_QUERY = "thirtyDayWithdrawalSuccessQuery";//用户获取30天提现成功的分页数据
    public static final String SEND_CODE = "sendCode";//发送验证码

}
