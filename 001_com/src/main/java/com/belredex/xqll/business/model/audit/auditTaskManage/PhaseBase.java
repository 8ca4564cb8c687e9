package com.belredex.xqll.business.model.audit.auditTaskManage;

import org.json.JSONObject;

/**
 * One phase of an audit task with the user's state the server gives: phaseState (0 cooling, 1 can
 * start, 2 playing, 3 can start again, 4 auditing, 5 done, 6 invalid, 7 audit failed - upload again,
 * 8 audit failed), the cool-down left in seconds and the audit texts.
 */
public class PhaseBase {
    protected String objKey = "";
    protected String phaseFlags = "";
    protected String phaseEntryType = ""; //"personal": the user enters the phase alone
    protected int phaseState = 6;
    protected long coolTime = 0;
    protected String auditTips = "";
    protected String auditFailDes = "";

    public PhaseBase(JSONObject json) {
        objKey = json.optString("objKey");
        phaseFlags = json.optString("phaseFlags");
        phaseEntryType = json.optString("phaseEntryType");
        phaseState = json.optInt("phaseState", 6);
        coolTime = json.optLong("coolTime");
        auditTips = json.optString("auditTips");
        auditFailDes = json.optString("auditFailDes");
    }

    public String getObjKey() {
        return objKey;
    }

    public String getPhaseFlags() {
        return phaseFlags;
    }

    public String getPhaseEntryType() {
        return phaseEntryType;
    }

    public int getPhaseState() {
        return phaseState;
    }

    public long getCoolTime() {
        return coolTime;
    }

    public String getAuditTips() {
        return auditTips;
    }

    public String getAuditFailDes() {
        return auditFailDes;
    }
}
