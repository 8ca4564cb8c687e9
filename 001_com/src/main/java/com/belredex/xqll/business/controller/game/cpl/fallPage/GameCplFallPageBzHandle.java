package com.belredex.xqll.business.controller.game.cpl.fallPage;

import com.belredex.xqll.business.controller.BusinessControlFactoryBase;
import com.belredex.xqll.business.controller.appprogram.cpl.fallPage.helper.component.CPLFallPageButtonHandle;
import com.belredex.xqll.business.controller.game.cpl.fallPage.helper.component.GameCPLAwardProgressDataSyncHandle;
import com.belredex.xqll.business.controller.game.cpl.fallPage.helper.component.GameCPLFallPageAwardShowHandle;
import com.belredex.xqll.business.controller.game.cpl.fallPage.helper.component.GameCPLFallPageOpenHandle;
import com.belredex.xqll.business.controller.game.cpl.fallPage.helper.component.GameCPLStateMachineResultHandle;
import com.belredex.xqll.business.controller.game.cpl.fallPage.helper.component.GameCPLTaskDetailDataSyncHandle;
import com.belredex.xqll.business.controller.game.cpl.fallPage.helper.component.GameCPLGainTaskToTicketStatusSyncHandle;
import com.belredex.xqll.business.controller.game.cpl.fallPage.helper.component.GameCardInfoSyncHandle;
import com.belredex.xqll.business.controller.game.cpl.fallPage.helper.component.TaskOrderVerifySyncHandle;

/**
 * The CPL task page for a game task (page id GameCplPageId).
 */
public class GameCplFallPageBzHandle extends BusinessControlFactoryBase {
    @Override
    protected void register() {
        componentObjList.add(new GameCPLFallPageOpenHandle());
        componentObjList.add(new GameCPLStateMachineResultHandle());
        componentObjList.add(new GameCPLTaskDetailDataSyncHandle());
        componentObjList.add(new GameCPLGainTaskToTicketStatusSyncHandle());
        componentObjList.add(new GameCardInfoSyncHandle());
        componentObjList.add(new GameCPLAwardProgressDataSyncHandle());
        componentObjList.add(new TaskOrderVerifySyncHandle());
        componentObjList.add(new GameCPLFallPageAwardShowHandle());
        componentObjList.add(new CPLFallPageButtonHandle("GameCplPageId", "GameCplButtomInitMsg", "game"));
    }

    @Override
    protected void registerStateMachine() {
    }
}
