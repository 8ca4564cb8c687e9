package com.belredex.xqll.business.controller.serviceProcess.networkExceptionResultManage;

import com.belredex.xqll.business.controller.BusinessControlFactoryBase;

// 网络异常处理结果控制中心

public class NetworkExceptionResultManage extends BusinessControlFactoryBase {

	/**
	 * Registers no components and no state machine, so network-error messages are handled only by
	 * components registered elsewhere.
	 */
	public NetworkExceptionResultManage() {
	}

	@Override
	protected void register() {

	}

	@Override
	protected void registerStateMachine() {

	}

}
