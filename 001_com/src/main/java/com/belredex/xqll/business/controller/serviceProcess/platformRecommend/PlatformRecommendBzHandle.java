package com.belredex.xqll.business.controller.serviceProcess.platformRecommend;

import com.belredex.xqll.business.controller.BusinessControlFactoryBase;

// 平台推荐专用,这是一个流程集合

//流程是经过触发点来处理的；主控中心保留，只是为了保留，里面什么都不放

public class PlatformRecommendBzHandle extends BusinessControlFactoryBase {


	/**
	 * Left empty on purpose: this flow runs through trigger points, so nothing is registered here.
	 */
	public PlatformRecommendBzHandle() {

	}

	@Override
	protected void registerStateMachine() {

	}

	@Override
	protected void register() {

	}
}
