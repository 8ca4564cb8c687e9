/*
 * Relays a usable-card query from the "cardPackId" channel to the main side and relays the answer
 * back. A "bzGetCanUseCardMsg" whose map holds "idCard" stores that id and sends
 * "sdkGetCanUseCardMsg" with an empty payload. The matching "sdkCardInfoSyncCompleteMsg" is then
 * forwarded as "SdkCardSyncCompleteMsg", with the stored id as sender.
 */
package com.belredex.xqll.business.controller.dataSync.helper.component.main;

import com.belredex.xqll.MsgBridgingTool;
import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class CanUseCardDataSyncHandle extends ComponentBase {
	
	protected String idCard = "";
	
	protected MsgBridgingTool msgBridgingTool = (MsgBridgingTool)Factoray.getInstance().getTool("MsgBridgingTool");
	
	@Override
	public boolean receiveMsg(String frontName, String messageName,
			Object params) {
		// The completion check goes first; both checks require the sender "cardPackId".
		boolean isDo = syncCompleteMsg(frontName, messageName, params);
		if (!isDo) {
			isDo = syncMsgHandle(frontName, messageName, params);
		}
		return isDo;
	}
	
	protected boolean syncMsgHandle(String frontName, String messageName, Object params) {
		boolean isDo = false;
		if (frontName.equals("cardPackId") && messageName.equals("bzGetCanUseCardMsg")) {
			isDo = true;
			// No try/catch here, so a payload that is not a ControlMsgParam holding a HashMap
			// throws out of receiveMsg.
			HashMap hashMap = (HashMap) ((ControlMsgParam)params).getParam();
			String idCArd = (String) hashMap.get("idCard");
			idCard = idCArd;
			msgBridgingTool.sendMainMsg("sdkGetCanUseCardMsg", "cardPackId", "");
		}	
		return isDo;
	}
	
	protected boolean syncCompleteMsg(String frontName, String messageName, Object params) {
		boolean isDo = false;
		if (frontName.equals("cardPackId") && messageName.equals("sdkCardInfoSyncCompleteMsg")) {
			isDo = true;
			// params is forwarded unchanged. idCard is whatever the most recent request stored, or
			// "" if none arrived.
			Factoray.getInstance().getMsgObject().sendMessage("SdkCardSyncCompleteMsg", idCard, "", params);
		}	
		return isDo;
	}

}
