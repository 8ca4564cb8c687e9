package com.belredex.xqll.business.tool;

import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.frame.base.ToolsObjectBase;

import java.util.ArrayList;

/**
 * The tasks whose state changed outside the list page (cancelled, switched), by task key; the list
 * page downloads its lists again when there are any and then clears them.
 */
public class NeedUpdateTaskListTool extends ToolsObjectBase {
    protected ArrayList<String> updateTaskList = new ArrayList<>();

    public synchronized void addUpdateTask(TaskBase taskBase) {
        addUpdateTask(taskBase.getObjKey());
    }

    public synchronized void addUpdateTask(String objKey) {
        if (!updateTaskList.contains(objKey)) {
            updateTaskList.add(objKey);
        }
    }

    public synchronized boolean isNeedUpdate() {
        return !updateTaskList.isEmpty();
    }

    public synchronized void clear() {
        updateTaskList.clear();
    }
}
