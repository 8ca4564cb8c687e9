/*
 * Starts a "TaskControlManage" download through the shared DataSynchronizer and reports its
 * outcome on the main channel. A "TaskControlSyncMsg" map supplies "idCard". That id is stored,
 * then used as the sync key, with an empty parameter map. Results arriving under that id as sender
 * become "TaskControlSyncCompleteMsg", with 0 for success and 1 for failure.
 */
package com.belredex.xqll.business.controller.dataSync.helper.component.main;

import com.belredex.xqll.MsgBridgingTool;
import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.business.model.tool.DataSynchronizer;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class TaskControlSyncHandle extends ComponentBase {
	
	/**
	 * Resolved once per instance and shared by both result handlers.
	 */
	protected MsgBridgingTool msgBridgingTool = (MsgBridgingTool)Factoray.getInstance().getTool("MsgBridgingTool");
	
	/** 同步标识，用于匹配同步结果消息 */
	protected String idCard = "";
	
	@Override
	public boolean receiveMsg(String frontName, String messageName,
			Object params) {
		
		// Result messages are checked first; the start handler sees only messages neither result
		// handler claims.
		boolean isDo = downloadGetSucMsgHandle(frontName, messageName, params);
		if (!isDo) {
			isDo = downloadGetFailMsgHandle(frontName, messageName, params);
		}
		if (!isDo) {
			isDo = startSyncHandle(frontName, messageName, params);
		}
		return isDo;
	}
	
	protected boolean startSyncHandle(String frontName, String messageName,
			Object params) {
		boolean isDo = false;
		// Only the message name is checked; the sender is not.
		if (messageName.equals("TaskControlSyncMsg")) {
			isDo = true;
			try {
				HashMap mgsHash = (HashMap) ((ControlMsgParam)params).getParam();
				
				String id =  (String) mgsHash.get("idCard");
				// The id is stored before the sync starts, so the result handlers can match a
				// result delivered while startSyn runs.
				idCard = id;
				
				DataSynchronizer dataSyn = (DataSynchronizer) Factoray.getInstance().getTool("DataSynchronizer");
				// No extra parameters are sent for this object type.
				dataSyn.startSyn("TaskControlManage", "download", id, new HashMap<>());
			} catch (Exception e) {
			}
		}
		return isDo;
	}
	
	protected boolean downloadGetSucMsgHandle(String frontName, String messageName, Object params) {
		
		boolean isDo = false;
		// Results count only when the sender equals the stored id; "" until the first start.
		if (frontName.equals(idCard) && messageName.equals("DataSynchronizerDowload")){
			isDo = true;
			msgBridgingTool.sendMainMsg("TaskControlSyncCompleteMsg", idCard, 0);
		} 
		return isDo;
	}
	
	protected boolean downloadGetFailMsgHandle(String frontName, String messageName, Object params) {
		boolean isDo = false;
		if (frontName.equals(idCard) && messageName.equals("DataSynchronizerDowloadFail")){
			msgBridgingTool.sendMainMsg("TaskControlSyncCompleteMsg", idCard, 1);
			isDo = true;
		} 
		return isDo;
	}

}
