package com.belredex.xqll.business.tool.gainTaskTool;

import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.frame.base.ToolsObjectBase;

/**
 * Whether a task that must be claimed first may be listed: only while it is online (taskState "2");
 * other tasks always may.
 */
public class GainTaskVerifyRequestTool extends ToolsObjectBase {

    public boolean isCanShow(TaskBase taskBase) {
        return !taskBase.isGainTask() || "2".equals(taskBase.getTaskState());
    }
}
