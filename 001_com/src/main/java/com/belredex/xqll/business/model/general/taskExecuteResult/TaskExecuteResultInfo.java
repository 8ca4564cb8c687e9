package com.belredex.xqll.business.model.general.taskExecuteResult;

import com.belredex.xqll.business.model.general.taskDetail.TaskDetailInfo;
import com.belredex.xqll.frame.base.Factoray;

/**
 * Starting an audit task's current phase (model "<taskObjKey>_TaskExecuteResultInfo",
 * SdkTaskController/executeTask): returnData is the task's detail after the start plus the user's
 * audit tasks in progress ("progressList").
 */
public class TaskExecuteResultInfo extends TaskDetailInfo {
    public TaskExecuteResultInfo() {
        super("executeTask");
    }

    @Override
    public void jsonToObject(String json) {
        super.jsonToObject(json);
        Factoray.getInstance().getModel("UserProgressTaskManage").jsonToObject(json);
    }
}
