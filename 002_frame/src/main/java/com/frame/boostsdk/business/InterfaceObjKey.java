/*
 * Names the three objects that interface callbacks register under, matching the groups in
 * InterfaceMsgKey.
 */
package com.frame.boostsdk.business;

/*
 * 用于接口回调对象注册标识使用
 * */
public class InterfaceObjKey {
    public static final String USER_MANAGE = "UserManage";//玩家管理模块
    public static final String TASK_MANAGE = "TaskManage";//任务管理模块
    public static final String WITHDRAWAL_MANAGER = "WithdrawalManager";//提现数据管理
}
