package com.frame.abs.business.controller.v10.activityRewardDetail.helper.component;

import com.belredex.xqll.BelreDexSDK;
import com.belredex.xqll.business.model.ActivityTaskTopInfo;
import com.belredex.xqll.business.model.TaskAwardOrderInfo;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.model.general.canNotPlayTaskRAMManage.DayCanNotPlayTaskManage;
import com.frame.abs.business.controller.v4.frame.ComponentBase;
import com.frame.abs.business.controller.v5.belredex.bztool.BelreDexTool;
import com.frame.abs.business.controller.v6.taskCanPlay.helper.bztool.CanPlayTaskShow;
import com.frame.abs.business.view.v10.activityRewardDetail.TaskShowListManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.util.ItemData;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The activity popup "宝藏限时福利弹窗": openActivityPop(scene) syncs the task SDK's data (the task-top round,
 * whose task control names the pushed tasks), then shows the first pushed task the SDK holds as the
 * popup's row: open to try (-1), come back tomorrow (-2, the task is full today) or done (-3, the app
 * heard its award came). A click on a row to try closes the popup and opens the task; a click on the
 * popup closes it.
 */
public class ActivityPopSyncHandle extends ComponentBase {
    public static final String idCard = "ActivityPopSyncHandle";
    public static final String pageCode = "宝藏限时福利弹窗";

    //the popup's row
    protected CanPlayTaskShow taskShow;
    //tasks whose award the app heard of ("BelreDexTaskCompleteMsg")
    protected final HashSet<String> completeTaskKeys = new HashSet<>();

    public static void openActivityPop(String scene) {
        Factoray.getInstance().getMsgObject().sendMessage("ActivityPopOpenMsg", idCard, "", scene);
    }

    @Override
    public boolean receiveMsg(String id, String msg, Object param) {
        if (id.equals(idCard) && msg.equals("ActivityPopOpenMsg")) {
            BelreDexTool belreDexTool = Factoray.getInstance().getTool("BelreDexTool");
            belreDexTool.sendSDKMsg("", "start_guide_task_top_sync_msg", idCard);
            return true;
        }
        if (id.equals(idCard) && msg.equals("guide_task_top_sync_complete_msg")) {
            if ("0".equals(param)) {
                showPop();
            }
            return true;
        }
        if (msg.equals("BelreDexTaskCompleteMsg")) {
            taskCompleteMsgHandle(param);
            return false;
        }
        if (id.equals(TaskShowListManage.listUiCode) && msg.equals("LIST_CLICK_ITEM")) {
            if (taskShow != null && !taskShow.isComplete() && ((ItemData) param).getModeObjKey().equals(taskShow.getTaskObjKey())) {
                getUIManager().closePage(pageCode);
                TaskBase task = taskShow.getTaskBase();
                BelreDexSDK.getInstance().getTaskType(task.getObjTypeKey()).openDestailPage(task.getObjKey());
            }
            return true;
        }
        if (id.equals(pageCode) && msg.equals("MSG_CLICK")) {
            getUIManager().closePage(pageCode);
            return true;
        }
        return false;
    }

    protected void showPop() {
        ActivityTaskTopInfo topInfo = (ActivityTaskTopInfo) com.belredex.xqll.frame.base.Factoray.getInstance().getModel("ActivityTaskTopInfo");
        ArrayList<TaskBase> pushList = topInfo.getBaoZangPushDataList();
        if (pushList.isEmpty()) {
            return;
        }
        taskShow = new CanPlayTaskShow(pushList.get(0));
        TaskShowListManage.setList(taskShow);
        DayCanNotPlayTaskManage dayManage = (DayCanNotPlayTaskManage) com.belredex.xqll.frame.base.Factoray.getInstance().getModel("DayCanNotPlayTaskManage");
        if (completeTaskKeys.contains(taskShow.getTaskObjKey())) {
            TaskShowListManage.updateTaskState(taskShow, -3);
        } else if (dayManage.isNoCanPlayTask(taskShow.getTaskObjKey())) {
            TaskShowListManage.updateTaskState(taskShow, -2);
        }
        getUIManager().openPageNotRemove(pageCode);
    }

    //the param is left to the task-completion handler; a finished task's shown row becomes done
    protected void taskCompleteMsgHandle(Object param) {
        if (!(param instanceof ArrayList)) {
            return;
        }
        for (Object order : (ArrayList<?>) param) {
            if (order instanceof TaskAwardOrderInfo) {
                completeTaskKeys.add(((TaskAwardOrderInfo) order).getTaskObjKey());
            }
        }
        if (taskShow != null && completeTaskKeys.contains(taskShow.getTaskObjKey()) && getUIManager().isPageIn(pageCode)) {
            TaskShowListManage.setTaskComplete(taskShow);
            taskShow.setComplete(true);
        }
    }

    protected UIManager getUIManager() {
        return (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
    }
}
