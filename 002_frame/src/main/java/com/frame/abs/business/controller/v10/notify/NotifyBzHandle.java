package com.frame.abs.business.controller.v10.notify;

import com.frame.abs.business.controller.v10.notify.helper.component.NotifyListenSyncHandle;
import com.frame.abs.business.controller.v4.frame.BusinessControlFactoryBase;

/**
 * 通知业务处理器
 */
public class NotifyBzHandle extends BusinessControlFactoryBase {

    @Override
    protected void register() {
        // 回到应用时获取通知并按类型跳转
        this.componentObjList.add(new NotifyListenSyncHandle());
    }

    @Override
    protected void registerStateMachine() {
    }
}
