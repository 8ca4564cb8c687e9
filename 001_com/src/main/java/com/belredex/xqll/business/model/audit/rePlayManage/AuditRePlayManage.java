package com.belredex.xqll.business.model.audit.rePlayManage;

import com.belredex.xqll.business.model.general.rePlay.RePlayManageBase;

/**
 * The user's audit task replays (model "MyReplayData").
 */
public class AuditRePlayManage extends RePlayManageBase {
    public AuditRePlayManage() {
        super("TaskStageManage");
    }
}
