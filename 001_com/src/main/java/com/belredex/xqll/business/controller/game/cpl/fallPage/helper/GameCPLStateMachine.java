package com.belredex.xqll.business.controller.game.cpl.fallPage.helper;

import com.belredex.xqll.business.controller.StateMachineBase;
import com.belredex.xqll.frame.base.Factoray;

/**
 * The CPL game task page's loads (tool "TSMGameCplStateMachine").
 * Complete: (GameCplPageId, GameCplStateMachineCompleteMsg); failed: (GameCplPageId, GameCplStateMachineFailMsg).
 */
public class GameCPLStateMachine extends StateMachineBase {
    public static class Flags {
        public static final String GameCPLGainTaskToTicketStatusSyncHandle = "GameCPLGainTaskToTicketStatusSyncHandle";
        public static final String GameCPLTaskDetailDataSyncHandle = "GameCPLTaskDetailDataSyncHandle";
        public static final String GameCardInfoSyncHandle = "GameCardInfoSyncHandle";
        public static final String TaskOrderVerifySyncHandle = "TaskOrderVerifySyncHandle";
    }

    @Override
    protected void register() {
        addFlags(Flags.GameCPLGainTaskToTicketStatusSyncHandle, Flags.GameCPLTaskDetailDataSyncHandle, Flags.GameCardInfoSyncHandle, Flags.TaskOrderVerifySyncHandle);
    }

    @Override
    protected void completeHandle() {
        Factoray.getInstance().getMsgObject().sendMessage("GameCplStateMachineCompleteMsg", "GameCplPageId", "", "");
    }

    @Override
    protected void failedHandle() {
        Factoray.getInstance().getMsgObject().sendMessage("GameCplStateMachineFailMsg", "GameCplPageId", "", "");
    }
}
