/*
 * Registers the two WeChat login components, WeixinLoginHandle then SyncWeixinLogonHandle, in
 * componentObjList, and sets up no state machine.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.weixinLogin.control;

import com.frame.boostsdk.business.controller.base.frame.BusinessControlFactoryBase;

public class WeixinLoginControl extends BusinessControlFactoryBase{


    @Override
    protected void register() {
        componentObjList.add(new WeixinLoginHandle());
        componentObjList.add(new SyncWeixinLogonHandle());
    }

    @Override
    protected void registerStateMachine() {

    }


}
