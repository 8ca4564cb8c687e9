package com.frame.abs.business.tool.v10.notify.handle;

import com.frame.abs.business.model.v10.notify.NotifyInfo;

/**
 * 宝箱票通知：打开宝箱票页
 */
public class GiftTicketHandle extends MessageHandleBase {

    @Override
    protected boolean isHandle(NotifyInfo notifyInfo) {
        return NotifyInfo.Type.GIFT_TICKET.equals(notifyInfo.getType());
    }

    @Override
    protected void handle(NotifyInfo notifyInfo) {
        sendOpenMsg("GiftTicketPageOpenMsg", notifyInfo);
    }
}
