package com.belredex.xqll.business.controller.listPage.bztool.audit;

import com.belredex.xqll.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.belredex.xqll.business.model.general.userProgressTask.UserProgressTask;
import com.belredex.xqll.business.model.general.userProgressTask.UserProgressTaskManageBase;
import com.belredex.xqll.business.tool.TaskPlayingVerificationTool;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.frame.base.ToolsObjectBase;

/**
 * Whether the user may go on with an audit task now: −1 its claim has run out, else the seconds the
 * claim still runs; when its claim has not started (or there is none), −2 while the user is doing
 * another task, else 0.
 */
public class TaskExecutionValidationTool extends ToolsObjectBase {

    public int getTaskExecutionState(AuditTaskInfo taskInfo) {
        long now = System.currentTimeMillis() / 1000L;
        for (String key : new String[]{"UserProgressTaskManage", "AppprogramUserProgressTaskManage"}) {
            for (UserProgressTask task : ((UserProgressTaskManageBase) Factoray.getInstance().getModel(key)).getProgressTaskList()) {
                boolean isThis = task.getObjectTypeKey().equals(taskInfo.getObjTypeKey())
                        && task.getVendorKey().equals(taskInfo.getVendorKey()) && task.getTaskKey().equals(taskInfo.getTaskKey());
                if (isThis && task.getExpireTime() > 0) {
                    return task.getExpireTime() <= now ? -1 : (int) (task.getExpireTime() - now);
                }
            }
        }
        return ((TaskPlayingVerificationTool) Factoray.getInstance().getTool("TaskPlayingVerificationTool")).isOtherTaskPlaying() == null ? 0 : -2;
    }
}
