package com.belredex.xqll.business.tool;

import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.model.general.userProgressTask.UserProgressTask;
import com.belredex.xqll.business.model.general.userProgressTask.UserProgressTaskManageBase;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.frame.base.ToolsObjectBase;

/**
 * Whether the user is doing an app or audit task other than the one whose page is open: one such
 * task at a time.
 */
public class TaskPlayingVerificationTool extends ToolsObjectBase {

    //the first other task in progress (its claim started and still runs; app list first), null when there is none
    public TaskPlayInfo isOtherTaskPlaying() {
        TaskBase open = ((TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords")).getTaskBase();
        for (String key : new String[]{"AppprogramUserProgressTaskManage", "UserProgressTaskManage"}) {
            for (UserProgressTask task : ((UserProgressTaskManageBase) Factoray.getInstance().getModel(key)).getProgressTaskList()) {
                boolean isOpen = open != null && open.getObjTypeKey().equals(task.getObjectTypeKey())
                        && open.getVendorKey().equals(task.getVendorKey()) && open.getTaskKey().equals(task.getTaskKey());
                if (!isOpen && task.getExpireTime() > System.currentTimeMillis() / 1000L) {
                    return new TaskPlayInfo(task.getObjectTypeKey(), task.getVendorKey(), task.getTaskKey());
                }
            }
        }
        return null;
    }
}
