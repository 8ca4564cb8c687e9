/*
 * Holds the string keys for messages about sign-in, withdrawal, account and phone verification,
 * real-name authentication, WeChat and Alipay binding, reward videos and user info. Many requests
 * come as a group of three: a base key, a _SUC key for the success reply and a _FAIL key for the
 * failure reply. Each field's value is the same text as its name, except
 * BOOST_VIDEO_AD_VERFIY_COMPLETE_MSG and START_BOOST_VIDEO_AD_VERFIY_MSG, whose values are written
 * in camel case, so code that matches on the raw text must use those forms. The final fields are
 * compile-time constants that Java copies into the classes that use them, so changing one of those
 * values needs those classes rebuilt as well. The fields without final are read from this class at
 * run time.
 */
package com.frame.boostsdk.business.v1.boost.msgKey;

/**
 * 消息定义
 */
public class BzMsgKeyDefine1 {

    // 消息属性字段
    // 第一次进入签到UI
    public static String INIT_UI_PAGE_CONFIG_MSG = "INIT_UI_PAGE_CONFIG_MSG";

    // 刷新签到界面数据请求和获取数据
    public static String UPDATA_SIGNIN_CONFIG_DATA_MSG = "UPDATA_SIGNIN_CONFIG_DATA_MSG";
    // 刷新签到界面数据请求和获取数据回应成功
    public static String UPDATA_SIGNIN_CONFIG_DATA_SUC_MSG = "UPDATA_SIGNIN_CONFIG_DATA_SUC_MSG";
    // 刷新签到界面数据请求和获取数据回应失败。
    public static String UPDATA_SIGNIN_CONFIG_DATA_FAIL_MSG = "UPDATA_SIGNIN_CONFIG_DATA_FAIL_MSG";


    // 刷新签到界面数据发起请求
    public static String UPDATA_SIGNIN_DATA_MSG = "UPDATA_SIGNIN_DATA_MSG";

    // 监听处理用户的total 订单数据成功
    public static String SYNC_USER_ALL_ORDER_SUC_MSG = "SYNC_USER_ALL_ORDER_SUC_MSG";
    // 监听处理用户的total 订单数据失败
    public static String SYNC_USER_ALL_ORDER_FAIL_MSG = "SYNC_USER_ALL_ORDER_FAIL_MSG";
    // 监听处理用户的total 订单数据
    public static String SYNC_USER_ALL_ORDER_MSG = "SYNC_USER_ALL_ORDER_MSG";


    // 提现界面接收数据处理
    // 监听处理用户的total 订单数据
    public static String SYNC_TX_TOTAL_ORDER_MSG = "SYNC_TX_TOTAL_ORDER_MSG";
    // 监听处理用户的total 订单数据成功
    public static String SYNC_TX_TOTAL_ORDER_SUC_MSG = "SYNC_TX_TOTAL_ORDER_SUC_MSG";
    // 监听处理用户的total 订单数据失败
    public static String SYNC_TX_TOTAL_ORDER_FAIL_MSG = "SYNC_TX_TOTAL_ORDER_FAIL_MSG";

    // 监听用户完成了账号验证
    public static String ACCOUNT_VERIFY_COMPLETE_MSG = "ACCOUNT_VERIFY_COMPLETE_MSG";
    // 监听用户完成了账号验证 成功
    public static String ACCOUNT_VERIFY_SUC_MSG = "ACCOUNT_VERIFY_SUC_MSG";
    // 账号验证弹窗打开
    public static String ACCOUNT_VERIFY_POP_OPEN_MSG = "ACCOUNT_VERIFY_POP_OPEN_MSG";
    // 用户开始账号验证
    public static String ACCOUNT_VERIFY_START_MSG = "ACCOUNT_VERIFY_START_MSG";
    // 监听用户更新账号验证
    public static String ACCOUNT_VERIFY_UPDATE_MSG = "ACCOUNT_VERIFY_UPDATE_MSG";

    // 监听手机验证码成功消息
    public static String PHONE_VERIFY_COMPLETE_MSG = "PHONE_VERIFY_COMPLETE_MSG";

    // 身体认证弹窗页面绑定后返回刷新
    public static String BODY_CERTIFICATION_POP_BINGDING_SUC_MSG = "BODY_CERTIFICATION_POP_BINGDING_SUC_MSG";
    // 重新申请审核消息
    public static final String SYNC_RE_APPLY_AUTH = "SYNC_RE_APPLY_AUTH";
    // 重新申请审核消息成功
    public static final String SYNC_RE_APPLY_AUTH_SUC = "SYNC_RE_APPLY_AUTH_SUC";
    // 重新申请审核消息失败
    public static final String SYNC_RE_APPLY_AUTH_FAIL = "SYNC_RE_APPLY_AUTH_FAIL";

    // 安全重新绑定的回掉消息
    public static String CHANGE_ACCOUNT_POP_TO_BINGDING_MSG = "CHANGE_ACCOUNT_POP_TO_BINGDING_MSG";
    // 更换账号弹窗打开
    public static String CHANGE_ACCOUNT_POP_OPEN_MSG = "CHANGE_ACCOUNT_POP_OPEN_MSG";


    // 用户开始绑定微信登陆
    public static final String SYNC_WEIXIN_LOGON_DATA = "SYNC_WEIXIN_LOGON_DATA";
    // 用户开始绑定微信登陆数据成功
    public static final String SYNC_WEIXIN_LOGON_DATA_SUC = "SYNC_WEIXIN_LOGON_DATA_SUC";
    // 用户开始绑定微信登陆 数据失败
    public static final String SYNC_WEIXIN_LOGON_DATA_FAIL = "SYNC_WEIXIN_LOGON_DATA_FAIL";

    // 用户开始绑定支付宝
    public static final String SYNC_ZFB_INFO_DATA = "SYNC_ZFB_INFO_DATA";
    // 用户绑定支付宝成功
    public static final String SYNC_ZFB_INFO_DATA_SUC = "SYNC_ZFB_INFO_DATA_SUC";
    // 用户绑定支付宝失败
    public static final String SYNC_ZFB_INFO_DATA_FAIL = "SYNC_ZFB_INFO_DATA_FAIL";

    // 创建提现列表数据
    public static final String CREATE_WITHDRAW_LIST = "CREATE_WITHDRAW_LIST";


    // 显示签到界面
    public static final String SHOW_SIGIN_PAGE_MSG = "SHOW_SIGIN_PAGE_MSG";
    // 刷新签到界面数据
    public static final String UPDATE_SIGIN_PAGE_MSG = "UPDATE_SIGIN_PAGE_MSG";
    // 激励视频广告验证完成
    public static final String BOOST_VIDEO_AD_VERFIY_COMPLETE_MSG ="BoostVideoAdVerfiyCompleteMsg";
    // 开始激励视频广告验证
    public static final String START_BOOST_VIDEO_AD_VERFIY_MSG ="StartBoostVideoAdVerfiyMsg";


    // 开启签到看视频消息
    public static final String OPEN_SIGIN_SEE_VEDIO_MSG = "OPEN_SIGIN_SEE_VEDIO_MSG";

    // 开启签到兑换规则界面
    public static final String OPEN_SIGIN_RULE_PAGE = "OPEN_SIGIN_RULE_PAGE";
    // 实名认证界面
    public static final String OPEN_REALNAME_AUTH_PAGE = "OPEN_REALNAME_AUTH_PAGE";
    // 实名认证数据提交成功
    public static final String SYNC_REAL_NAME_AUTH_SUC_MSG = "SYNC_REAL_NAME_AUTH_SUC_MSG";
    // 实名认证数据提交失败
    public static final String SYNC_REAL_NAME_AUTH_FAIL_MSG = "SYNC_REAL_NAME_AUTH_FAIL_MSG";
    // 实名认证数据提交
    public static final String SYNC_REAL_NAME_AUTH_MSG = "SYNC_REAL_NAME_AUTH_MSG";
    // 实名认证完成
    public static final String SYNC_REAL_NAME_AUTH_COMPENT_MSG = "SYNC_REAL_NAME_AUTH_COMPENT_MSG";
    // 收益信息登记页面
    public static final String OPEN_RECHANGE_VER_INFO_AUTH_PAGE = "OPEN_RECHANGE_VER_INFO_AUTH_PAGE";

    // 监听处理用户的提现数据成功
    public static final String SYNC_TX_LIST_SUC_MSG = "SYNC_TX_LIST_SUC_MSG";
    // 监听处理用户的提现数据失败
    public static final String SYNC_TX_LIST_FAIL_MSG = "SYNC_TX_LIST_FAIL_MSG";
    // 监听处理用户的提现数据
    public static final String SYNC_TX_LIST_MSG = "SYNC_TX_LIST_MSG";

    // 监听处理用户的提现申请的数据成功
    public static final String SYNC_TX_APPLY_SUC_MSG = "SYNC_TX_APPLY_SUC_MSG";
    // 监听处理用户的提现申请的数据失败
    public static final String SYNC_TX_APPLY_FAIL_MSG = "SYNC_TX_APPLY_FAIL_MSG";
    // 监听处理用户的提现申请的数据
    public static final String SYNC_TX_APPLY_MSG = "SYNC_TX_APPLY_MSG";

    // 监听处理用户的个人信息的数据成功
    public static final String SYNC_USER_INFO_SUC_MSG = "SYNC_USER_INFO_SUC_MSG";
    // 监听处理用户的个人信息的数据失败
    public static final String SYNC_USER_INFO_FAIL_MSG = "SYNC_USER_INFO_FAIL_MSG";
    // 监听处理用户的个人信息的数据
    public static final String SYNC_USER_INFO_MSG = "SYNC_USER_INFO_MSG";

    // 监听处理用户的更新自己信息的数据成功
    public static final String SYNC_UP_USER_INFO_SUC_MSG = "SYNC_UP_USER_INFO_SUC_MSG";
    // 监听处理用户的更新自己信息的数据失败
    public static final String SYNC_UP_USER_INFO_FAIL_MSG = "SYNC_UP_USER_INFO_FAIL_MSG";
    // 监听处理用户的更新自己信息的数据
    public static final String SYNC_UP_USER_INFO_MSG = "SYNC_UP_USER_INFO_MSG";

    // 监听处理用户的更换账号验证数据成功
    public static final String SYNC_CHANGE_ACCOUNT_VEROFY_SUC_MSG = "SYNC_CHANGE_ACCOUNT_VEROFY_SUC_MSG";
    // 监听处理用户的更换账号验证数据失败
    public static final String SYNC_CHANGE_ACCOUNT_VEROFY_FAIL_MSG = "SYNC_CHANGE_ACCOUNT_VEROFY_FAIL_MSG";
    // 监听处理用户的更换账号验证数据
    public static final String SYNC_CHANGE_ACCOUNT_VEROFY_MSG = "SYNC_CHANGE_ACCOUNT_VEROFY_MSG";

    // 监听处理用户的用工协议数据成功
    public static final String SYNC_EMPLOYMENT_AGREEMENT_SUC_MSG = "SYNC_EMPLOYMENT_AGREEMENT_SUC_MSG";
    // 监听处理用户的用工协议数据失败
    public static final String SYNC_EMPLOYMENT_AGREEMENT_FAIL_MSG = "SYNC_EMPLOYMENT_AGREEMENT_FAIL_MSG";

    // 监听处理用户的用工协议更新
    public static final String SYNC_EMPLOYMENT_AGREEMENT_MSG = "SYNC_EMPLOYMENT_AGREEMENT_MSG";
    // 打开用工协议界面
    public static final String OPEN_EM_AGREE_PAGE_MSG = "OPEN_EM_AGREE_PAGE_MSG";

    // 关闭激励视频界面
    public static final String CLOSE_REWARD_VEDIO_PAGE_MSG = "CLOSE_REWARD_VEDIO_PAGE_MSG";
    // 打开提现记录界面
    public static final String OPEN_TX_RECORD_MSG = "OPEN_TX_RECORD_MSG";
    // 打开记录详情界面
    public static final String OPEN_RECORD_DETAIL_PAGE = "OPEN_RECORD_DETAIL_PAGE";
    // 打开绑定支付宝界面
    public static final String OPEN_BIND_ZFB_PAGE_MSG = "OPEN_BIND_ZFB_PAGE_MSG";


    // 同步签到条件次数
    public static final String  SYNC_SIGIN_CONDITION_COUNT = "SYNC_SIGIN_CONDITION_COUNT";
    // 同步签到条件次数成功
    public static final String  SYNC_SIGIN_CONDITION_COUNT_SUC = "SYNC_SIGIN_CONDITION_COUNT_SUC";
    // 同步签到条件次数失败
    public static final String  SYNC_SIGIN_CONDITION_COUNT_FAIL = "SYNC_SIGIN_CONDITION_COUNT_FAIL";



    // 开始初始化广告
    public static final String  BEGAN_INIT_AD = "BEGAN_INIT_AD";
    // 同步签到数据列表
    public static final String  SYNC_SIGIN_DATA_LIST = "SYNC_SIGIN_DATA_LIST";
    // 同步签到数据列表成功
    public static final String  SYNC_SIGIN_DATA_SUC_LIST = "SYNC_SIGIN_DATA_SUC_LIST";
    // 同步签到数据列表失败
    public static final String  SYNC_SIGIN_DATA_FAIL_LIST = "SYNC_SIGIN_DATA_FAIL_LIST";



    // 监听签到配置
    public static final String  SYNC_SIGIN_BEHAVOR_CONFIG = "SYNC_SIGIN_BEHAVOR_CONFIG";
    // 监听签到配置成功
    public static final String  SYNC_SIGIN_BEHAVOR_CONFIG_SUC = "SYNC_SIGIN_BEHAVOR_CONFIG_SUC";
    // 监听签到配置失败
    public static final String  SYNC_SIGIN_BEHAVOR_CONFIG_FAIL = "SYNC_SIGIN_BEHAVOR_CONFIG_FAIL";


    // 激活当前签到
    public static final String  SYNC_SIGIN_NOW= "SYNC_SIGIN_NOW";
    // 激活当前签到成功
    public static final String  SYNC_SIGIN_SUC_NOW= "SYNC_SIGIN_SUC_NOW";
    // 激活当前签到失败
    public static final String  SYNC_SIGIN_FAIL_NOW= "SYNC_SIGIN_FAIL_NOW";


    // 签到看视频结束处理
    public static final String  SIGIN_SEE_VEDIO_OVER_DEAL = "SIGIN_SEE_VEDIO_OVER_DEAL";


    // 上传看视频次数
    public static final String  SYNC_UP_SEE_VEDIO_COUNT = "SYNC_UP_SEE_VEDIO_COUNT";
    // 上传看视频次数成功
    public static final String  SYNC_UP_SEE_VEDIO_COUNT_SUC = "SYNC_UP_SEE_VEDIO_COUNT_SUC";
    // 上传看视频次数失败
    public static final String  SYNC_UP_SEE_VEDIO_COUNT_FAIL = "SYNC_UP_SEE_VEDIO_COUNT_FAIL";

    // 绑定微信公众号登陆
    public static final String  BIND_WEIXIN_MSG = "BIND_WEIXIN_MSG";
    // 监听绑定微信登陆成功
    public static final String  SYNC_BIND_WEIXIN_LOGON_DATA_SUC = "SYNC_BIND_WEIXIN_LOGON_DATA_SUC";
    // 监听绑定微信登陆失败
    public static final String  SYNC_BIND_WEIXIN_LOGON_DATA_FAIL = "SYNC_BIND_WEIXIN_LOGON_DATA_FAIL";
    // 提现成功
    public static final String WITHDRAW_SUC_MSG = "WITHDRAW_SUC_MSG";


    // 支付宝绑定信息更新
    public static final String  SYNC_BIND_ZFB_INFO_DATA_SUC = "SYNC_BIND_ZFB_INFO_DATA_SUC";
    /**
     * This is the failure reply that pairs with SYNC_BIND_ZFB_INFO_DATA_SUC above, so it ends in
     * _FAIL in the same way. No base request key with the SYNC_BIND_ZFB prefix is declared here.
     * The request side of Alipay binding uses SYNC_ZFB_INFO_DATA instead.
     */
    public static final String  SYNC_BIND_ZFB_INFO_DATA_FAIL = "SYNC_BIND_ZFB_INFO_DATA_FAIL";

}
