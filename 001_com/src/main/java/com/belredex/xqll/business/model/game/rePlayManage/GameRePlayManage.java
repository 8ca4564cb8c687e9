package com.belredex.xqll.business.model.game.rePlayManage;

import com.belredex.xqll.business.model.general.rePlay.RePlayManageBase;

/**
 * The user's game task replays (model "GameMyReplayData").
 */
public class GameRePlayManage extends RePlayManageBase {
    public GameRePlayManage() {
        super("GameTaskStageManage");
    }
}
