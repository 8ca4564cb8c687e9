/*
 * Forwards a card-use request from the "cardPackId" channel to the main side and relays the
 * completion back. A "useCardPackDataMsg" map supplies "idCard" and a UserCardRecord. The id is
 * stored, and four fields of the record are copied into a new map, which is sent as
 * "sdkUseCardPackDataMsg". When "sdkUseCardPackCompleteMsg" returns from "cardPackId", its params
 * are forwarded unchanged as "SdkCardSyncCompleteMsg", with the stored id as sender.
 */
package com.belredex.xqll.business.controller.dataSync.helper.component.main;

import com.belredex.xqll.MsgBridgingTool;
import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.business.model.cardPack.UserCardRecord;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class UseCardDataSyncHandle extends ComponentBase {
	
	protected String idCard = "";
	
	protected MsgBridgingTool msgBridgingTool = (MsgBridgingTool)Factoray.getInstance().getTool("MsgBridgingTool");

	@Override
	public boolean receiveMsg(String frontName, String messageName,
			Object params) {
		// The completion check runs first; both checks require the sender "cardPackId".
		boolean isDo = syncCompleteMsg(frontName, messageName, params);
		if (!isDo) {
			isDo = syncMsgHandle(frontName, messageName, params);
		}
		return isDo;
	}
	
	protected boolean syncMsgHandle(String frontName, String messageName, Object params) {
		boolean isDo = false;
		if (frontName.equals("cardPackId") && messageName.equals("useCardPackDataMsg")) {
			isDo = true;
			
			// Unguarded: a wrong payload type, or a missing or null "userCardRecord", throws out
			// of receiveMsg after idCard may already have changed.
			HashMap hashMap = (HashMap) ((ControlMsgParam)params).getParam();
			
			String idCArd = (String) hashMap.get("idCard");
			idCard = idCArd;
			UserCardRecord userCardRecord = (UserCardRecord) hashMap.get("userCardRecord");
			
			// Only these four record fields cross to the main side; the record object itself is
			// not sent.
			HashMap<String , Object> hashMap2 = new HashMap<String , Object>();
			hashMap2.put("cardId", userCardRecord.getCardId());
			hashMap2.put("cardTemplateId", userCardRecord.getCardTemplateId());
			hashMap2.put("pushCardDate", userCardRecord.getPushCardDate());
			hashMap2.put("pushNumber", userCardRecord.getPushNumber());
			
			msgBridgingTool.sendMainMsg("sdkUseCardPackDataMsg", "cardPackId", hashMap2);
		}	
		return isDo;
	}
	
	protected boolean syncCompleteMsg(String frontName, String messageName, Object params) {
		boolean isDo = false;
		if (frontName.equals("cardPackId") && messageName.equals("sdkUseCardPackCompleteMsg")) {
			isDo = true;
			// params is forwarded as received. The sender is the id from the most recent use
			// request, or "" if none arrived.
			Factoray.getInstance().getMsgObject().sendMessage("SdkCardSyncCompleteMsg", idCard, "", params);
		}	
		return isDo;
	}

}
