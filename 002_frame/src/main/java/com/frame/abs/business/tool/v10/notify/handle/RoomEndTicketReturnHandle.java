package com.frame.abs.business.tool.v10.notify.handle;

import com.frame.abs.business.model.v10.notify.NotifyInfo;

/**
 * 圈子结束宝箱票返还通知：打开宝箱票页
 */
public class RoomEndTicketReturnHandle extends MessageHandleBase {

    @Override
    protected boolean isHandle(NotifyInfo notifyInfo) {
        return NotifyInfo.Type.ROOM_END_TICKET_RETURN.equals(notifyInfo.getType());
    }

    @Override
    protected void handle(NotifyInfo notifyInfo) {
        sendOpenMsg("GiftTicketPageOpenMsg", notifyInfo);
    }
}
