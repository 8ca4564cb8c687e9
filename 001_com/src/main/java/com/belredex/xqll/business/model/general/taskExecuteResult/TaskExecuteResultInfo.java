package com.belredex.xqll.business.model.general.taskExecuteResult;

import com.belredex.xqll.business.model.general.taskDetail.TaskDetailInfo;
import com.belredex.xqll.frame.base.Factoray;

/**
 * The user's execution of an audit task as its page opens (model "<taskObjKey>_TaskExecuteResultInfo",
 * SdkTaskController/executeTask): the server claims the task when the user may do it now; returnData
 * is the task's detail with the user's phase states plus the user's audit tasks in progress
 * ("progressList").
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
