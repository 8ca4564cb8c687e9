/*
 * Sets up the network-error result flow: its register hook puts one
 * NetworkExceptionResultPageHandle into the inherited component list, and that component both
 * opens the error page and handles its reload button.
 */
package com.belredex.xqll.business.controller.serviceProcess.networkExceptionResultManage;

import com.belredex.xqll.business.controller.BusinessControlFactoryBase;
import com.belredex.xqll.business.controller.serviceProcess.networkExceptionResultManage.helper.component.NetworkExceptionResultPageHandle;

// 网络异常处理结果控制中心

public class NetworkExceptionResultManage extends BusinessControlFactoryBase {

	/**
	 * Registers the network error page's component; there is no state machine.
	 */
	public NetworkExceptionResultManage() {
	}

	@Override
	protected void register() {
		componentObjList.add(new NetworkExceptionResultPageHandle());
	}

	@Override
	protected void registerStateMachine() {

	}

}
