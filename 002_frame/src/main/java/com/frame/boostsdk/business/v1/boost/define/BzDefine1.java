/*
 * Holds string constants whose values equal their own field names, grouped by feature: withdrawal,
 * account verification, orders, real-name auth, login data, sign-in and UI config. The fields are
 * public static but not final, so an assignment anywhere would change the value every reader sees.
 */
package com.frame.boostsdk.business.v1.boost.define;

//字符串常量 定义
public class BzDefine1 {

    /**
     * Each value repeats its field name exactly, so a new constant keeps the same pattern.
     */
    public static String UpUserInfo = "UpUserInfo";
    public static String UpdateSeeVedioCount ="UpdateSeeVedioCount";
    //提现 微信 实名认证 设置弹窗
    public static String AccountVerifyPopManage = "AccountVerifyPopManage";
    /**
     * Mixed-case names such as this one are matched as written, so the case has to stay exactly as
     * it is.
     */
    public static String PERSON_CENTER_Withdrawal_PAGE_MANAGE = "PERSON_CENTER_Withdrawal_PAGE_MANAGE";
    public static String CHANGE_ACCOUNT_MANAGE = "CHANGE_ACCOUNT_MANAGE";
    public static String ReApplyAuthData = "ReApplyAuthData";

    public static String OrderDetailPageTool = "OrderDetailPageTool";
    public static String OrderDetailPageView = "OrderDetailPageView";

    //提现记录
    public static String WithdrawalRecordDataManage = "WithdrawalRecordDataManage";
    public static String WithdrawalRecordDayManage = "WithdrawalRecordDayManage";
    public static String WithdrawalRecordTool = "WithdrawalRecordTool";
    public static String WithdrawalRecordView = "WithdrawalRecordView";

    public static String EmploymentAgreementPageView = "EmploymentAgreementPageView";
    public static String EmploymentAgreementData = "EmploymentAgreementData";

    public static String RealNameAuthTool = "RealNameAuthTool";
    public static String RealNameAuthPage = "RealNameAuthPage";
    public static String WithdrawalPageTool = "WithdrawalPageTool";

    //Data
    public static String RealNameAuthData = "RealNameAuthData";
    public static String WeixinLoginData = "WeixinLoginData";
    public static String ZfbLoginView = "ZfbLoginView";
    public static String ZfbLoginData = "ZfbLoginData";

    /**
     * 金币
     */
    public static String UserData = "UserData";

    /**
     * 签到模块
     */
    public static String SiginDataShowTool = "SiginDataShowTool";
    /**
     * SignIn and the Sigin-prefixed names spell the prefix differently, so they are separate
     * values and not interchangeable.
     */
    public static String SignIn = "SignIn";
    public static String SiginView = "SiginView";
    public static String SiginRuleView = "SiginRuleView";
    public static String SiginVedioView = "SiginVedioView";
    public static String SiginDataManage = "SiginDataManage";

    /**
     * ui配置管理
     */
    public static String UIConfigData = "UIConfigData";

    public static String WithdrawalPageView = "WithdrawalPageView";


    /**
     * The value is spelled exactly as the field name, including the trailing "Modul".
     */
    public static String WithdrawalGoldManageModul = "WithdrawalGoldManageModul";
    public static String UserWithdrawalApply = "UserWithdrawalApply";

}
