package com.belredex.xqll.business.model.appprogram.rePlayManage;

import com.belredex.xqll.business.model.general.rePlay.RePlayManageBase;

/**
 * The user's app task replays (model "AppprogramMyReplayData").
 */
public class AppprogramRePlayManage extends RePlayManageBase {
    public AppprogramRePlayManage() {
        super("AppprogramTaskStageManage");
    }
}
