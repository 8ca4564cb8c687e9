/*
 * Registers the withdrawal page's three message components, the page handler and the apply and
 * list sync handlers, with the business-control base; registerStateMachine adds nothing.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.withdrawal.control;

import com.frame.boostsdk.business.controller.base.frame.BusinessControlFactoryBase;

/**
 * Describe:提现页管理器
 */
public class WithdrawalPageControl extends BusinessControlFactoryBase {

    @Override
    protected void register() {
        componentObjList.add(new WithdrawalPageBzHandle());
        componentObjList.add(new SyncWithdrawalApplyBzHandle());
        componentObjList.add(new SyncWithdrawalListDataBzHandle());
    }

    @Override
    protected void registerStateMachine() {

    }

}
