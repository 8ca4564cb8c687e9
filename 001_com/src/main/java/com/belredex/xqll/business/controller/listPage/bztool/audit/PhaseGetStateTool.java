package com.belredex.xqll.business.controller.listPage.bztool.audit;

import com.belredex.xqll.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.belredex.xqll.business.model.audit.auditTaskManage.PhaseBase;
import com.belredex.xqll.frame.base.ToolsObjectBase;

import java.util.ArrayList;

/**
 * The user's state in an audit task's phases, as the server gives it with the task (PhaseBase).
 */
public class PhaseGetStateTool extends ToolsObjectBase {

    //0 cooling, 1/3 can start, 2 playing, 4 auditing, 5 done, 6 invalid (also: no phase), 7 upload again, 8 audit failed
    public int getPhaseExeState(PhaseBase phase) {
        return phase == null ? 6 : phase.getPhaseState();
    }

    //seconds of cool-down left
    public long getCoolTime(PhaseBase phase) {
        return phase == null ? 0 : phase.getCoolTime();
    }

    public String getAuditButtonTips(PhaseBase phase) {
        return phase == null ? "" : phase.getAuditTips();
    }

    public String getAuditFailDes(PhaseBase phase) {
        return phase == null ? "" : phase.getAuditFailDes();
    }

    //the first phase not done, else the last one; null when the task has no phases
    public PhaseBase getNowExecutePhase(AuditTaskInfo taskInfo) {
        ArrayList<PhaseBase> phases = taskInfo.getPhaseObjList();
        for (PhaseBase phase : phases) {
            if (phase.getPhaseState() != 5) {
                return phase;
            }
        }
        return phases.isEmpty() ? null : phases.get(phases.size() - 1);
    }
}
