package com.belredex.xqll.business.model.audit.auditTaskManage;

import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskExecuteManageBase;

/**
 * The audit (CPA) tasks (model "VendorPublishManage", objectTypeKey "audit").
 */
public class AuditTaskManage extends TaskExecuteManageBase {

    public AuditTaskManage() {
        super("audit");
        taskObjKeySuffix = "TaskBase";
    }

    @Override
    protected TaskBase creatTask() {
        return new AuditTaskInfo();
    }
}
