package com.belredex.xqll.business.controller.listPage.bztool;

import com.belredex.xqll.business.controller.listPage.bztool.audit.PhaseGetStateTool;
import com.belredex.xqll.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.belredex.xqll.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.belredex.xqll.business.model.audit.auditTaskManage.PhaseBase;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.model.general.cardInfo.CardInfo;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.frame.base.ToolsObjectBase;

/**
 * The card state of a task as a list row shows it: that of the phase the user does now.
 */
public class ListTaskStateDetectionTool extends ToolsObjectBase {

    //TaskPhaseStateDetectionTool's state for the task's current phase (0 when it has none)
    public int getTaskCardState(TaskBase taskBase) {
        String flags;
        if (taskBase instanceof AuditTaskInfo) {
            PhaseBase phase = ((PhaseGetStateTool) Factoray.getInstance().getTool("PhaseGetStateTool")).getNowExecutePhase((AuditTaskInfo) taskBase);
            if (phase == null) {
                return 0;
            }
            flags = phase.getPhaseFlags();
        } else {
            TaskPhaseConfig phase = ((TaskCanExecuteTool) Factoray.getInstance().getTool("TaskCanExecuteTool")).getCplPhase(taskBase);
            if (phase == null) {
                return 0;
            }
            flags = phase.getPhaseFlags();
        }
        return ((TaskPhaseStateDetectionTool) Factoray.getInstance().getTool("TaskPhaseStateDetectionTool")).getPhaseCardState(flags.contains("秒提"), flags);
    }

    //what the card adds to the task's reward, 0 when it does not apply
    public float getAddMoney(TaskBase taskBase) {
        int state = getTaskCardState(taskBase);
        return state == 1 || state == 3 ? ((CardInfo) Factoray.getInstance().getModel("CardInfo")).getAddMoney() : 0;
    }
}
