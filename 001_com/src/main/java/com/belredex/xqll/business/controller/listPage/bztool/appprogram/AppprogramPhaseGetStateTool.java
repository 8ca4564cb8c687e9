package com.belredex.xqll.business.controller.listPage.bztool.appprogram;

import com.belredex.xqll.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.belredex.xqll.business.model.appprogram.appprogramTaskManage.AwardType;
import com.belredex.xqll.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.belredex.xqll.frame.base.ToolsObjectBase;

import java.util.ArrayList;

/**
 * The phase of a CPL app task the user does now: the first one not yet reached in its first award type.
 */
public class AppprogramPhaseGetStateTool extends ToolsObjectBase {

    //null when the task has no phases or every one is reached
    public TaskPhaseConfig getNowExecutePhase(AppprogramTaskInfo taskInfo) {
        return getNowExecutePhase(taskInfo.getAwardTypeObjList());
    }

    protected TaskPhaseConfig getNowExecutePhase(ArrayList<AwardType> awardTypeList) {
        if (awardTypeList.isEmpty()) {
            return null;
        }
        for (TaskPhaseConfig phase : awardTypeList.get(0).getTaskPhaseObjList()) {
            if (!phase.isComplete()) {
                return phase;
            }
        }
        return null;
    }
}
