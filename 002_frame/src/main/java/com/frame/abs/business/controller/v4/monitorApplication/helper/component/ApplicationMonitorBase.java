package com.frame.abs.business.controller.v4.monitorApplication.helper.component;

import com.frame.abs.business.controller.v8.preRequest.helper.component.CustomApplicationMonitorBase;

/**
 * A monitor whose subclass sets its values itself (receiveObjKey, counts, idCard) in initData, which
 * each start calls again; the polling is CustomApplicationMonitorBase's.
 */
public abstract class ApplicationMonitorBase extends CustomApplicationMonitorBase {

	public ApplicationMonitorBase() {
		super("", 0, 0, 0);
	}

	@Override
	public abstract void initData();
}
