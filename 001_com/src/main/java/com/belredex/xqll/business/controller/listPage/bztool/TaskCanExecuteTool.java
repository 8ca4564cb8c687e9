package com.belredex.xqll.business.controller.listPage.bztool;

import com.belredex.xqll.business.controller.listPage.bztool.appprogram.AppprogramPhaseGetStateTool;
import com.belredex.xqll.business.controller.listPage.bztool.audit.PhaseGetStateTool;
import com.belredex.xqll.business.controller.listPage.bztool.game.GamePhaseGetStateTool;
import com.belredex.xqll.business.controller.taskCanPlayDetectionManage.bztool.TaskExecuteTimeVerifyTool;
import com.belredex.xqll.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.belredex.xqll.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.belredex.xqll.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.belredex.xqll.business.model.audit.auditTaskManage.PhaseBase;
import com.belredex.xqll.business.model.game.gameTaskManage.GameTaskInfo;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.AllTaskExecuteManage;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.frame.base.ToolsObjectBase;

/**
 * Whether a task can be played now, and whether the user has finished it.
 */
public class TaskCanExecuteTool extends ToolsObjectBase {

    /**
     * True when the task is in its time and has a phase the user can do now (a task not yet
     * claimed, without phases, can be claimed). Sets the task's cpaCanPlayPhaseObjKey to that
     * phase ("" when none).
     */
    public boolean isTaskNowCanPlay(TaskBase taskBase) {
        String phaseKey = "";
        boolean canPlay;
        if (taskBase instanceof AuditTaskInfo) {
            AuditTaskInfo task = (AuditTaskInfo) taskBase;
            PhaseBase phase = ((PhaseGetStateTool) Factoray.getInstance().getTool("PhaseGetStateTool")).getNowExecutePhase(task);
            int state = phase == null ? -1 : phase.getPhaseState();
            canPlay = task.getPhaseObjList().isEmpty() || state == 1 || state == 2 || state == 3;
            phaseKey = canPlay && phase != null ? phase.getObjKey() : "";
        } else {
            TaskPhaseConfig phase = getCplPhase(taskBase);
            boolean hasPhases = taskBase instanceof AppprogramTaskInfo ? !((AppprogramTaskInfo) taskBase).getAwardTypeObjList().isEmpty()
                    : taskBase instanceof GameTaskInfo && !((GameTaskInfo) taskBase).getAwardTypeObjList().isEmpty();
            canPlay = !hasPhases || phase != null;
            phaseKey = phase == null ? "" : phase.getObjKey();
        }
        taskBase.setCpaCanPlayPhaseObjKey(phaseKey);
        TaskExecuteTimeVerifyTool timeTool = (TaskExecuteTimeVerifyTool) Factoray.getInstance().getTool("TaskExecuteTimeVerifyTool");
        return canPlay && timeTool.isExecuteTime(taskBase);
    }

    //the current phase of a CPL task, null for another task or when none is left
    protected TaskPhaseConfig getCplPhase(TaskBase taskBase) {
        if (taskBase instanceof AppprogramTaskInfo) {
            return ((AppprogramPhaseGetStateTool) Factoray.getInstance().getTool("AppprogramPhaseGetStateTool")).getNowExecutePhase((AppprogramTaskInfo) taskBase);
        }
        if (taskBase instanceof GameTaskInfo) {
            return ((GamePhaseGetStateTool) Factoray.getInstance().getTool("GamePhaseGetStateTool")).getNowExecutePhase((GameTaskInfo) taskBase);
        }
        return null;
    }

    /**
     * True when the user has done every phase of the task (an unknown task, or one without
     * phases, is not finished).
     */
    public boolean isFinish(String objTypeKey, String objKey) {
        TaskBase taskBase = ((AllTaskExecuteManage) Factoray.getInstance().getModel(AllTaskExecuteManage.objKey)).getTaskObj(objTypeKey, objKey);
        if (taskBase instanceof AuditTaskInfo) {
            AuditTaskInfo task = (AuditTaskInfo) taskBase;
            for (PhaseBase phase : task.getPhaseObjList()) {
                if (phase.getPhaseState() != 5) {
                    return false;
                }
            }
            return !task.getPhaseObjList().isEmpty();
        }
        if (taskBase instanceof AppprogramTaskInfo && ((AppprogramTaskInfo) taskBase).getAwardTypeObjList().isEmpty()
                || taskBase instanceof GameTaskInfo && ((GameTaskInfo) taskBase).getAwardTypeObjList().isEmpty()) {
            return false;
        }
        return taskBase != null && getCplPhase(taskBase) == null;
    }
}
