package com.belredex.xqll.business.controller.listPage.bztool;

import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.model.general.rePlay.RePlayManageBase;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.frame.base.ToolsObjectBase;
import com.belredex.xqll.frame.iteration.tools.SystemTool;

/**
 * Checks on a task before it is listed or started.
 */
public class TaskVerifyTool extends ToolsObjectBase {

    //the task is one of the user's replays (in its type's replay list)
    public boolean isUserRePlay(TaskBase taskBase) {
        switch (taskBase.getObjTypeKey()) {
            case "appprogram":
                return ((RePlayManageBase) Factoray.getInstance().getModel("AppprogramMyReplayData")).isInTaskStageList(taskBase.getObjKey() + "_AppprogramTaskStageManage");
            case "game":
                return ((RePlayManageBase) Factoray.getInstance().getModel("GameMyReplayData")).isInTaskStageList(taskBase.getObjKey() + "_GameTaskStageManage");
            default:
                return ((RePlayManageBase) Factoray.getInstance().getModel("MyReplayData")).isInTaskStageList(taskBase.getObjKey() + "_TaskStageManage");
        }
    }

    //online (taskState "2") and still taking new users
    public boolean isTaskCanShow(TaskBase taskBase) {
        return "2".equals(taskBase.getTaskState()) && !taskBase.isStopNewAdd();
    }

    //true when the device passes the task's check: a task for a given source app needs that app
    public boolean isFiltration(TaskBase taskBase) {
        return SystemTool.isEmpty(taskBase.getSpecifySourcePackageName()) || SystemTool.isInstall(taskBase.getSpecifySourcePackageName());
    }
}
