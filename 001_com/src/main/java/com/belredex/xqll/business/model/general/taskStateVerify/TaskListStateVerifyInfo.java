package com.belredex.xqll.business.model.general.taskStateVerify;

/**
 * the list's verdict (model "<taskObjKey>_TaskListStateVerifyInfo").
 */
public class TaskListStateVerifyInfo extends TaskStateVerifyInfo {
    public TaskListStateVerifyInfo() {
        super("verifyListTaskState");
    }
}
