package com.frame.abs.business.tool.v5.taskInfoGetTool;

import com.belredex.xqll.business.model.general.allTaskExecuteManage.AllTaskExecuteManage;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.frame.abs.business.model.v5.taskShowInfoManage.TaskShowInfo;
import com.frame.abs.frame.base.ToolsObjectBase;

/**
 * A task's show info from the tasks the task SDK holds (tool "TaskInfoGetTool"); null for a task it does
 * not hold.
 */
public class TaskInfoGetTool extends ToolsObjectBase {

    public TaskShowInfo getTaskShowInfoObj(String objKey) {
        AllTaskExecuteManage manage = (AllTaskExecuteManage) com.belredex.xqll.frame.base.Factoray.getInstance().getModel(AllTaskExecuteManage.objKey);
        TaskBase taskBase = manage.getTaskObj(objKey);
        return taskBase == null ? null : new TaskShowInfo(taskBase);
    }
}
