package com.frame.abs.business.controller.v7.signInPage.helper.component;

import com.frame.abs.business.controller.v4.frame.ComponentBase;

/**
 * 签到推荐任务 列表处理: the tasks come from the belredex task SDK through the host's BelreDexTool, which is not
 * in the build yet; until then it takes no message.
 */
public class V7SignInTaskRecommendHandle extends ComponentBase {

    @Override
    public boolean receiveMsg(String id, String msg, Object param) {
        return false;
    }
}
