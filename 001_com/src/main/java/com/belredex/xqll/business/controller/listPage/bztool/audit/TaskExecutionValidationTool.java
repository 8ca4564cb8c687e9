package com.belredex.xqll.business.controller.listPage.bztool.audit;

import com.belredex.xqll.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.belredex.xqll.business.model.general.userProgressTask.UserProgressTask;
import com.belredex.xqll.business.model.general.userProgressTask.UserProgressTaskManageBase;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.frame.base.ToolsObjectBase;

/**
 * Whether the user may go on with an audit task now: −1 its claim has run out, −2 the user is doing
 * another task, else the seconds the claim still runs (0 when it has no end or is not claimed).
 */
public class TaskExecutionValidationTool extends ToolsObjectBase {

    public int getTaskExecutionState(AuditTaskInfo taskInfo) {
        long now = System.currentTimeMillis() / 1000L;
        for (String key : new String[]{"UserProgressTaskManage", "AppprogramUserProgressTaskManage"}) {
            for (UserProgressTask task : ((UserProgressTaskManageBase) Factoray.getInstance().getModel(key)).getProgressTaskList()) {
                boolean isThis = task.getObjectTypeKey().equals(taskInfo.getObjTypeKey())
                        && task.getVendorKey().equals(taskInfo.getVendorKey()) && task.getTaskKey().equals(taskInfo.getTaskKey());
                if (!isThis) {
                    return -2;
                }
                if (task.getExpireTime() > 0) {
                    return task.getExpireTime() <= now ? -1 : (int) (task.getExpireTime() - now);
                }
            }
        }
        return 0;
    }
}
