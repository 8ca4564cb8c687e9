package com.frame.abs.business.tool.v10.notify.handle;

import com.frame.abs.business.model.v10.notify.NotifyInfo;

/**
 * 新增粉丝通知：打开粉丝页
 */
public class NewFansInfoHandle extends MessageHandleBase {

    @Override
    protected boolean isHandle(NotifyInfo notifyInfo) {
        return NotifyInfo.Type.NEW_FANS_INFO.equals(notifyInfo.getType());
    }

    @Override
    protected void handle(NotifyInfo notifyInfo) {
        sendOpenMsg("NewFansPageOpenMsg", notifyInfo);
    }
}
