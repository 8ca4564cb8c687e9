/*
 * Relays a card-info sync request from the "SdkCardId" channel to the main side and sends the
 * completion back out. A "CardInfoSyncMsg" whose map holds "idCard" stores that id and re-sends
 * "CardInfoSyncMsg" on the main bridge with an empty payload. An incoming "SdkCardSyncCompleteMsg"
 * from "SdkCardId" is re-sent under the same name, with the stored id as sender.
 */
package com.belredex.xqll.business.controller.dataSync.helper.component.main;

import com.belredex.xqll.MsgBridgingTool;
import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class CardInfoSyncHandle extends ComponentBase {
	
	protected String idCard = "";
	
	protected MsgBridgingTool msgBridgingTool = (MsgBridgingTool)Factoray.getInstance().getTool("MsgBridgingTool");
	
	@Override
	public boolean receiveMsg(String frontName, String messageName,
			Object params) {
		// The completion check runs before the request check. Both accept only the sender
		// "SdkCardId".
		boolean isDo = syncCompleteMsg(frontName, messageName, params);
		if (!isDo) {
			isDo = syncMsgHandle(frontName, messageName, params);
		}
		return isDo;
	}
	
	protected boolean syncMsgHandle(String frontName, String messageName, Object params) {
		boolean isDo = false;
		if (frontName.equals("SdkCardId") && messageName.equals("CardInfoSyncMsg")) {
			isDo = true;
			// No exception guard here: a wrong payload type or missing map throws out of
			// receiveMsg.
			HashMap hashMap = (HashMap) ((ControlMsgParam)params).getParam();
			String idCArd = (String) hashMap.get("idCard");
			idCard = idCArd;
			msgBridgingTool.sendMainMsg("CardInfoSyncMsg", "SdkCardId", "");
		}	
		return isDo;
	}
	
	protected boolean syncCompleteMsg(String frontName, String messageName, Object params) {
		boolean isDo = false;
		if (frontName.equals("SdkCardId") && messageName.equals("SdkCardSyncCompleteMsg")) {
			isDo = true;
			// The outgoing message keeps the incoming name, but the sender changes to the stored
			// idCard, so it no longer matches this handler's "SdkCardId" filter.
			Factoray.getInstance().getMsgObject().sendMessage("SdkCardSyncCompleteMsg", idCard, "", params);
		}	
		return isDo;
	}

}
