/*
 * Groups the platform-recommend flow: its register hook adds three components to the inherited
 * list, AwardListenHandle for starting and cancelling the server listen,
 * AwardMonitorCompleteHandle for the award-complete step and MonitorAwardResultHandle for the
 * monitor result. No state machine is set up.
 */
package com.belredex.xqll.business.controller.serviceProcess.platformRecommend;

import com.belredex.xqll.business.controller.BusinessControlFactoryBase;
import com.belredex.xqll.business.controller.serviceProcess.platformRecommend.helper.component.AwardListenHandle;
import com.belredex.xqll.business.controller.serviceProcess.platformRecommend.helper.component.AwardMonitorCompleteHandle;
import com.belredex.xqll.business.controller.serviceProcess.platformRecommend.helper.component.MonitorAwardResultHandle;

// 平台推荐专用,这是一个流程集合

//流程是经过触发点来处理的：开始与取消监听、奖励完成由下面的组件处理，奖励监测查询监听的结果

public class PlatformRecommendBzHandle extends BusinessControlFactoryBase {


	/**
	 * The flow runs through its trigger points; its two components take them.
	 */
	public PlatformRecommendBzHandle() {

	}

	@Override
	protected void registerStateMachine() {

	}

	@Override
	protected void register() {
		componentObjList.add(new AwardListenHandle());
		componentObjList.add(new AwardMonitorCompleteHandle());
		componentObjList.add(new MonitorAwardResultHandle());
	}
}
