package com.belredex.xqll.business.controller.appprogram.cpl.fallPage.bztool;

import com.belredex.xqll.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.belredex.xqll.business.model.appprogram.appprogramTaskManage.AwardType;
import com.belredex.xqll.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.belredex.xqll.business.model.game.gameTaskManage.GameTaskInfo;
import com.belredex.xqll.business.tool.TaskFallPageOpenRecords;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.frame.base.ToolsObjectBase;

import java.util.ArrayList;

/**
 * The phase rows of one award type of the open CPL task, app or game (tool "CplTaskPhaseShowDataHandle").
 */
public class CPLTaskPhaseShowDataHandle extends ToolsObjectBase {

    //the award types of the open CPL task, empty for another task
    public static ArrayList<AwardType> getAwardTypeList() {
        Object task = ((TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords")).getTaskBase();
        if (task instanceof AppprogramTaskInfo) {
            return ((AppprogramTaskInfo) task).getAwardTypeObjList();
        }
        return task instanceof GameTaskInfo ? ((GameTaskInfo) task).getAwardTypeObjList() : new ArrayList<AwardType>();
    }

    //empty when the open task is no CPL task or has no award type with that key
    public ArrayList<CPLTaskPhaseShowData> creatPhaseShowDataList(String stairTypeKey) {
        ArrayList<CPLTaskPhaseShowData> list = new ArrayList<>();
        for (AwardType awardType : getAwardTypeList()) {
            if (awardType.getStairTypeKey().equals(stairTypeKey)) {
                for (TaskPhaseConfig phase : awardType.getTaskPhaseObjList()) {
                    list.add(new CPLTaskPhaseShowData(phase));
                }
            }
        }
        return list;
    }
}
