/*
 * Registers the record page handler, SyncUserAllOrder and SyncTxTotalOrder as components, in that
 * order; no state machine is registered.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.withdrawalRecord.control;

import com.frame.boostsdk.business.controller.base.frame.BusinessControlFactoryBase;

public class WithdrawalRecordControl extends BusinessControlFactoryBase {
	@Override
	protected void registerStateMachine() {
		

	}

	@Override
	protected void register() {
		componentObjList.add(new WithdrawalRecordBzHandle());
		
		componentObjList.add(new SyncUserAllOrder());
		
		componentObjList.add(new SyncTxTotalOrder());
	}
	

}
