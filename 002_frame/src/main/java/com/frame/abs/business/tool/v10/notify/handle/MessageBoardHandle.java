package com.frame.abs.business.tool.v10.notify.handle;

import com.frame.abs.business.model.v10.notify.NotifyInfo;

/**
 * 留言通知：打开留言页
 */
public class MessageBoardHandle extends MessageHandleBase {

    @Override
    protected boolean isHandle(NotifyInfo notifyInfo) {
        return NotifyInfo.Type.MESSAGE_BOARD.equals(notifyInfo.getType());
    }

    @Override
    protected void handle(NotifyInfo notifyInfo) {
        sendOpenMsg("MessageBoardPageOpenMsg", notifyInfo);
    }
}
