package com.frame.abs.business.controller.v4.monitorApplication;

import com.frame.abs.business.controller.v4.frame.BusinessControlFactoryBase;
import com.frame.abs.business.controller.v4.monitorApplication.helper.component.MonitorTaskCompleteHandle;

/**
 * The monitors "MonitorApplicationStart" starts: the reward of the user's finished tasks.
 */
public class MonitorApplicationBzHandle extends BusinessControlFactoryBase {

	@Override
	protected void register() {
		componentObjList.add(new MonitorTaskCompleteHandle());
	}

	@Override
	protected void registerStateMachine() {
	}
}
