/*
 * Holds a second set of message keys, for ad loading and playback events, task state, pop-up
 * window and in-app icon checks, task lists and the withdrawal board. None of its fields is final,
 * so every value is read from this class at run time rather than copied into callers. Each value
 * is the same text as its field name.
 */
package com.frame.boostsdk.business.v1.boost.msgKey;

/**
 * 消息定义
 */
public class BzMsgKeyDefine2 {


    // 广告加载失败
    public static String AD_LOAD_LOAD_FAIL = "AD_LOAD_LOAD_FAIL";
    // 打开Boost看视频消息
    public static String OPEN_BOOST_SEE_VEDIO_MSG = "OPEN_BOOST_SEE_VEDIO_MSG";
    // 冷却时间结束
    public static String COOL_TIME_OVER="COOL_TIME_OVER";
    // 广告完全播放
    public static String AD_SEE_OVER_MSG = "AD_SEE_OVER_MSG";
    // 播放完成
    public static String AD_PLAY_OVER_MSG = "AD_PLAY_OVER_MSG";
    // 广告点击
    public static String AD_CLICK_MSG = "AD_CLICK_MSG";

    /**
     * These three keys are the request, success and failure messages for updating the began task
     * state, and they use the same _SUC and _FAIL suffixes as BzMsgKeyDefine1.
     */
    public static String  SYNC_UPDATE_BEGAN_TASK_STATE_MSG =  "SYNC_UPDATE_BEGAN_TASK_STATE_MSG";
    public static String  SYNC_UPDATE_BEGAN_TASK_STATE_SUC_MSG =  "SYNC_UPDATE_BEGAN_TASK_STATE_SUC_MSG";
    public static String  SYNC_UPDATE_BEGAN_TASK_STATE_FAIL_MSG =  "SYNC_UPDATE_BEGAN_TASK_STATE_FAIL_MSG";

    /**
     * This is the same group of three keys, here for the general task state update.
     */
    public static String  SYNC_UPDATE_TASK_STATE_MSG =  "SYNC_UPDATE_TASK_STATE_MSG";
    public static String  SYNC_UPDATE_TASK_STATE_SUC_MSG =  "SYNC_UPDATE_TASK_STATE_SUC_MSG";
    public static String  SYNC_UPDATE_TASK_STATE_FAIL_MSG =  "SYNC_UPDATE_TASK_STATE_FAIL_MSG";

    /**
     * This group of three is named for asking whether a pop-up window can be shown.
     */
    public static String  SYNC_IS_CAN_POP_WIN_MSG =  "SYNC_IS_CAN_POP_WIN_MSG";
    public static String  SYNC_IS_CAN_POP_WIN_SUC_MSG =  "SYNC_IS_CAN_POP_WIN_SUC_MSG";
    public static String  SYNC_IS_CAN_POP_WIN_FAIL_MSG =  "SYNC_IS_CAN_POP_WIN_FAIL_MSG";

    /**
     * This group of three is named for whether the icon is shown in the app.
     */
    public static String  SYNC_IS_SHOW_ICON_IN_APP_MSG =  "SYNC_IS_SHOW_ICON_IN_APP_MSG";
    public static String  SYNC_IS_SHOW_ICON_IN_APP_SUC_MSG =  "SYNC_IS_SHOW_ICON_IN_APP_SUC_MSG";
    public static String  SYNC_IS_SHOW_ICON_IN_APP_FAIL_MSG =  "SYNC_IS_SHOW_ICON_IN_APP_FAIL_MSG";

    /**
     * This group of three is named for updating the pop-up window.
     */
    public static String  SYNC_UPDATE_POP_WIN_MSG =  "SYNC_UPDATE_POP_WIN_MSG";
    public static String  SYNC_UPDATE_POP_WIN_SUC_MSG =  "SYNC_UPDATE_POP_WIN_SUC_MSG";
    public static String  SYNC_UPDATE_POP_WIN_FAIL_MSG =  "SYNC_UPDATE_POP_WIN_FAIL_MSG";

    /**
     * This group of three is named for syncing task list data.
     */
    public static String  SYNC_TASK_LIST_DATA_MSG =  "SYNC_TASK_LIST_DATA_MSG";
    public static String  SYNC_TASK_LIST_DATA_SUC_MSG =  "SYNC_TASK_LIST_DATA_SUC_MSG";
    public static String  SYNC_TASK_LIST_DATA_FAIL_MSG =  "SYNC_TASK_LIST_DATA_FAIL_MSG";

    /**
     * This group of three is named for syncing withdrawal board data.
     */
    public static String  SYNC_WITHDRAWAL_BOARD_DATA_MSG =  "SYNC_WITHDRAWAL_BOARD_DATA_MSG";
    public static String  SYNC_WITHDRAWAL_BOARD_DATA_SUC_MSG =  "SYNC_WITHDRAWAL_BOARD_DATA_SUC_MSG";
    public static String  SYNC_WITHDRAWAL_BOARD_DATA_FAIL_MSG =  "SYNC_WITHDRAWAL_BOARD_DATA_FAIL_MSG";

    /**
     * This is a single key, with no success or failure partner.
     */
    public static String  OPEN_BACK_WITHDRAWAL_BOARD_SHOW_MSG =  "OPEN_BACK_WITHDRAWAL_BOARD_SHOW_MSG";

    /**
     * Like the key above, this is a single key with no _SUC or _FAIL counterpart.
     */
    public static String  OPEN_BACK_SYNC_WITHDRAWAL_BOARD_LIST_MSG =  "OPEN_BACK_SYNC_WITHDRAWAL_BOARD_LIST_MSG";
    /**
     * BEGAN_RUN_BACK_LISTEN and OPEN_TASK_PAFE are also single keys with no reply keys.
     */
    public static String BEGAN_RUN_BACK_LISTEN = "BEGAN_RUN_BACK_LISTEN";
    public static String OPEN_TASK_PAFE = "OPEN_TASK_PAFE";
}
