/*
 * Base for the server-side check that TaskDetectionBase starts only after the local check passes.
 * startDetection() begins the check. receiveMsg() lets the subclass claim an incoming message and
 * returns true when it handled one. The DetectionCallBack given at construction is kept for
 * reporting the outcome. noPlayHandle hands the current error, which starts empty, to NoPlayConfig
 * with the error key.
 */
package com.belredex.xqll.business.controller.taskDetection.bztool;

import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.model.noPlayInfo.NoPlayConfig;
import com.belredex.xqll.frame.base.Factoray;

/** 后台接口检测显示类的基类
 */
public abstract class ServerDetectionBase {


    protected TaskBase taskBase; // 任务对象

    protected TaskDetectionBase.DetectionCallBack detectionCallBack; // 任务检测结果回调接口类

    protected String error = "";

    protected NoPlayConfig noPlayConfig = (NoPlayConfig) Factoray.getInstance().getModel("NoPlayConfig");

    public ServerDetectionBase(TaskBase taskBase, TaskDetectionBase.DetectionCallBack detectionCallBack) {
        this.taskBase = taskBase;
        this.detectionCallBack = detectionCallBack;
    }

    public abstract void startDetection();

    public abstract boolean receiveMsg(String senderId, String msgName, Object msgContent);

    /** 不能领取处理：记下该错误的提示（已有错误时保留先前的）
     */
    protected void noPlayHandle(String errorKey) {
        error = noPlayConfig.noPlayHandle(errorKey, taskBase.getObjKey(), error);
    }
}
