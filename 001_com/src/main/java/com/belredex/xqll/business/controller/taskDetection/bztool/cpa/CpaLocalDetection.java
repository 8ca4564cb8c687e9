/*
 * Local check for tasks whose billing type is "0" (the factory creates it through the CPA
 * detection). startDetection runs a fixed chain of gates and stops at the first failure, leaving
 * that gate's message in error. The order is: bronze unlock, allowed execution time,
 * install-history playability, the same-day in-memory block list, the paused-task list, task
 * visibility, and finally, for billing type "0" tasks that are not an actual claim, whether the
 * task is already finished. Most gates write their own variant of the sold-out text. The
 * paused-list gate writes none, so error keeps whatever it held, at first the base default.
 */
package com.belredex.xqll.business.controller.taskDetection.bztool.cpa;

import com.belredex.xqll.business.controller.listPage.bztool.TaskCanExecuteTool;
import com.belredex.xqll.business.controller.listPage.bztool.TaskVerifyTool;
import com.belredex.xqll.business.controller.listPage.bztool.appprogram.AppprogramPhaseGetStateTool;
import com.belredex.xqll.business.controller.listPage.bztool.audit.PhaseGetStateTool;
import com.belredex.xqll.business.controller.listPage.bztool.game.GamePhaseGetStateTool;
import com.belredex.xqll.business.controller.taskCanPlayDetectionManage.bztool.TaskExecuteTimeVerifyTool;
import com.belredex.xqll.business.controller.taskDetection.bztool.LocalDetectionBase;
import com.belredex.xqll.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.belredex.xqll.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.belredex.xqll.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.belredex.xqll.business.model.audit.auditTaskManage.PhaseBase;
import com.belredex.xqll.business.model.game.gameTaskManage.GameTaskInfo;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.model.general.canNotPlayManage.CanNotPlayManage;
import com.belredex.xqll.business.model.general.canNotPlayTaskRAMManage.DayCanNotPlayTaskManage;
import com.belredex.xqll.business.tool.TaskHistoryInstallTool;
import com.belredex.xqll.business.tool.UnlockVerifyTool;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.frame.iteration.tools.SystemTool;

/** CPA任务检测本地业务
 */
public class CpaLocalDetection extends LocalDetectionBase {

    protected TaskExecuteTimeVerifyTool taskExecuteTimeVerifyTool = (TaskExecuteTimeVerifyTool) Factoray.getInstance().getTool("TaskExecuteTimeVerifyTool"); // 任务可以执行的时间验证的工具类

    protected UnlockVerifyTool unlockVerifyTool = (UnlockVerifyTool) Factoray.getInstance().getTool("UnlockVerifyTool"); // 解锁信息验证类

    protected TaskHistoryInstallTool taskHistoryInstallTool = (TaskHistoryInstallTool) Factoray.getInstance().getTool("TaskHistoryIstallTool"); // 任务历史安装记录类

    protected TaskVerifyTool taskVerifyTool = (TaskVerifyTool) Factoray.getInstance().getTool("TaskVerifyTool"); // 任务验证类

    protected TaskCanExecuteTool tool = (TaskCanExecuteTool) Factoray.getInstance().getTool("TaskCanExecuteTool"); // 任务是否可以执行

    protected PhaseGetStateTool phaseGetStateTool = (PhaseGetStateTool) Factoray.getInstance().getTool("PhaseGetStateTool"); // 获取各期状态的工具类

    protected GamePhaseGetStateTool gamePhaseGetStateTool = (GamePhaseGetStateTool) Factoray.getInstance().getTool("GamePhaseGetStateTool"); // 获取各期状态的工具类

    protected AppprogramPhaseGetStateTool appprogramPhaseGetStateTool = (AppprogramPhaseGetStateTool) Factoray.getInstance().getTool("AppprogramPhaseGetStateTool"); // 获取各期状态的工具类

    protected CanNotPlayManage canNotPlayObj = (CanNotPlayManage) Factoray.getInstance().getModel("CanNotPlayManage"); // 暂停游玩的任务管理类

    protected DayCanNotPlayTaskManage canNotPlayTaskRAMObj = (DayCanNotPlayTaskManage) Factoray.getInstance().getModel("DayCanNotPlayTaskManage"); // 当天不能游玩的内存管理对象

    public CpaLocalDetection(TaskBase taskBase) {
        super(taskBase);
    }

    /** 开始检测
     *
     * @return : 返回检测结果
     * true : 通过了检测
     * false : 没有通过检测，此时返回信息中有错误信息串
     */
    @Override
    public boolean startDetection() {
        // Fails only when the bronze level is not unlocked and the task counts as bronze.
        if(!isBronzeMedalUnlockStatus()) return false;
        if(!isExecutTime()) return false;
        // A non-empty string from isCanPlay means refusal and becomes the error verbatim; an empty
        // result lets the chain continue.
        String canPlayMsg = taskHistoryInstallTool.isCanPlay(taskBase.getObjKey()); // 是否可以游玩
        if(!SystemTool.isEmpty(canPlayMsg)) { // 当前时间不允许游玩
            error = canPlayMsg;
            return false;
        }
        if(!canNotPlayTaskRAMDetection()) { // 判断内存中是否可以游玩
            // On failure the message comes from the same in-memory manager for this task key.
            error = canNotPlayTaskRAMObj.getNoPlayMsg(taskBase.getObjKey());
            return false;
        }
        // No message is set on this path; error keeps its previous value.
        if(!canNotPlayTaskDetection()) return false; // 检测是否可以游玩
        if(!taskVerifyTool.isTaskCanShow(this.taskBase)){ // 任务不能显示检测
            error = "任务今日已领完，请改日再来。";
            return false;
        }
        // Claims (isGainTask true) skip the completion check. Example: a billing "0" task with
        // isGainTask false that TaskCanExecuteTool reports finished fails here with the completed
        // message.
        if(this.taskBase.getBillingType().equals("0") && // 如果是CPA任务
                !this.taskBase.isGainTask() && // 不是实质领取才判断
                tool.isFinish(this.taskBase.getObjTypeKey(), this.taskBase.getObjKey())) { // 任务已经完成
            error = "任务已完成！";
            return false;
        }
        return true;
    }

    /** 判断是否是铜牌的解锁状态
     */
    protected boolean isBronzeMedalUnlockStatus(){
        // When the bronze level is unlocked, the task's bronze status is never examined.
        if(!unlockVerifyTool.isBronzeUnlock()){ // 铜牌没有解锁
            if(isHaveBronze(taskBase)){ // 如果是铜牌任务
                error = "任务今日已领完，请改日再来";
                return false;
            }
        }
        return true;
    }

    /** 是否是铜牌任务，true: 是铜牌任务
     */
    protected boolean isHaveBronze(TaskBase taskBase){
        // A task-level bronze flag wins at once. A claim stops before any phase lookup and counts
        // as not bronze. Otherwise the current phase decides, looked up by type key: "appprogram",
        // "game", and any other key is handled as an audit task. Example: a game task without the
        // task flag whose current phase is flagged bronze returns true, so the gate above fails
        // while bronze is locked.
        if(taskBase.getTaskTypeFlags().equals("铜牌"))return true; // 检测是不是铜牌任务
        if(taskBase.isGainTask()) return false; // 领取任务时，返回false
        if(taskBase.getObjTypeKey().equals("appprogram")){ // 检测该阶段是不是铜牌
            AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo)taskBase;
            TaskPhaseConfig phase = appprogramPhaseGetStateTool.getNowExecutePhase(appprogramTaskInfo);
            // No current phase means the task is not treated as bronze.
            if(phase == null) return false;
            if(phase.getPhaseFlags().equals("铜牌")) return true;
        }else if(taskBase.getObjTypeKey().equals("game")){ // 检测该阶段是不是铜牌
            GameTaskInfo gameTaskInfo = (GameTaskInfo)taskBase;
            TaskPhaseConfig phase = gamePhaseGetStateTool.getNowExecutePhase(gameTaskInfo);
            if(phase == null) return false;
            if(phase.getPhaseFlags().equals("铜牌")) return true;
        }else { // 检测该阶段是不是铜牌
            // Every type key other than "appprogram" and "game" reaches this cast to
            // AuditTaskInfo.
            AuditTaskInfo auditTaskInfo = (AuditTaskInfo)taskBase;
            PhaseBase phase = phaseGetStateTool.getNowExecutePhase(auditTaskInfo);
            if(phase == null) return false;
            if(phase.getPhaseFlags().equals("铜牌")) return true;
        }
        return false;
    }

    /** 检测是否是执行时间
     */
    protected boolean isExecutTime(){
        // Checks the task returned by getTaskBase, which setTaskBase can change after
        // construction.
        if(!taskExecuteTimeVerifyTool.isExecuteTime(this.getTaskBase())){
            this.error = "任务今日已领完，请改日再来！";
            return false;
        }
        return true;
    }

    /** 检测内存中是否可以游玩
     */
    protected boolean canNotPlayTaskRAMDetection(){
        // True when the same-day in-memory manager does not list this task key.
        return !canNotPlayTaskRAMObj.isNoCanPlayTask(this.taskBase.getObjKey()); // 如果是任务暂停时
    }

    /** 暂停游玩任务检测
     */
    protected boolean canNotPlayTaskDetection(){
        // True when the paused-task manager does not list this task key; unlike the in-memory
        // gate, the caller sets no message on failure.
        return !canNotPlayObj.isNoCanPlayTask(this.taskBase.getObjKey()); // 如果是任务暂停时
    }


}
