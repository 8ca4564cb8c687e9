package com.frame.abs.business.controller.v4.lateralbooting;

import com.frame.abs.business.controller.v4.frame.BusinessControlFactoryBase;
import com.frame.abs.business.controller.v4.lateralbooting.helper.component.ContentShowAreaHandle;
import com.frame.abs.business.controller.v4.lateralbooting.helper.component.PageHandle;
import com.frame.abs.business.controller.v4.lateralbooting.helper.component.StateDescHandle;
import com.frame.abs.business.controller.v4.lateralbooting.helper.component.TabOptionHandle;

/**
 * The lateral guide "横向引导弹窗": its opening, its state line, its tabs and buttons, and the recommended task
 * it shows.
 */
public class LateralBootingBzHandle extends BusinessControlFactoryBase {

	@Override
	protected void register() {
		componentObjList.add(new PageHandle());
		componentObjList.add(new StateDescHandle());
		componentObjList.add(new ContentShowAreaHandle());
		componentObjList.add(new TabOptionHandle());
	}

	@Override
	protected void registerStateMachine() {
	}
}
