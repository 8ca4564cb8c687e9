package com.frame.abs.business.controller.v8.helper.component;

import com.frame.abs.business.controller.v4.frame.ComponentBase;
import com.frame.abs.business.model.ServerInfo;
import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.business.tool.DataSyncTool;
import com.frame.abs.frame.base.Factoray;

import java.util.Map;

/**
 * 主用户数据：V8UserDataInitMsg（id V8UserDataId）下载用户当天的金币汇总（<用户>_<服务器日期>_UserGoldSummary），
 * 成功回 V8UserDataCompleteMsg，失败回 V8UserDataFailmsg（id V8UserDataId）。
 */
public class UserDataSyncHandle extends ComponentBase {
	public static final String REPLY_ID = "V8UserDataId";
	public static final String ID_CARD = "V8UserDataSync";

	@Override
	public boolean receiveMsg(String id, String msg, Object param) {
		if (msg.equals("V8UserDataInitMsg") && id.equals(REPLY_ID)) {
			PersonInfoRecord person = Factoray.getInstance().getModel("PersonInfoRecord");
			ServerInfo serverInfo = Factoray.getInstance().getModel("ServerInfo");
			DataSyncTool dataSyncTool = Factoray.getInstance().getTool("DataSyncTool");
			dataSyncTool.init().setSyncIdCard(ID_CARD)
					.setModelKey(person.getUserId() + "_" + serverInfo.getFormatTime() + "_UserGoldSummary")
					.setSyncType("download").addParameter("userId", person.getUserId()).startSync();
			return true;
		}
		if (!id.equals(ID_CARD)) {
			return false;
		}
		if (msg.equals("DataSynchronizerDowload") && "10000".equals(((Map<?, ?>) param).get("errCode"))) {
			Factoray.getInstance().getMsgObject().sendMessage("V8UserDataCompleteMsg", REPLY_ID, "", "");
			return true;
		}
		if (msg.equals("DataSynchronizerDowload") || msg.equals("DataSynchronizerDowloadFail")) {
			Factoray.getInstance().getMsgObject().sendMessage("V8UserDataFailmsg", REPLY_ID, "", "");
			return true;
		}
		return false;
	}
}
