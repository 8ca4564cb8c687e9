package com.belredex.xqll.business.tool.v10.taskInstallExecute.taskExecute;

import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.frame.base.ToolsObjectBase;

/**
 * The task whose app the user was sent to install or open (tool "TaskInstallExecuteTool"); a task page
 * that opens starts with none.
 */
public class TaskInstallExecuteTool extends ToolsObjectBase {
    protected TaskBase executeTask;

    public void initData() {
        executeTask = null;
    }

    public TaskBase getExecuteTask() {
        return executeTask;
    }

    public void setExecuteTask(TaskBase executeTask) {
        this.executeTask = executeTask;
    }
}
