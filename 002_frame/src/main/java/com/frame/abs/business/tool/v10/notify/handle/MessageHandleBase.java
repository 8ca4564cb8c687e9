package com.frame.abs.business.tool.v10.notify.handle;

import com.frame.abs.business.model.v10.notify.NotifyInfo;
import com.frame.abs.frame.base.Factoray;

/**
 * One kind of notice: isHandle picks the notices of its type, handle leads to their page.
 */
public abstract class MessageHandleBase {

    public void start(NotifyInfo notifyInfo) {
        if (isHandle(notifyInfo)) {
            handle(notifyInfo);
        }
    }

    protected abstract boolean isHandle(NotifyInfo notifyInfo);

    protected abstract void handle(NotifyInfo notifyInfo);

    //opens the notice's page (of the larger app) with the notice as param, id = the notice's type
    protected void sendOpenMsg(String msg, NotifyInfo notifyInfo) {
        Factoray.getInstance().getMsgObject().sendMessage(msg, notifyInfo.getType(), "", notifyInfo);
    }
}
