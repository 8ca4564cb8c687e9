package com.frame.abs.business.controller.v6.taskCanPlay.helper.bztool;

import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.frame.abs.frame.iteration.tools.SystemTool;

/**
 * A task of the task SDK as a row of the activity popup shows it: reward, text, icon, whether its reward
 * is withdrawn at once, and whether the user is done with it for now.
 */
public class CanPlayTaskShow {
    protected TaskBase taskBase;
    protected boolean isComplete = false;

    public CanPlayTaskShow(TaskBase taskBase) {
        this.taskBase = taskBase;
    }

    public String getTaskObjKey() {
        return taskBase.getObjKey();
    }

    public String getTaskMoney() {
        return taskBase.getUserRewardMoney();
    }

    public String getTaskDes() {
        return SystemTool.isEmpty(taskBase.getRecommendDes()) ? taskBase.getTaskDes() : taskBase.getRecommendDes();
    }

    public String getTaskName() {
        return taskBase.getTaskName();
    }

    public String getTaskOnlineUrl() {
        return taskBase.getTaskIconOnlineUrl();
    }

    public String getTaskLocalUrl() {
        return taskBase.getTaskIconLoacalUrl();
    }

    public boolean isMiaoTi() {
        return taskBase.isSecondWithdrawal();
    }

    public boolean isComplete() {
        return isComplete;
    }

    public void setComplete(boolean isComplete) {
        this.isComplete = isComplete;
    }

    public TaskBase getTaskBase() {
        return taskBase;
    }
}
