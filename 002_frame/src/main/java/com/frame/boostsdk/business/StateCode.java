/*
 * Holds status values as strings, so they are compared as text, not as numbers or booleans.
 */
package com.frame.boostsdk.business;

/*
 * 状态码，包括请求类状态码
 * */
public class StateCode {

    /**
     * These have the same values as CommonMacroManage.RETURN_ERRCODE_SUC and RETURN_ERRCODE_ERROR
     * but are declared separately.
     */
    public static final String SUCCESS = "10000";//成功
    public static final String FAIL = "10001";//请求或操作失败
    public static final String LUCKY_BAG_COOLING = "10017";//福袋处于冷却状态

    public static final String SYNC_RELATED_DATA_STATUS_FAIL = "0";//失败
    public static final String SYNC_RELATED_DATA_STATUS_SUCCESS = "1";//成功
    public static final String SYNC_RELATED_DATA_STATUS_RUNNING = "2";//正在执行

    //验证码发送状态
    public static final String getPhoneCaptcha = "1";//获取验证码
    public static final String reGetPhoneCaptcha = "2";//重新获取验证码
    public static final String sendPhoneCaptcha = "3";//上传验证码

    //验证码状态分类
    public static final String captchaStateSendFail = "fail";
    public static final String captchaStateSendSuccess = "success";
    /**
     * These are the strings "true" and "false", not booleans, and must be compared as text.
     */
    public static final String captchaStateIsCan = "true";
    public static final String captchaStateIsNotCan = "false";

    //手机号码登录结果
    public static final String phoneLoginRequestFail = "fail";
    public static final String phoneLoginRequestSuccess = "success";


}
