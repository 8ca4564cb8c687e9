package com.frame.abs.business.controller.v8.startModule.helper.component;

import com.frame.abs.business.controller.v4.datasync.component.helper.AdConfigJsonFileDown;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.tool.DataSyncTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.Map;

/**
 * 基础数据：应用配置（AppBaseConfig、SdkConfig）与设置文件（SoftInfo）就绪，从服务器取解锁配置
 * （UnlockConfig）与服务器时间（ServerInfo），从资源服务器取广告位配置（AdConfigJsonFileDown，
 * 交给 V4AdPositionManage 与 boost SDK，须在其初始化之前）；三者都到才完成，任一失败即失败。
 */
public class BaseDataHandle extends StartBusinessHandleBase {
	public static final String UNLOCK_ID = "BaseDataHandleUnlockConfig";
	public static final String SERVER_TIME_ID = "BaseDataHandleServerInfo";
	public static final String AD_CONFIG_ID = "ConfigAdConfigHandle";

	protected boolean unlockComplete = false;
	protected boolean serverTimeComplete = false;
	protected boolean adConfigComplete = false;

	public BaseDataHandle(int mode) {
		super(mode);
	}

	@Override
	public void startExecute() {
		Factoray.getInstance().getModel("AppBaseConfig");
		Factoray.getInstance().getModel("SdkConfig");
		Factoray.getInstance().<SoftInfo>getTool("SoftInfo");
		download("UnlockConfig", UNLOCK_ID);
		download("ServerInfo", SERVER_TIME_ID);
		new AdConfigJsonFileDown().startDownLoad(new ControlMsgParam());
	}

	protected void download(String modelKey, String idCard) {
		DataSyncTool dataSyncTool = Factoray.getInstance().getTool("DataSyncTool");
		dataSyncTool.init().setSyncIdCard(idCard).setModelKey(modelKey).setSyncType("download").startSync();
	}

	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		if (!id.equals(UNLOCK_ID) && !id.equals(SERVER_TIME_ID) && !id.equals(AD_CONFIG_ID)) {
			return false;
		}
		boolean isSuc = msg.equals("DataSynchronizerDowload")
				&& (id.equals(AD_CONFIG_ID) || "10000".equals(((Map<?, ?>) parameter).get("errCode")));
		if (!isSuc && !msg.equals("DataSynchronizerDowload") && !msg.equals("DataSynchronizerDowloadFail")) {
			return false;
		}
		// 只报一次结果：失败后（或已完成后）到达的结果不再处理
		if (state != 0) {
			return true;
		}
		if (!isSuc) {
			sendExecuteFailMsg();
			return true;
		}
		unlockComplete |= id.equals(UNLOCK_ID);
		serverTimeComplete |= id.equals(SERVER_TIME_ID);
		adConfigComplete |= id.equals(AD_CONFIG_ID);
		if (unlockComplete && serverTimeComplete && adConfigComplete) {
			sendExecuteCompleteMsg();
		}
		return true;
	}
}
