package com.belredex.xqll.business.model.general.phaseReward;

import com.belredex.xqll.business.model.BusinessModelBase;

/**
 * Claiming a phase's reward (model "GainPhaseReward", SdkTaskController/gainPhaseReward); the
 * reply only says whether it was granted.
 */
public class GainPhaseReward extends BusinessModelBase {
    public GainPhaseReward() {
        serverRequestObjKey = "SdkTaskController";
        serverRequestMsgKey = "gainPhaseReward";
    }
}
