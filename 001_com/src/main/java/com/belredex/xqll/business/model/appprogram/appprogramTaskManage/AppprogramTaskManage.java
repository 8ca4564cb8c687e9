package com.belredex.xqll.business.model.appprogram.appprogramTaskManage;

import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskExecuteManageBase;

import org.json.JSONObject;

/**
 * The CPL app tasks (model "AppprogramTaskManage"): downloaded from SdkTaskController/getTaskList with objectTypeKey "appprogram";
 * returnData {"taskList": [task, …]}.
 */
public class AppprogramTaskManage extends TaskExecuteManageBase {

    public AppprogramTaskManage() {
        super("appprogram");
        taskObjKeySuffix = "AppprogramTaskInfo";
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
        return new AppprogramTaskInfo();
    }
}
