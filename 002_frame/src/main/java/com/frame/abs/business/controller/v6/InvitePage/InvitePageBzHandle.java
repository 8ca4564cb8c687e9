package com.frame.abs.business.controller.v6.InvitePage;

import com.frame.abs.business.controller.v4.frame.BusinessControlFactoryBase;
import com.frame.abs.business.controller.v6.InvitePage.helper.component.SuperSchemePageHandle;

/**
 * 邀请页业务处理器
 */
public class InvitePageBzHandle extends BusinessControlFactoryBase {

    @Override
    protected void register() {
        // 达人方案页
        this.componentObjList.add(new SuperSchemePageHandle());
    }

    @Override
    protected void registerStateMachine() {
    }
}
