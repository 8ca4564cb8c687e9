package com.belredex.xqll.business.model.audit.auditTaskManage;

import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * An audit (CPA) task: the common task fields and its phases ("phaseList"). A task listed
 * without phases (one to be claimed first) keeps those it has.
 */
public class AuditTaskInfo extends TaskBase {
    protected ArrayList<PhaseBase> phaseObjList = new ArrayList<>();

    @Override
    public void jsonToObj(JSONObject jsonItem) {
        super.jsonToObj(jsonItem);
        JSONArray phases = jsonItem.optJSONArray("phaseList");
        if (phases != null) {
            ArrayList<PhaseBase> list = new ArrayList<>();
            for (int i = 0; i < phases.length(); i++) {
                list.add(new PhaseBase(phases.optJSONObject(i)));
            }
            phaseObjList = list;
        }
    }

    public ArrayList<PhaseBase> getPhaseObjList() {
        return phaseObjList;
    }

    //null when the task has no phase with that key
    public PhaseBase getPhaseObj(String phaseObjKey) {
        for (PhaseBase phase : phaseObjList) {
            if (phase.getObjKey().equals(phaseObjKey)) {
                return phase;
            }
        }
        return null;
    }
}
