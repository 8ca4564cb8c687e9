package com.frame.abs.business.model.v5.taskShowInfoManage;

import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.frame.abs.frame.iteration.tools.SystemTool;

/**
 * A task of the task SDK as the lateral guide shows it: name, icon, why it is recommended (its
 * recommend text, else its description), its labels and its whole reward in yuan.
 */
public class TaskShowInfo {
    protected TaskBase taskBase;

    public TaskShowInfo(TaskBase taskBase) {
        this.taskBase = taskBase;
    }

    public String getTaskObjKey() {
        return taskBase.getObjKey();
    }

    public String getTaskName() {
        return taskBase.getTaskName();
    }

    public String getTaskOnlineUrl() {
        return taskBase.getTaskIconOnlineUrl();
    }

    public String getTaskRecommendDes() {
        return SystemTool.isEmpty(taskBase.getRecommendDes()) ? taskBase.getTaskDes() : taskBase.getRecommendDes();
    }

    public String getTaskRecommendFlags() {
        return taskBase.getLabel();
    }

    public String getTaskTotalAward() {
        return taskBase.getUserRewardMoney();
    }

    public TaskBase getTaskBase() {
        return taskBase;
    }
}
