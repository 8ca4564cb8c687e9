/*
 * Runs the task page of the boost SDK as a message handler: each incoming message is offered to a
 * chain of small handlers, and the first one that recognises it acts and stops the chain. A
 * background thread started by the run message periodically asks the server whether the task icon
 * may be shown and whether the page may pop up. The page then loads the task list. Clicking a task
 * plays a verified video ad, reports the task state, and leads to an account check and a
 * withdrawal request. The handlers share the models fetched from Factoray, above all
 * UpdateTaskState, whose current item is set by a task click and read by the later steps of that
 * flow. Each outgoing request is answered by a later success or fail message that comes back
 * through receiveMsg.
 */
package com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.control;

import com.frame.boostsdk.BoostSDKInterface;
import com.frame.boostsdk.business.controller.base.frame.ComponentBase;
import com.frame.boostsdk.business.v1.boost.define.BzDefine1;
import com.frame.boostsdk.business.v1.boost.msgKey.BzMsgKeyDefine1;
import com.frame.boostsdk.business.v1.boost.msgKey.BzMsgKeyDefine2;
import com.frame.boostsdk.business.v1.boost.startModule.modul.UIConfigData;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.IsCanPopWindow;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.IsShowIconInApp;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.TaskConfig;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.TaskTypeConfigFactory;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.UpdateTaskState;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.tool.StatisticalUploadTool;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.view.TaskPageView;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdrawal.modul.UserWithdrawalApply;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;
import com.frame.boostsdk.ui.iteration.UIKeyDefine;
import com.frame.boostsdk.ui.iteration.bussiness.UIManager;
import com.frame.boostsdk.ui.iteration.control.UIBaseView;
import com.frame.boostsdk.ui.iteration.control.util.ControlMsgParam;
import com.frame.boostsdk.ui.iteration.control.util.ItemData;

import java.util.HashMap;
import java.util.Map;

/**
 * A component that owns no view state of its own. It reacts to message strings and reads or writes
 * shared models and the TaskPageView obtained through Factoray on each call.
 */
public class TaskPageBzHandle extends ComponentBase {
    /**
     * Sent as the id argument when the account popup is opened. The account-verify handlers accept
     * ACCOUNT_VERIFY_COMPLETE_MSG only when its id equals this key, so replies meant for other
     * components are ignored.
     */
    public static String TaskPageBzHandle_Key = "TaskPageBzHandle";
    /**
     * True while a task-list sync started by the cool-down timer or by a retry is in flight. It is
     * cleared by the list success and fail handlers, so a second COOL_TIME_OVER during a pending
     * sync does not send another request.
     */
    boolean isDownList = false;

    /**
     * Tries each handler in the order written and returns the first true. The order matters where
     * two handlers match the same message. For example, both accountVerifyComplateMsgDeal and
     * acountVerifyComplete accept ACCOUNT_VERIFY_COMPLETE_MSG with this component's id, and the
     * earlier one wins. A false result means no handler in this class claimed the message.
     */
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean ret = beganRunMsgDeal(id, msg, parameter);

        if (!ret) {
            ret = openPageMsgDeal(id, msg, parameter);
            if (!ret) {
                ret = closeButtonClickDeal(id, msg, parameter);
                if (!ret) {
                    ret = syncListSucDeal(id, msg, parameter);
                    if (!ret) {
                        ret = syncListFailDeal(id, msg, parameter);
                        if (!ret) {
                            ret = syncListRestartDeal(id, msg, parameter);
                            if (!ret) {
                                ret = updateStateSucDeal(id, msg, parameter);
                                if (!ret) {
                                    ret = updateStateFailDeal(id, msg, parameter);
                                    if (!ret) {
                                        ret = updateStateRestartDeal(id, msg, parameter);
                                        if (!ret) {
                                            ret = overMsgDeal(id, msg, parameter);
                                            if (!ret) {
                                                ret = playCompelentMsgDeal(id, msg, parameter);
                                                if (!ret) {
                                                    ret = goDoClickDeal(id,msg,parameter);
                                                    if(!ret){
                                                        ret = videoCompleteMsgHandle(id,msg,parameter);
                                                        if(!ret){
                                                            ret = recordClickDeal(id,msg,parameter);
                                                            if(!ret){
                                                                ret = accountVerifyComplateMsgDeal(id,msg,parameter);
                                                                if(!ret){
                                                                    ret =syncIsShowIconSucMsgDeal(id,msg,parameter);
                                                                    if(!ret){
                                                                        ret = syncSucMsgDeal(id,msg,parameter);
                                                                        if(!ret){
                                                                            ret = coolTimeOverMsgDeal(id,msg,parameter);
                                                                            if(!ret){
                                                                                ret = acountVerifyComplete(id,msg,parameter);
                                                                                if(!ret){
                                                                                    ret = withdrawlSucMsgDeal(id,msg,parameter);
                                                                                    if(!ret){
                                                                                        ret = updateBeganStateSucDeal(id,msg,parameter);
                                                                                        if(!ret){
                                                                                            ret = updateBeganStateFailDeal(id,msg,parameter);
                                                                                            if(!ret){
                                                                                                ret = txSucMsgDeal(id,msg,parameter);
                                                                                                ret = ret ? ret : false;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return ret;
    }


    /**
     * Entry point of the background mode. It refreshes the background withdrawal board, then
     * starts the polling thread. It returns true so no later handler sees the message.
     */
    protected boolean beganRunMsgDeal(String id, String msg, Object parameter) {
        if (msg.equals(BzMsgKeyDefine2.BEGAN_RUN_BACK_LISTEN)) {

            //更新后台提现面板信息
            SystemTool.LogWarn("进入任务后台");
            Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine2.OPEN_BACK_SYNC_WITHDRAWAL_BOARD_LIST_MSG,"","","");

            createThread();
            return true;
        }

        return false;
    }


    //向服务器发送同步数据
    protected void createThread() {
        // The poll interval is read from UIConfigData as a string of seconds. A value of "30"
        // gives a sleep of 30 * 1000 = 30000 ms. parseInt runs outside the thread's try block, so
        // a non-numeric value throws out of beganRunMsgDeal before any thread is created.
        UIConfigData uiConfigData = (UIConfigData) Factoray.getInstance().getModel(BzDefine1.UIConfigData);

        //开启线程定时检查
        final int time = Integer.parseInt(uiConfigData.getRunMonitorSpaceTime());
        // The SDK instance is captured once, so the thread can later detect that
        // BoostSDKInterface.instance was replaced.
        final BoostSDKInterface owner = BoostSDKInterface.getInstance();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop runs while the SDK instance it was started for is current (for the
                // app's lifetime). Each error is logged and the loop goes on. Every
                // BEGAN_RUN_BACK_LISTEN message starts one more such thread.
                while (true) {
                    try {
                        //休眠时间
                        Thread.sleep(time * 1000);
                        // The check comes after the sleep, so a replaced instance is noticed only
                        // at the end of the current interval, and at most one more interval passes
                        // before the thread exits without polling.
                        if (owner != BoostSDKInterface.instance) {
                            break;
                        }
                        // An exception here or in the sleep is caught below, and the loop
                        // continues with the next interval.
                        isCanRun();
                    } catch (Exception e) {
                        SystemTool.LogException(e);
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * Polls only while no UI page is current. If a page such as the task page is already open, the
     * tick sends nothing. The two requests are answered by syncIsShowIconSucMsgDeal and
     * syncSucMsgDeal.
     */
    protected void isCanRun() {
        UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);


        //如果当前页为空的话，那么我们去判断是否可以启动
        //是否可以启动，由app内的iconl显示设定决定，以及挂件显示设定决定
        String pageId = uiManager.getCurrentView();
        if (SystemTool.isEmpty(pageId)) {

            //查询是否可以显示，是否可以爆出挂件
            Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine2.SYNC_IS_SHOW_ICON_IN_APP_MSG, "", "", "");
            Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine2.SYNC_IS_CAN_POP_WIN_MSG, "", "", "");
        }
    }

    //是否显示按钮
    protected boolean syncIsShowIconSucMsgDeal(String id, String msg, Object parameter) {
        // When the IsShowIconInApp model, refreshed by the server reply, allows it, the host app's
        // condition callback is invoked. A null callback is skipped. The message is consumed
        // whether or not showing is allowed.
        if (msg.equals(BzMsgKeyDefine2.SYNC_IS_SHOW_ICON_IN_APP_SUC_MSG)) {

            //可以显示的话
            IsShowIconInApp isCanPopWindow = (IsShowIconInApp) Factoray.getInstance().getModel(IsShowIconInApp.IsShowIconInApp_key);
            boolean isCan = isCanPopWindow.isCanShow();
            if (isCan) {

                //告诉外部层可以显示了
                BoostSDKInterface.BoostConditionCallBack boostConditionCallBack = BoostSDKInterface.getInstance().getBoostConditionCallBack();
                if (boostConditionCallBack != null) {
                    boostConditionCallBack.callBack();
                }
            }

            return true;
        }
        return false;
    }

    //服务器返回爆出页面数据了
    protected boolean syncSucMsgDeal(String id, String msg, Object parameter) {
        // The current view is checked again here because a page may have opened between the poll
        // request and this reply. The task page is opened only when pop-up is allowed and the
        // screen is still empty. SYNC_UPDATE_POP_WIN_MSG then reports the pop-up to the server.
        if (msg.equals(BzMsgKeyDefine2.SYNC_IS_CAN_POP_WIN_SUC_MSG)) {
            IsCanPopWindow isCanPopWindow = (IsCanPopWindow) Factoray.getInstance().getModel(IsCanPopWindow.IsCanPopWindow_key);
            boolean isCan = isCanPopWindow.getIsCanPop();
            if (isCan) {
                UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);

                //如果当前没有打开的页面，那么显示这个页面
                String pageId = uiManager.getCurrentView();

                if (SystemTool.isEmpty(pageId)) {
                    Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine2.OPEN_TASK_PAFE, "", "", "");
                    //同步服务器数据
                    Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine2.SYNC_UPDATE_POP_WIN_MSG, "", "", "");
                }
            }
            return true;
        }

        return false;
    }

    /**
     * Opens the task page, marks pop-up as allowed, and shows the loading indicator. The indicator
     * is closed by syncListSucDeal or syncListFailDeal when the list request below is answered.
     * isDownList is left unchanged on this path.
     */
    protected boolean openPageMsgDeal(String id, String msg, Object parameter) {
        if (msg.equals(BzMsgKeyDefine2.OPEN_TASK_PAFE)) {

            TaskPageView taskPageView = (TaskPageView) Factoray.getInstance().getViewObj(TaskPageView.TaskPageView_Key);
            taskPageView.openPage();

            IsCanPopWindow isCanPopWindow = (IsCanPopWindow) Factoray.getInstance().getModel(IsCanPopWindow.IsCanPopWindow_key);
            isCanPopWindow.setIsCanPop(true);
            showLoadding();

            //同步服务器数据，这个最终会服务器返回
            Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine2.SYNC_TASK_LIST_DATA_MSG, "", "", "");
            return true;
        }


        return false;
    }

    //冷却时间结束
    protected boolean coolTimeOverMsgDeal(String id, String msg, Object parameter) {
        // Reloads the task list when a cool-down finishes, guarded by isDownList so overlapping
        // timers produce one request.
        if (msg.equals(BzMsgKeyDefine2.COOL_TIME_OVER)) {

            //如果不是正在更新中
            if (!isDownList) {
                isDownList = true;
                showLoadding();
                Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine2.SYNC_TASK_LIST_DATA_MSG, "", "", "");
            }
            return true;
        }
        return false;
    }

    protected boolean closeButtonClickDeal(String id, String msg, Object parameter) {
        // Closes the page and clears the pop-up flag. It returns false even when it matches, so
        // receiveMsg keeps offering the click to the later handlers. Those handlers check other
        // button ids, so none of them act on it.
        if (msg.equals("MSG_CLICK") && id.equals(TaskPageView.TASK_PAGE_CLOSE)) {
            TaskPageView taskPageView = (TaskPageView) Factoray.getInstance().getViewObj(TaskPageView.TaskPageView_Key);
            taskPageView.closePage();

            IsCanPopWindow isCanPopWindow = (IsCanPopWindow) Factoray.getInstance().getModel(IsCanPopWindow.IsCanPopWindow_key);
            isCanPopWindow.setIsCanPop(false);
        }

        return false;
    }

    /**
     * Rebuilds the list from scratch: it clears the view, then adds the configs in factory order,
     * index 0 to getSize() - 1. A factory of size 0 leaves an empty list.
     */
    protected boolean syncListSucDeal(String id, String msg, Object parameter) {
        if (msg.equals(BzMsgKeyDefine2.SYNC_TASK_LIST_DATA_SUC_MSG)) {

            TaskPageView taskPageView = (TaskPageView) Factoray.getInstance().getViewObj(TaskPageView.TaskPageView_Key);

            //清空列表
            taskPageView.removeAlllist();
            TaskTypeConfigFactory taskTypeConfigFactory = (TaskTypeConfigFactory) Factoray.getInstance().getModel(TaskTypeConfigFactory.TaskTypeConfigFactory_key);
            int iSize = taskTypeConfigFactory.getSize();

            //插入数据到界面
            for (int i = 0; i < iSize; i++) {
                TaskConfig taskConfig = taskTypeConfigFactory.getData(i);
                taskPageView.addTask(taskConfig);
            }

            closeLoadding();

            // Clearing the flag lets the next COOL_TIME_OVER start a new sync.
            isDownList = false;
            return true;
        }
        return false;
    }

    /**
     * Shows an error dialog with a retry text and releases isDownList, so a later cool-down can
     * try again.
     */
    protected boolean syncListFailDeal(String id, String msg, Object parameter) {
        if (msg.equals(BzMsgKeyDefine2.SYNC_TASK_LIST_DATA_FAIL_MSG)) {
            // syncListRestartDeal matches this title followed by "_commmon_error_确定消息". Changing
            // the title here means changing that string too.
            showErrTips("同步任务列表失败", "网络异常，请重试");
            closeLoadding();

            isDownList = false;

            return true;
        }
        return false;
    }

    protected boolean syncListRestartDeal(String id, String msg, Object parameter) {
        // Confirming the list-failure dialog reloads the list. The flag is set first so a
        // cool-down arriving during the retry does not send a second request.
        if (msg.equals("同步任务列表失败_commmon_error_确定消息")) {
            //重新加载
            isDownList = true;
            showLoadding();
            Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine2.SYNC_TASK_LIST_DATA_MSG, "", "", "");
            return true;
        }

        return false;
    }


    /**
     * Success reply to the task-state report sent after an ad. It relies on goDoClickDeal having
     * stored the clicked item in UpdateTaskState.
     */
    protected boolean updateStateSucDeal(String id, String msg, Object parameter) {
        if (msg.equals(BzMsgKeyDefine2.SYNC_UPDATE_TASK_STATE_SUC_MSG)) {

            //更换任务状态
            UpdateTaskState updateTaskState = (UpdateTaskState) Factoray.getInstance().getModel(UpdateTaskState.UpdateTaskState_Key);

            TaskPageView taskPageView = (TaskPageView) Factoray.getInstance().getViewObj(TaskPageView.TaskPageView_Key);

            //更换界面按钮显示完成试玩
            ItemData itemData = updateTaskState.getCurItemData();
            TaskConfig taskConfig = (TaskConfig) itemData.getData();
            // State "6" is the value goDoClickDeal treats as finished. A later click on this task
            // opens the submit popup instead of another ad.
            taskConfig.setCurRunState("6");
            taskPageView.setTaskState(updateTaskState.getCurItemData());
            closeLoadding();

            // The list is redrawn after the single item's state changes. The dialog shown next is
            // confirmed through playCompelentMsgDeal, which matches its title.
            taskPageView.updatelist();

            //显示完成试玩提示
            showErrTips("试玩游戏完成","恭喜您，完成任务快去领取奖励吧");

            return true;
        }
        return false;
    }


    //修改任务状态失败
    protected boolean updateStateFailDeal(String id, String msg, Object parameter) {
        // The dialog text comes from the UpdateTaskState model's warning string, filled in from
        // the failed report. Its title is matched by updateStateRestartDeal.
        if (msg.equals(BzMsgKeyDefine2.SYNC_UPDATE_TASK_STATE_FAIL_MSG)) {

            UpdateTaskState updateTaskState = (UpdateTaskState) Factoray.getInstance().getModel(UpdateTaskState.UpdateTaskState_Key);
            showErrTips("上报任务状态失败", updateTaskState.getWarnStr());
            closeLoadding();

            return true;
        }
        return false;
    }

    protected boolean updateStateRestartDeal(String id, String msg, Object parameter) {
        // Confirming the report-failure dialog resends the same task-state report. The selected
        // item in UpdateTaskState is unchanged, so the same task is reported.
        if (msg.equals("上报任务状态失败_commmon_error_确定消息")) {

            //重新调用接口试试
            showLoadding();
            Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine2.SYNC_UPDATE_TASK_STATE_MSG, "", "", "");
            return true;
        }

        return false;
    }


    /**
     * Consumes the success reply so no later handler sees it. No other action is taken.
     */
    protected boolean updateBeganStateSucDeal(String id, String msg, Object parameter) {
        if (msg.equals(BzMsgKeyDefine2.SYNC_UPDATE_BEGAN_TASK_STATE_SUC_MSG)) {
            return true;
        }
        return false;
    }

    protected boolean updateBeganStateFailDeal(String id, String msg, Object parameter) {
        if (msg.equals(BzMsgKeyDefine2.SYNC_UPDATE_BEGAN_TASK_STATE_FAIL_MSG)) {

            // Each failure reply sends the began-state report again right away, without a dialog.
            Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine2.SYNC_UPDATE_BEGAN_TASK_STATE_MSG, "", "", "");
            return true;
        }
        return false;
    }


    //广告播放结束
    protected boolean overMsgDeal(String id, String msg, Object parameter) {
        // Last step of the ad flow. The loading indicator stays up until updateStateSucDeal or
        // updateStateFailDeal closes it.
        if (msg.equals(BzMsgKeyDefine2.AD_PLAY_OVER_MSG)) {
            showLoadding();

            //上报服务器任务状态
            Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine2.SYNC_UPDATE_TASK_STATE_MSG, "", "", "");
            return true;
        } else {
            return false;
        }
    }

    //小游戏试玩完成
    protected boolean playCompelentMsgDeal(String id, String msg, Object parameter) {
        // Confirming the task-complete dialog opens the account popup with a "提交" title and
        // button. It uses the same parameters as the click on a finished task in goDoClickDeal.
        if (msg.equals("试玩游戏完成_commmon_error_确定消息")) {
            ControlMsgParam controlMsgParam = new ControlMsgParam();
            Map<String, String> param = new HashMap<String, String>();
            param.put("title", "提交");
            param.put("buttonText", "提交");
            controlMsgParam.setParam(param);

            // The component key is passed as the id so the verify-complete reply can be matched in
            // accountVerifyComplateMsgDeal.
            Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine1.CHANGE_ACCOUNT_POP_OPEN_MSG, TaskPageBzHandle_Key, "", controlMsgParam);
            return true;
        }

        return false;
    }

    //提现成功后
    protected boolean txSucMsgDeal(String id, String msg, Object parameter) {
        // After the withdrawal success dialog is confirmed, the list is synced again so task
        // states and rewards reflect the withdrawal.
        if (msg.equals("提现成功提示_commmon_error_确定消息")) {
            showLoadding();

            //重新同步任务列表
            Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine2.SYNC_TASK_LIST_DATA_MSG, "", "", "");
            return true;
        }

        return false;
    }


    protected boolean withdrawlSucMsgDeal(String id, String msg, Object parameter) {
        if (msg.equals("WITHDRAW_SUC_MSG")) {

            // Reports a "withdrawMoney" statistic with the reward of the task last selected by a
            // click. That selection is read from UpdateTaskState, not from the message.
            UpdateTaskState updateTaskState = (UpdateTaskState) Factoray.getInstance().getModel(UpdateTaskState.UpdateTaskState_Key);
            ItemData itemData = updateTaskState.getCurItemData();
            TaskConfig taskConfig = (TaskConfig) itemData.getData();

            //上报统计提现事件
            StatisticalUploadTool.uploadStatistical(taskConfig, "withdrawMoney", taskConfig.getReward());
            return true;
        }
        return false;
    }

    //账号信息验证完成
    protected boolean accountVerifyComplateMsgDeal(String id, String msg, Object parameter) {
        // Runs after the account popup opened by this component finishes verification. The task
        // key of the currently selected item becomes the withdrawal target, and then the
        // withdrawal request is sent.
        if (msg.equals(BzMsgKeyDefine1.ACCOUNT_VERIFY_COMPLETE_MSG) && id.equals(TaskPageBzHandle_Key)) {

            //设置发送api的相关信息
            UserWithdrawalApply userWithdrawalApply = (UserWithdrawalApply) Factoray.getInstance().getModel(BzDefine1.UserWithdrawalApply);

            //当前选中的任务
            UpdateTaskState updateTaskState = (UpdateTaskState) Factoray.getInstance().getModel(UpdateTaskState.UpdateTaskState_Key);

            ItemData itemData = updateTaskState.getCurItemData();
            TaskConfig taskConfig = (TaskConfig) itemData.getData();

            // The target key is stored before the request is sent so the request's handler can
            // read it from the shared UserWithdrawalApply model.
            userWithdrawalApply.setTxObjKey(taskConfig.getTaskKey());
            Factoray.getInstance().getMsgObject().sendMessage("SYNC_TX_APPLY_MSG", "", "", "");
            return true;
        }

        return false;
    }

    /**
     * Handles a click on a task's action button. The parameter must be the clicked UIBaseView, and
     * its mode data must be an ItemData holding a TaskConfig, because each cast throws otherwise.
     */
    protected boolean goDoClickDeal(String id, String msg, Object parameter) {
        if (msg.equals("MSG_CLICK") && id.equals(TaskPageView.TASK_PAGE_LIST_MODE_BUTTON)) {
            UIBaseView uiBaseView = (UIBaseView) parameter;
            ItemData itemData = (ItemData) uiBaseView.getModeData();
            TaskConfig taskConfig = (TaskConfig) itemData.getData();

            //设置当前选中的任务
            UpdateTaskState updateTaskState = (UpdateTaskState) Factoray.getInstance().getModel(UpdateTaskState.UpdateTaskState_Key);
            // Storing the item here is what makes it the current task for the ad, report, verify
            // and withdrawal handlers that follow.
            updateTaskState.setCurItemData(itemData);

            // The action is chosen by run state. "6" (set by updateStateSucDeal) opens the submit
            // popup. "2" and "3" do nothing but still consume the click. Any other state,
            // including null, starts a verified video ad for this task's config.
            if("6".equals(taskConfig.getCurRunState())){
                ControlMsgParam controlMsgParam = new ControlMsgParam();
                Map<String, String> param = new HashMap<String, String>();
                param.put("title", "提交");
                param.put("buttonText", "提交");
                controlMsgParam.setParam(param);

                Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine1.CHANGE_ACCOUNT_POP_OPEN_MSG, TaskPageBzHandle_Key, "", controlMsgParam);
            } else if(!"2".equals(taskConfig.getCurRunState()) && !"3".equals(taskConfig.getCurRunState())){
                //播放广告
                Factoray.getInstance().getMsgObject().sendMessage("StartBoostVideoAdVerfiyMsg", "", "", itemData.getData());
            }
            return true;
        }


        return false;
    }

    //播放广告完成
    protected boolean videoCompleteMsgHandle(String id, String msg, Object parameter){
        boolean isHandle = false;
        // Turns the ad SDK's verification-complete message into AD_PLAY_OVER_MSG, which
        // overMsgDeal then handles to report the task state.
        if (msg.equals("BoostVideoAdVerfiyCompleteMsg")) {
            Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine2.AD_PLAY_OVER_MSG,"","","");

            isHandle = true;
        }
        return isHandle;
    }

    public boolean acountVerifyComplete(String id, String msg, Object parameter){
        if(msg.equals(BzMsgKeyDefine1.ACCOUNT_VERIFY_COMPLETE_MSG) && id.equals(TaskPageBzHandle_Key)){
            Factoray.getInstance().getMsgObject().sendMessage("SYNC_TX_APPLY_MSG", "", "", "");
            return true;
        }
        return false;
    }

    /**
     * Opens the withdrawal record list when its button is clicked on the task page.
     */
    protected boolean recordClickDeal(String id, String msg, Object parameter){
        if (msg.equals("MSG_CLICK") && id.equals(TaskPageView.TASK_PAGE_WITHDRAWAL_RECORD)) {
            //显示提现记录
            Factoray.getInstance().getMsgObject().sendMessage("OPEN_TX_RECORD_MSG","","","");
            return true;
        }
        return false;
    }

}
