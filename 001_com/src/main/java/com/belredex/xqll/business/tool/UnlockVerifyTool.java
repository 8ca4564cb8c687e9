package com.belredex.xqll.business.tool;

import com.belredex.xqll.frame.base.ToolsObjectBase;

/**
 * Whether the user has unlocked bronze (铜牌) tasks; the server's task control says so.
 */
public class UnlockVerifyTool extends ToolsObjectBase {
    protected boolean isBronzeUnlock = false;

    public boolean isBronzeUnlock() {
        return isBronzeUnlock;
    }

    public void setBronzeUnlock(boolean bronzeUnlock) {
        isBronzeUnlock = bronzeUnlock;
    }
}
