/*
 * Starts one user-progress download for the "game" object type and reports its outcome on the main
 * message channel. A "GameTaskProgressSyncMsg" carries a String sync id. That id is stored, and an
 * "HttpApiStartDownload" request named "HttpApiGameUserProgressTaskDataSync" is sent. Later
 * download results whose sender name equals that id become "GameTaskProgressSyncCompleteMsg", with
 * 0 for success and 1 for failure. The single idCard field ties each result to the latest start.
 */
package com.belredex.xqll.business.controller.dataSync.helper.component.main;

import com.belredex.xqll.MsgBridgingTool;
import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.business.model.general.mediaInfo.MediaInfoManage;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class GameProgressTaskSyncHandle extends ComponentBase {
	
	/**
	 * Fetched from the factory once, at construction, and used by both result handlers.
	 */
	protected MsgBridgingTool msgBridgingTool = (MsgBridgingTool)Factoray.getInstance().getTool("MsgBridgingTool");
	
	/** 同步标识，用于匹配同步结果消息 */
	protected String idCard = "";
	
	@Override
	public boolean receiveMsg(String frontName, String messageName,
			Object params) {
		
		// The three handlers are tried in order, and the first that claims the message stops the
		// chain.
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
		// Only the message name is checked, so any sender can start the sync.
		if (messageName.equals("GameTaskProgressSyncMsg")) {
			isDo = true;
			try {
				// A non-String payload is swallowed silently; the message still counts as handled
				// and nothing is sent.
				idCard = (String) params;
				sendAppprogramCpaUserProgressDataSyncMsg();
			} catch (Exception e) {
			}
		}
		return isDo;
	}
	
	protected boolean downloadGetSucMsgHandle(String frontName, String messageName, Object params) {
		
		boolean isDo = false;
		// Until a start arrives, idCard is "", so results from other senders are ignored.
		if (frontName.equals(idCard) && messageName.equals("DataSynchronizerDowload")){
			isDo = true;
			msgBridgingTool.sendMainMsg("GameTaskProgressSyncCompleteMsg", idCard, 0);
		} 
		return isDo;
	}
	
	protected boolean downloadGetFailMsgHandle(String frontName, String messageName, Object params) {
		boolean isDo = false;
		if (frontName.equals(idCard) && messageName.equals("DataSynchronizerDowloadFail")){
			msgBridgingTool.sendMainMsg("GameTaskProgressSyncCompleteMsg", idCard, 1);
			isDo = true;
		} 
		return isDo;
	}
	
	public void sendAppprogramCpaUserProgressDataSyncMsg() {
		ControlMsgParam controlMsgParam = new ControlMsgParam();
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		MediaInfoManage media = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
		
		params.put("idCard", idCard);
		// This request builder sets objectTypeKey to "game" and targets the game progress
		// endpoint.
		params.put("objectTypeKey", "game");
		params.put("mediaKey", media.getMediaKey());
		params.put("mediaProductID", media.getAppKey());
		
		controlMsgParam.setParam(params);
		
		Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiGameUserProgressTaskDataSync", "", controlMsgParam);
	}
	
	

}
