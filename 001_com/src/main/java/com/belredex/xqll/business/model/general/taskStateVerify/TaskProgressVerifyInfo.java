package com.belredex.xqll.business.model.general.taskStateVerify;

/**
 * the verdict on a task in progress (its progress synced) (model "<taskObjKey>_TaskProgressVerifyInfo").
 */
public class TaskProgressVerifyInfo extends TaskStateVerifyInfo {
    public TaskProgressVerifyInfo() {
        super("verifyTaskProgress");
    }
}
