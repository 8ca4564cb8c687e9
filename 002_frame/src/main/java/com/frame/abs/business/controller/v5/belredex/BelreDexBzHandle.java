package com.frame.abs.business.controller.v5.belredex;

import com.frame.abs.business.controller.v4.frame.BusinessControlFactoryBase;
import com.frame.abs.business.controller.v5.belredex.helper.component.BelreDexReplyHandle;
import com.frame.abs.business.controller.v5.belredex.helper.component.BelreDexTaskCompleteHandle;
import com.frame.abs.business.controller.v5.belredex.helper.component.CardPackHandle;

/**
 * The task SDK's side of the app: finished tasks and their award popup, the SDK's answers to
 * BelreDexTool, and the card pack's answers.
 */
public class BelreDexBzHandle extends BusinessControlFactoryBase {

    @Override
    protected void register() {
        componentObjList.add(new BelreDexTaskCompleteHandle());
        componentObjList.add(new BelreDexReplyHandle());
        componentObjList.add(new CardPackHandle());
    }

    @Override
    protected void registerStateMachine() {
    }
}
