package com.frame.abs.business.controller.v5.belredex.helper.component;

import com.frame.abs.business.controller.v4.frame.ComponentBase;
import com.frame.abs.business.controller.v5.belredex.bztool.BelreDexTool;
import com.frame.abs.frame.base.Factoray;

/**
 * The task SDK's answers to BelreDexTool's requests, as they come on the app's bus: the syncs of a
 * task-top round ("…SyncCompleteMsg" to the round's id cards) and the recommended task
 * ("ActiveRecommendCompleteMsg").
 */
public class BelreDexReplyHandle extends ComponentBase {

    @Override
    public boolean receiveMsg(String id, String msg, Object param) {
        BelreDexTool belreDexTool = Factoray.getInstance().getTool("BelreDexTool");
        if (id.startsWith(BelreDexTool.syncIdCard) && msg.endsWith("SyncCompleteMsg")) {
            belreDexTool.syncComplete(id, param);
            return true;
        }
        if (id.equals(BelreDexTool.recommendIdCard) && msg.equals("ActiveRecommendCompleteMsg")) {
            belreDexTool.recommendComplete(param);
            return true;
        }
        return false;
    }
}
