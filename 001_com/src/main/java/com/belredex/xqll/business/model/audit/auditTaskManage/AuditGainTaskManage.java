package com.belredex.xqll.business.model.audit.auditTaskManage;

import com.belredex.xqll.business.model.BusinessModelBase;

/**
 * Model "AuditGainTaskManage", which AllTaskExecuteManage/AllTypes hold beside the task lists. Which tasks must be
 * claimed first comes with each task ("isGainTask" in the task lists), so it holds no data of its own.
 */
public class AuditGainTaskManage extends BusinessModelBase {
}
