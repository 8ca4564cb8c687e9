/*
 * Registers the four components of the account-change flow with the business control base, in list
 * order, and defines no state machine.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.changeAccount.control;

import com.frame.boostsdk.business.controller.base.frame.BusinessControlFactoryBase;

public class ChangeAccountControl extends BusinessControlFactoryBase {
    @Override
    protected void registerStateMachine() {
    }


    @Override
    protected void register() {

        componentObjList.add(new ChangeAccountPopHandle());
        componentObjList.add(new AccountVerifyHandle());
        componentObjList.add(new AccountVerifyPopHandle());
        componentObjList.add(new SyncChangeAccountVerifyHandle());
    }


}
