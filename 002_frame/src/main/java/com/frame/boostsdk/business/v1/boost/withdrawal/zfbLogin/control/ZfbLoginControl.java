/*
 * Registers the page handler and the upload handler that carry the bind flow into this
 * controller's component list, and sets up no state machine.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.zfbLogin.control;

import com.frame.boostsdk.business.controller.base.frame.BusinessControlFactoryBase;

public class ZfbLoginControl extends BusinessControlFactoryBase {
    @Override
    protected void register() {
        componentObjList.add(new ZfbLoginHandle());
        componentObjList.add(new SyncBindZfbInfoHandle());
    }

    @Override
    protected void registerStateMachine() {

    }
}
