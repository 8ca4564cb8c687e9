/*
 * Base for the on-device check that runs before any server check. A subclass's startDetection()
 * returns true on a pass, or returns false with a message in error. error starts as a default
 * "sold out for today" text, so a failing subclass that sets nothing still reports something.
 * noPlayHandle replaces error with the NoPlayConfig text for an error key.
 */
package com.belredex.xqll.business.controller.taskDetection.bztool;

import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.model.noPlayInfo.NoPlayByDayStorage;
import com.belredex.xqll.business.model.noPlayInfo.NoPlayConfig;
import com.belredex.xqll.frame.base.Factoray;

/** 本地业务检测类的基类
 */
public abstract class LocalDetectionBase {

    protected TaskBase taskBase; // 任务对象

    protected String error = "任务今日已领完，请改日再来."; // 错误信息

    protected NoPlayConfig noPlayConfig = (NoPlayConfig) Factoray.getInstance().getModel("NoPlayConfig");

    protected NoPlayByDayStorage noPlayByDayStorage = (NoPlayByDayStorage) Factoray.getInstance().getModel("NoPlayByDayStorage"); // 当天不能做的任务

    public LocalDetectionBase(TaskBase taskBase) {
        this.taskBase = taskBase;
    }

    public abstract boolean startDetection();

    /** 不能领取处理：错误为该错误键的提示
     */
    protected void noPlayHandle(String errorKey) {
        // Passes an empty string as the third argument, where the server-side base passes its
        // current error.
        error = noPlayConfig.noPlayHandle(errorKey, taskBase.getObjKey(), "");
    }

    public String getError() {
        return error;
    }

    public TaskBase getTaskBase() {
        return taskBase;
    }

    public void setTaskBase(TaskBase taskBase) {
        this.taskBase = taskBase;
    }
}
