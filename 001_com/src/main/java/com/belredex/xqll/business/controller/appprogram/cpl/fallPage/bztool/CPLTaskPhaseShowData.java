package com.belredex.xqll.business.controller.appprogram.cpl.fallPage.bztool;

import com.belredex.xqll.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;

/**
 * One row of a CPL task page's phase list: the phase, whether the user still has it to do (state 1)
 * or has reached it (state 2), and whether the user's card can be used on it.
 */
public class CPLTaskPhaseShowData {
    protected TaskPhaseConfig phase;
    protected boolean isCanUseCard = false;

    public CPLTaskPhaseShowData(TaskPhaseConfig phase) {
        this.phase = phase;
    }

    public int getState() {
        return phase.isComplete() ? 2 : 1;
    }

    public String getObjKey() {
        return phase.getObjKey();
    }

    //an instant-withdrawal (秒提) phase
    public boolean isMiaoTi() {
        return phase.getPhaseFlags().contains("秒提");
    }

    public String getPhaseFlags() {
        return phase.getPhaseFlags();
    }

    public String getUserPhaseMoney() {
        return phase.getUserPhaseMoney();
    }

    public boolean isCanUseCard() {
        return isCanUseCard;
    }

    public void setCanUseCard(boolean canUseCard) {
        isCanUseCard = canUseCard;
    }
}
