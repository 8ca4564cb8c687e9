package com.belredex.xqll.business.model.audit.auditTaskManage;

import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskExecuteManageBase;

import org.json.JSONObject;

/**
 * The audit (CPA) tasks (model "VendorPublishManage"): downloaded from SdkTaskController/getTaskList with objectTypeKey "audit";
 * returnData {"taskList": [task, …]}.
 */
public class AuditTaskManage extends TaskExecuteManageBase {

    public AuditTaskManage() {
        super("audit");
        taskObjKeySuffix = "TaskBase";
        serverRequestObjKey = "SdkTaskController";
        serverRequestMsgKey = "getTaskList";
    }

    @Override
    public void jsonToObject(String json) {
        JSONObject data = getReturnData(json);
        if (data != null) {
            setTaskList(data.optJSONArray("taskList"));
        }
    }

    @Override
    protected TaskBase creatTask() {
        return new AuditTaskInfo();
    }
}
