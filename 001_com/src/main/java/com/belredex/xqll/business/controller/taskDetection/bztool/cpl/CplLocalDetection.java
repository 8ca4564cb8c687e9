/*
 * Runs the local pre-checks for a CPL task and returns pass or fail to the caller at once.
 * startDetection passes only when isBronzeMedalUnlockStatus passes every check in turn. The first
 * failing check stops the run and either reuses a refusal already stored for today or hands a
 * fixed error key to noPlayHandle.
 */
package com.belredex.xqll.business.controller.taskDetection.bztool.cpl;

import com.belredex.xqll.business.controller.listPage.bztool.TaskCanExecuteTool;
import com.belredex.xqll.business.controller.listPage.bztool.TaskVerifyTool;
import com.belredex.xqll.business.controller.taskCanPlayDetectionManage.bztool.TaskExecuteTimeVerifyTool;
import com.belredex.xqll.business.controller.taskDetection.bztool.LocalDetectionBase;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.model.noPlayInfo.NoPlayInfo;
import com.belredex.xqll.business.model.noPlayInfo.NoPlayStorageInfo;
import com.belredex.xqll.frame.base.Factoray;

public class CplLocalDetection extends LocalDetectionBase {

    //执行时间校验工具
    protected TaskExecuteTimeVerifyTool taskExecuteTimeVerifyTool = (TaskExecuteTimeVerifyTool) Factoray.getInstance().getTool("TaskExecuteTimeVerifyTool");
    protected TaskVerifyTool taskVerifyTool = (TaskVerifyTool) Factoray.getInstance().getTool("TaskVerifyTool");
    protected TaskCanExecuteTool tool = (TaskCanExecuteTool) Factoray.getInstance().getTool("TaskCanExecuteTool");

    public CplLocalDetection(TaskBase taskBase){
        super(taskBase);
    }
    /**
     * 开始运行检测
     */
    @Override
    public boolean startDetection(){
        boolean isInit = isBronzeMedalUnlockStatus();
        if( !isInit )return false;

        //控制检测通过
        return true;
    }


    /**
     * 是否是铜牌解锁状态
     * @return
     */
    protected boolean isBronzeMedalUnlockStatus() {
        // A refusal already stored for this task fails at once. Its tip is shown only if the
        // config still knows the stored error key, and noPlayHandle is not called again.
        NoPlayStorageInfo storageInfo = noPlayByDayStorage.getNoPlayInfo(taskBase.getObjKey());
        if(storageInfo != null)
        {
            NoPlayInfo info = noPlayConfig.getNoPlayInfo(storageInfo.getErrorKey());
            if(info != null)
                this.error = info.getTipsDesc();
            return false;
        }

        boolean isExecutTime = isExecutTime();
        if( !isExecutTime ){
            //执行时间不对
            noPlayHandle( "NoExecuteTime");
            return false;
        }
        // Only task state "2" passes; any other state is reported with the key TaskRemoval.
        if(!taskBase.getTaskState().equals("2"))
        {
            noPlayHandle( "TaskRemoval");
            return false;
        }
        if( taskBase.isStopNewAdd() ){
            noPlayHandle( "TaskStopNewAdd");
            return false;
        }
        // isFiltration must return true to pass; false is reported as TaskFrontInspectFiltration.
        boolean isFiltration = taskVerifyTool.isFiltration( taskBase);
        if( !isFiltration ){
            noPlayHandle( "TaskFrontInspectFiltration");
            return false;
        }
        return true;
    }

    /**
     * 是否可执行，判断当前时间是否符合任务执行策略
     * @return
     */
    protected boolean isExecutTime(){
        // Leaves the time-window rule to TaskExecuteTimeVerifyTool and reads the task through
        // getTaskBase.
        return taskExecuteTimeVerifyTool.isExecuteTime(getTaskBase());
    }
}
