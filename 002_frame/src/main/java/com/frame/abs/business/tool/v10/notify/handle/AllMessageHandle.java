package com.frame.abs.business.tool.v10.notify.handle;

import com.frame.abs.business.model.v10.notify.NotifyInfo;

/**
 * 全部通知：打开通知页
 */
public class AllMessageHandle extends MessageHandleBase {

    @Override
    protected boolean isHandle(NotifyInfo notifyInfo) {
        return NotifyInfo.Type.ALL.equals(notifyInfo.getType());
    }

    @Override
    protected void handle(NotifyInfo notifyInfo) {
        sendOpenMsg("NotifyPageOpenMsg", notifyInfo);
    }
}
