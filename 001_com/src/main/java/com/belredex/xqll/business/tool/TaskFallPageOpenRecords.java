package com.belredex.xqll.business.tool;

import com.belredex.xqll.business.controller.listPage.bztool.audit.PhaseGetStateTool;
import com.belredex.xqll.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.belredex.xqll.business.model.audit.auditTaskManage.PhaseBase;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.frame.base.ToolsObjectBase;

/**
 * The task whose detail page is open, and the phase the page works on (tool "TaskFallPageOpenRecords").
 */
public class TaskFallPageOpenRecords extends ToolsObjectBase {
    protected TaskBase taskBase;
    protected String appprogramPhaseObjKey = "";

    public TaskBase getTaskBase() {
        return taskBase;
    }

    public void setTaskBase(TaskBase taskBase) {
        this.taskBase = taskBase;
        appprogramPhaseObjKey = "";
    }

    //an audit task's phase the user does now, "" for another task or none
    public String getAuditPhaseObjKey() {
        if (!(taskBase instanceof AuditTaskInfo)) {
            return "";
        }
        PhaseBase phase = ((PhaseGetStateTool) Factoray.getInstance().getTool("PhaseGetStateTool")).getNowExecutePhase((AuditTaskInfo) taskBase);
        return phase == null ? "" : phase.getObjKey();
    }

    public String getAppprogramPhaseObjKey() {
        return appprogramPhaseObjKey;
    }

    public void setAppprogramPhaseObjKey(String appprogramPhaseObjKey) {
        this.appprogramPhaseObjKey = appprogramPhaseObjKey;
    }
}
