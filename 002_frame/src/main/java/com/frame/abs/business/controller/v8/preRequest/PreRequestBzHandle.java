package com.frame.abs.business.controller.v8.preRequest;

import com.frame.abs.business.controller.v4.frame.BusinessControlFactoryBase;
import com.frame.abs.business.controller.v8.preRequest.helper.component.MonitorToAccountHandle;

/**
 * The monitor of the reward reaching the user's balance: started by "MonitorApplicationStart" addressed to
 * "monitorToAccountHandle", ten polls five seconds apart while the balance stays under the smallest
 * withdrawal.
 */
public class PreRequestBzHandle extends BusinessControlFactoryBase {

	@Override
	protected void register() {
		componentObjList.add(new MonitorToAccountHandle("monitorToAccountHandle", 10, 5000, 5000));
	}

	@Override
	protected void registerStateMachine() {
	}
}
