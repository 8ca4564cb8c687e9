package com.belredex.xqll.business.model.game.gameTaskManage;

import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskExecuteManageBase;

/**
 * The CPL game tasks (model "GameTaskConfigManage", objectTypeKey "game").
 */
public class GameTaskManage extends TaskExecuteManageBase {

    public GameTaskManage() {
        super("game");
        taskObjKeySuffix = "GameTaskInfo";
    }

    @Override
    protected TaskBase creatTask() {
        return new GameTaskInfo();
    }
}
