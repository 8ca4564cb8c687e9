package com.belredex.xqll.business.model.general.taskDetail;

/**
 * Claiming a task that must be claimed first (SdkTaskController/gainTask, model
 * "<objTypeKey>_<vendorKey>_<taskKey>_GainTaskDetailInfo"): the reply is the claimed task's detail.
 */
public class GainTaskDetailInfo extends TaskDetailInfo {
    public GainTaskDetailInfo() {
        super("gainTask");
    }
}
