package com.belredex.xqll.business.controller.listPage.bztool.game;

import com.belredex.xqll.business.controller.listPage.bztool.appprogram.AppprogramPhaseGetStateTool;
import com.belredex.xqll.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.belredex.xqll.business.model.game.gameTaskManage.GameTaskInfo;

/**
 * The phase of a CPL game task the user does now, found as for an app task.
 */
public class GamePhaseGetStateTool extends AppprogramPhaseGetStateTool {

    public TaskPhaseConfig getNowExecutePhase(GameTaskInfo taskInfo) {
        return getNowExecutePhase(taskInfo.getAwardTypeObjList());
    }
}
