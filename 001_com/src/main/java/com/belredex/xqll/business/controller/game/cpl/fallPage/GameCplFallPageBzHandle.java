package com.belredex.xqll.business.controller.game.cpl.fallPage;

import com.belredex.xqll.business.controller.BusinessControlFactoryBase;
import com.belredex.xqll.business.controller.game.cpl.fallPage.helper.component.GameCPLStateMachineResultHandle;
import com.belredex.xqll.business.controller.game.cpl.fallPage.helper.component.GameCPLTaskDetailDataSyncHandle;
import com.belredex.xqll.business.controller.game.cpl.fallPage.helper.component.GameCPLGainTaskToTicketStatusSyncHandle;
import com.belredex.xqll.business.controller.game.cpl.fallPage.helper.component.GameCardInfoSyncHandle;
import com.belredex.xqll.business.controller.game.cpl.fallPage.helper.component.TaskOrderVerifySyncHandle;

/**
 * The CPL game task page (page id GameCplPageId).
 */
public class GameCplFallPageBzHandle extends BusinessControlFactoryBase {
    @Override
    protected void register() {
        componentObjList.add(new GameCPLStateMachineResultHandle());
        componentObjList.add(new GameCPLTaskDetailDataSyncHandle());
        componentObjList.add(new GameCPLGainTaskToTicketStatusSyncHandle());
        componentObjList.add(new GameCardInfoSyncHandle());
        componentObjList.add(new TaskOrderVerifySyncHandle());
    }

    @Override
    protected void registerStateMachine() {
    }
}
