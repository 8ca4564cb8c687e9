package com.belredex.xqll.business.controller.appprogram.cpl.fallPage.bztool;

import com.belredex.xqll.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.belredex.xqll.business.model.appprogram.appprogramTaskManage.AwardType;
import com.belredex.xqll.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.belredex.xqll.business.tool.TaskFallPageOpenRecords;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.frame.base.ToolsObjectBase;

import java.util.ArrayList;

/**
 * The phase rows of one award type of the open CPL app task (tool "CplTaskPhaseShowDataHandle").
 */
public class CPLTaskPhaseShowDataHandle extends ToolsObjectBase {

    //empty when the open task is no CPL app task or has no award type with that key
    public ArrayList<CPLTaskPhaseShowData> creatPhaseShowDataList(String stairTypeKey) {
        ArrayList<CPLTaskPhaseShowData> list = new ArrayList<>();
        Object task = ((TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords")).getTaskBase();
        if (!(task instanceof AppprogramTaskInfo)) {
            return list;
        }
        for (AwardType awardType : ((AppprogramTaskInfo) task).getAwardTypeObjList()) {
            if (awardType.getStairTypeKey().equals(stairTypeKey)) {
                for (TaskPhaseConfig phase : awardType.getTaskPhaseObjList()) {
                    list.add(new CPLTaskPhaseShowData(phase));
                }
            }
        }
        return list;
    }
}
