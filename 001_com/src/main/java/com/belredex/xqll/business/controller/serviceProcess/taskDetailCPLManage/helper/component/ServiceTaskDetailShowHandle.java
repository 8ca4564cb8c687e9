package com.belredex.xqll.business.controller.serviceProcess.taskDetailCPLManage.helper.component;

import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.tool.TaskFallPageOpenRecords;
import com.belredex.xqll.frame.base.Factoray;

/**
 * Shows the open task's detail in the service flow ((ControllTaskDetailMsg, MsgShowTaskDetailMsg),
 * which the network error page's reload button sends): for a CPL task its page's data load again
 * ((ControllCPLPage, AppprogramCplDownloadSyncDataMsg)).
 */
public class ServiceTaskDetailShowHandle extends ComponentBase {

	@Override
	public boolean receiveMsg(String controllName, String msgName, Object objectParam) {
		if (!controllName.equals("ControllTaskDetailMsg") || !msgName.equals("MsgShowTaskDetailMsg")) {
			return false;
		}
		TaskBase taskBase = ((TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords")).getTaskBase();
		if (taskBase != null && (taskBase.getObjTypeKey().equals("appprogram") || taskBase.getObjTypeKey().equals("game"))) {
			Factoray.getInstance().getMsgObject().sendMessage("AppprogramCplDownloadSyncDataMsg", "ControllCPLPage", "", "");
		}
		return true;
	}
}
