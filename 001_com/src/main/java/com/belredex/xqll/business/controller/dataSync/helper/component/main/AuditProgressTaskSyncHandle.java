/*
 * Starts one user-progress download for the "audit" object type and reports its outcome on the
 * main message channel. An "AuditTaskProgressSyncMsg" carries a String sync id. That id is kept in
 * idCard, and an "HttpApiStartDownload" request named "HttpApiUserProgressTaskDataSync" is sent.
 * Later download results whose sender name equals idCard become
 * "AuditTaskProgressSyncCompleteMsg", with 0 for success and 1 for failure. Only the latest id is
 * remembered, so overlapping syncs share one matching slot.
 */
package com.belredex.xqll.business.controller.dataSync.helper.component.main;

import com.belredex.xqll.MsgBridgingTool;
import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.business.model.general.mediaInfo.MediaInfoManage;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class AuditProgressTaskSyncHandle extends ComponentBase {
	
	/**
	 * Resolved once per instance from the factory; both result handlers send through it.
	 */
	protected MsgBridgingTool msgBridgingTool = (MsgBridgingTool)Factoray.getInstance().getTool("MsgBridgingTool");
	
	/** 同步标识，用于匹配同步结果消息 */
	protected String idCard = "";
	
	@Override
	public boolean receiveMsg(String frontName, String messageName,
			Object params) {
		
		// Result handlers are checked first; the start handler runs only if neither claims the
		// message.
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
		// No sender check is made; the message name alone starts a sync.
		if (messageName.equals("AuditTaskProgressSyncMsg")) {
			isDo = true;
			try {
				// A non-String payload throws here and is silently dropped, but isDo is already
				// true, so the message is reported as handled.
				idCard = (String) params;
				sendAuditCpaUserProgressDataSyncMsg();
			} catch (Exception e) {
			}
		}
		return isDo;
	}
	
	protected boolean downloadGetSucMsgHandle(String frontName, String messageName, Object params) {
		
		boolean isDo = false;
		// The sender name must equal the stored id, which keeps results from other syncs from
		// being reported under this one.
		if (frontName.equals(idCard) && messageName.equals("DataSynchronizerDowload")){
			isDo = true;
			msgBridgingTool.sendMainMsg("AuditTaskProgressSyncCompleteMsg", idCard, 0);
		} 
		return isDo;
	}
	
	protected boolean downloadGetFailMsgHandle(String frontName, String messageName, Object params) {
		boolean isDo = false;
		if (frontName.equals(idCard) && messageName.equals("DataSynchronizerDowloadFail")){
			msgBridgingTool.sendMainMsg("AuditTaskProgressSyncCompleteMsg", idCard, 1);
			isDo = true;
		} 
		return isDo;
	}
	
	public void sendAuditCpaUserProgressDataSyncMsg() {
		ControlMsgParam controlMsgParam = new ControlMsgParam();
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		MediaInfoManage media = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
		
		params.put("idCard", idCard);
		// The object type is fixed to "audit"; the rest of the map mirrors the other progress
		// handlers.
		params.put("objectTypeKey", "audit");
		params.put("mediaKey", media.getMediaKey());
		params.put("mediaProductID", media.getAppKey());
		
		controlMsgParam.setParam(params);
		
		Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiUserProgressTaskDataSync", "", controlMsgParam);
	}
	
	

}
