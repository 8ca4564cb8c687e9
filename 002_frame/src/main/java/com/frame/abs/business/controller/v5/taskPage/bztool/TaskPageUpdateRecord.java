package com.frame.abs.business.controller.v5.taskPage.bztool;

import com.frame.abs.business.model.BusinessModelBase;

/**
 * Which task lists wait for a refresh (model "TaskPageUpdateRecord"): set when a task is finished or the
 * card changes, cleared when BelreDexTool refreshes that list.
 */
public class TaskPageUpdateRecord extends BusinessModelBase {
	public static final String objKey = "TaskPageUpdateRecord";

	protected boolean isAuditListUpdate = false;
	protected boolean isAppListUpdate = false;
	protected boolean isGameListUpdate = false;

	public boolean isAuditListUpdate() {
		return isAuditListUpdate;
	}

	public void setAuditListUpdate(boolean isUpdate) {
		isAuditListUpdate = isUpdate;
	}

	public boolean isAppListUpdate() {
		return isAppListUpdate;
	}

	public void setAppListUpdate(boolean isUpdate) {
		isAppListUpdate = isUpdate;
	}

	public boolean isGameListUpdate() {
		return isGameListUpdate;
	}

	public void setGameListUpdate(boolean isUpdate) {
		isGameListUpdate = isUpdate;
	}

	//marks the list of one task type ("audit", "appprogram", "game") refreshed or not
	public void setListUpdate(String objTypeKey, boolean isUpdate) {
		switch (objTypeKey) {
			case "audit":
				setAuditListUpdate(isUpdate);
				break;
			case "appprogram":
				setAppListUpdate(isUpdate);
				break;
			case "game":
				setGameListUpdate(isUpdate);
				break;
			default:
				break;
		}
	}
}
