package com.belredex.xqll.business.tool;

import com.belredex.xqll.business.model.audit.userProgressTask.UserProgressAuditTask;

/**
 * Key of the audit task a progress entry is for.
 */
public class AuditTaskBaseObjKeyTransitionTool {

    //objectTypeKey_vendorKey_taskKey_TaskBase, the key AuditTaskManage gives its tasks
    public static String userPlayingTaskObjToTaskBaseObjKey(UserProgressAuditTask task) {
        return task.getObjectTypeKey() + "_" + task.getVendorKey() + "_" + task.getTaskKey() + "_TaskBase";
    }
}
