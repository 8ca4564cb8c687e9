package com.frame.abs.business.controller.v8.startModule.helper.component;

import com.frame.abs.business.model.localFileModel.AppModifyFile;
import com.frame.abs.business.tool.DataSyncTool;
import com.frame.abs.frame.base.Factoray;

import java.util.Map;

//包转换：服务器为本软件版本、渠道给出的界面形态（PackageInfo.versionType，"ordinary" 为日历版），未给出时保持应用配置的形态
public class PackageConversionHandle extends StartBusinessHandleBase {
	public static final String ID_CARD = "PackageConversionHandle";

	public PackageConversionHandle(int mode) {
		super(mode);
	}

	@Override
	public void startExecute() {
		AppModifyFile appModifyFile = Factoray.getInstance().getTool("AppModifyFile");
		DataSyncTool dataSyncTool = Factoray.getInstance().getTool("DataSyncTool");
		dataSyncTool.init().setSyncIdCard(ID_CARD).setModelKey("PackageInfo").setSyncType("download")
				.addParameter("channel", appModifyFile.getChannel()).startSync();
	}

	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		if (!id.equals(ID_CARD)) {
			return false;
		}
		if (msg.equals("DataSynchronizerDowload") && "10000".equals(((Map<?, ?>) parameter).get("errCode"))) {
			sendExecuteCompleteMsg();
			return true;
		}
		if (msg.equals("DataSynchronizerDowload") || msg.equals("DataSynchronizerDowloadFail")) {
			sendExecuteFailMsg();
			return true;
		}
		return false;
	}
}
