/*
 * Starts one user-progress download for the "appprogram" object type and reports its outcome on
 * the main message channel. An "AppTaskProgressSyncMsg" carries a String sync id. That id is
 * stored in idCard, and an "HttpApiStartDownload" request is sent, built from the id and the
 * current media keys. Later download result messages whose sender name equals idCard become
 * "AppTaskProgressSyncCompleteMsg", with status 0 for success or 1 for failure. Only one id is
 * held, so each new start replaces the id that results are matched against.
 */
package com.belredex.xqll.business.controller.dataSync.helper.component.main;

import com.belredex.xqll.MsgBridgingTool;
import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.business.model.general.mediaInfo.MediaInfoManage;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class AppProgressTaskSyncHandle extends ComponentBase {
	
	/**
	 * Looked up from the factory once, when the instance is created, and reused for every
	 * completion message.
	 */
	protected MsgBridgingTool msgBridgingTool = (MsgBridgingTool)Factoray.getInstance().getTool("MsgBridgingTool");
	
	/** 同步标识，用于匹配同步结果消息 */
	protected String idCard = "";
	
	@Override
	public boolean receiveMsg(String frontName, String messageName,
			Object params) {
		
		// Tried in turn until one handler claims the message; the returned flag tells the caller
		// whether this component consumed it.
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
		// Matched on the message name alone, so any sender can start a sync.
		if (messageName.equals("AppTaskProgressSyncMsg")) {
			isDo = true;
			try {
				// params must be a String. Otherwise the ClassCastException is swallowed, no
				// request goes out, and the message still counts as handled.
				idCard = (String) params;
				sendAppprogramCpaUserProgressDataSyncMsg();
			} catch (Exception e) {
			}
		}
		return isDo;
	}
	
	protected boolean downloadGetSucMsgHandle(String frontName, String messageName, Object params) {
		
		boolean isDo = false;
		// Before any start, idCard is still the empty string, so only a sender named "" would
		// match here.
		if (frontName.equals(idCard) && messageName.equals("DataSynchronizerDowload")){
			isDo = true;
			msgBridgingTool.sendMainMsg("AppTaskProgressSyncCompleteMsg", idCard, 0);
		} 
		return isDo;
	}
	
	protected boolean downloadGetFailMsgHandle(String frontName, String messageName, Object params) {
		boolean isDo = false;
		if (frontName.equals(idCard) && messageName.equals("DataSynchronizerDowloadFail")){
			msgBridgingTool.sendMainMsg("AppTaskProgressSyncCompleteMsg", idCard, 1);
			isDo = true;
		} 
		return isDo;
	}
	
	public void sendAppprogramCpaUserProgressDataSyncMsg() {
		ControlMsgParam controlMsgParam = new ControlMsgParam();
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		MediaInfoManage media = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
		
		params.put("idCard", idCard);
		params.put("objectTypeKey", "appprogram");
		// Media and app keys are read from the shared MediaInfoManage model each time a request is
		// built.
		params.put("mediaKey", media.getMediaKey());
		params.put("mediaProductID", media.getAppKey());
		
		controlMsgParam.setParam(params);
		
		Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiApprogramUserProgressTaskDataSync", "", controlMsgParam);
	}
	
	

}
