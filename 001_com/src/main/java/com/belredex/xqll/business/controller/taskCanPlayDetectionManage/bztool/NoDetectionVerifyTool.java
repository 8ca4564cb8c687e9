package com.belredex.xqll.business.controller.taskCanPlayDetectionManage.bztool;

import com.belredex.xqll.business.model.ActivityTaskTopInfo;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.model.general.userProgressTask.UserProgressTask;
import com.belredex.xqll.business.model.general.userProgressTask.UserProgressTaskManageBase;
import com.belredex.xqll.business.model.installRecordManage.InstallRecordManage;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.frame.base.ToolsObjectBase;

/**
 * Which checks a task may skip before it starts.
 */
public class NoDetectionVerifyTool extends ToolsObjectBase {

    //false for a remedy task (the activity's make-up task for the user): it is not checked at all
    public boolean isDetection(TaskBase taskBase) {
        return !((ActivityTaskTopInfo) Factoray.getInstance().getModel("ActivityTaskTopInfo")).getRemedyTaskList().contains(taskBase);
    }

    //the task's app was installed through the task today
    public boolean isTodayInstall(TaskBase taskBase) {
        InstallRecordManage record = (InstallRecordManage) Factoray.getInstance().getModel("InstallRecordManage");
        return !record.isExpire(1, taskBase.getAppPackageName(), taskBase.getObjKey());
    }

    //the user is doing the task (it is in the app or audit progress list)
    public boolean isProgressTask(TaskBase taskBase) {
        for (String key : new String[]{"AppprogramUserProgressTaskManage", "UserProgressTaskManage"}) {
            for (UserProgressTask task : ((UserProgressTaskManageBase) Factoray.getInstance().getModel(key)).getProgressTaskList()) {
                if (task.getObjectTypeKey().equals(taskBase.getObjTypeKey()) && task.getVendorKey().equals(taskBase.getVendorKey())
                        && task.getTaskKey().equals(taskBase.getTaskKey())) {
                    return true;
                }
            }
        }
        return false;
    }
}
