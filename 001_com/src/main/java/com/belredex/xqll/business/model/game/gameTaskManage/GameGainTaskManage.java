package com.belredex.xqll.business.model.game.gameTaskManage;

import com.belredex.xqll.business.model.BusinessModelBase;

/**
 * Model "GameGainTaskConfigManage", which AllTaskExecuteManage/AllTypes hold beside the task lists. Which tasks must be
 * claimed first comes with each task ("isGainTask" in the task lists), so it holds no data of its own.
 */
public class GameGainTaskManage extends BusinessModelBase {
}
