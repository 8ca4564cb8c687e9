package com.frame.abs.business.controller.v7.signInPage.helper.component;

import com.frame.abs.business.controller.v4.frame.ComponentBase;

/**
 * 任务合规 任务列表 Handle: the tasks come from the belredex task SDK through the host's BelreDexTool, which is not
 * in the build yet; until then it takes no message.
 */
public class V7SignInTaskComplianceListHandle extends ComponentBase {

    @Override
    public boolean receiveMsg(String id, String msg, Object param) {
        return false;
    }
}
