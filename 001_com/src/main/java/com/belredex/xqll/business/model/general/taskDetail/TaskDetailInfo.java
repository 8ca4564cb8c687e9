package com.belredex.xqll.business.model.general.taskDetail;

import com.belredex.xqll.business.model.BusinessModelBase;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskExecuteManageBase;
import com.belredex.xqll.frame.base.Factoray;

import org.json.JSONObject;

/**
 * A task's detail (model "<objTypeKey>_<vendorKey>_<taskKey>_TaskDetailInfo"), downloaded from
 * SdkTaskController/getTaskDetail: returnData is the task's JSON with its award types or phases and
 * the user's state in them. It is written into the task its type's manager holds.
 */
public class TaskDetailInfo extends BusinessModelBase {

    public TaskDetailInfo() {
        this("getTaskDetail");
    }

    protected TaskDetailInfo(String msgKey) {
        serverRequestObjKey = "SdkTaskController";
        serverRequestMsgKey = msgKey;
    }

    @Override
    public void jsonToObject(String json) {
        JSONObject data = getReturnData(json);
        if (data == null) {
            return;
        }
        TaskExecuteManageBase manage = getTaskManage(data.optString("objTypeKey"));
        if (manage == null) {
            return;
        }
        for (TaskBase task : manage.getTaskObjList()) {
            if (task.getVendorKey().equals(data.optString("vendorKey")) && task.getTaskKey().equals(data.optString("taskKey"))) {
                task.jsonToObj(data);
            }
        }
    }

    //the manager of a task type, null for an unknown type
    public static TaskExecuteManageBase getTaskManage(String objTypeKey) {
        switch (objTypeKey) {
            case "appprogram":
                return (TaskExecuteManageBase) Factoray.getInstance().getModel("AppprogramTaskManage");
            case "game":
                return (TaskExecuteManageBase) Factoray.getInstance().getModel("GameTaskConfigManage");
            case "audit":
                return (TaskExecuteManageBase) Factoray.getInstance().getModel("VendorPublishManage");
            default:
                return null;
        }
    }
}
