package com.frame.abs.business.controller.v8;

import com.frame.abs.business.controller.v4.frame.BusinessControlFactoryBase;
import com.frame.abs.business.controller.v8.helper.component.FirstPageOpenHandle;
import com.frame.abs.business.controller.v8.helper.component.UserDataSyncHandle;
import com.frame.abs.business.controller.v8.helper.component.WeChatLoginHandle;

/**
 * The modules the start module calls on: the WeChat login, the main user data, and the first page
 * once the start is complete.
 */
public class V8ModuleBzHandle extends BusinessControlFactoryBase {

	@Override
	protected void register() {
		componentObjList.add(new WeChatLoginHandle());
		componentObjList.add(new UserDataSyncHandle());
		componentObjList.add(new FirstPageOpenHandle());
	}

	@Override
	protected void registerStateMachine() {
	}
}
