package com.belredex.xqll.business.controller.taskDetection.bztool;

import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;

/** 后台接口检测显示类的基类
 */
public abstract class ServerDetectionBase {


    protected TaskBase taskBase; // 任务对象

    protected TaskDetectionBase.DetectionCallBack detectionCallBack; // 任务检测结果回调接口类

    protected String error = "";

    public ServerDetectionBase(TaskBase taskBase, TaskDetectionBase.DetectionCallBack detectionCallBack) {
        this.taskBase = taskBase;
        this.detectionCallBack = detectionCallBack;
    }

    public abstract void startDetection();

    /**
     * Return true only when this object handled the message. The factory stops offering a message
     * to other detections once one returns true.
     */
    public abstract boolean receiveMsg(String msgName, String toObjKey, Object msgContent);
}
