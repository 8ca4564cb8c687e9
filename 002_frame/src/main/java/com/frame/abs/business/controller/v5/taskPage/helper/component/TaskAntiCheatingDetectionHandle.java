package com.frame.abs.business.controller.v5.taskPage.helper.component;

import com.belredex.xqll.BelreDexSDK;
import com.frame.abs.business.controller.v4.frame.ComponentBase;

/**
 * The task page's anti-cheating check: each sync round of the page ("TaskPageSyncStartMsg") reports the
 * apps on the device to the task SDK's server again (BelreDexSDK.installAntiCheatingUpload), which then
 * refuses the tasks of apps the device has had.
 */
public class TaskAntiCheatingDetectionHandle extends ComponentBase {

	@Override
	public boolean receiveMsg(String id, String msg, Object param) {
		if (!msg.equals("TaskPageSyncStartMsg")) {
			return false;
		}
		BelreDexSDK.getInstance().installAntiCheatingUpload();
		return true;
	}
}
