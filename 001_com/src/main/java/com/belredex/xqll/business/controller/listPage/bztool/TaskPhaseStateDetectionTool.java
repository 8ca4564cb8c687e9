package com.belredex.xqll.business.controller.listPage.bztool;

import com.belredex.xqll.business.model.general.cardInfo.CardInfo;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.frame.base.ToolsObjectBase;

/**
 * Whether the user's add-money card (CardInfo) applies to a phase.
 */
public class TaskPhaseStateDetectionTool extends ToolsObjectBase {

    //0 no card, 1 the card applies, 2 a bronze (铜牌) phase takes no card, 3 applies to an instant-withdrawal phase
    public int getPhaseCardState(boolean isMiaoTi, String phaseFlags) {
        if (((CardInfo) Factoray.getInstance().getModel("CardInfo")).getCardType() == 0) {
            return 0;
        }
        if (phaseFlags != null && phaseFlags.contains("铜牌")) {
            return 2;
        }
        return isMiaoTi ? 3 : 1;
    }
}
