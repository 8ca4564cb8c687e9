/*
 * Registers the two components that handle real-name authentication messages, the page handler and
 * the upload synchronizer. No state machine is set up.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.realNameAuth.control;

import com.frame.boostsdk.business.controller.base.frame.BusinessControlFactoryBase;

public class RealNameAuthControl extends BusinessControlFactoryBase {
    /**
     * 初始化组件对象
     */
    @Override
    protected void register() {
        componentObjList.add(new RealNameAuthHandle());
        componentObjList.add(new SyncRealNameBzHandle());

    }

    /**
     * 初始化状态机
     */
    @Override
    protected void registerStateMachine() {
    }
}
