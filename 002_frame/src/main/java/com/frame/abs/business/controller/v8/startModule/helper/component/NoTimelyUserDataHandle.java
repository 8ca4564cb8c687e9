/*
 * Runs the start step that installs the SDK's non-timely user data. Ordinary builds finish at
 * once; other builds register a result callback and then start the install. Success and failure
 * both send V8StartModuleNoTimelyCompleteMsg with this handler, and listeners tell them apart by
 * state 1 or 2.
 */
package com.frame.abs.business.controller.v8.startModule.helper.component;

import com.frame.abs.business.controller.v4.statisticalFactory.tool.LargeMarketStatisticsManage;
import com.frame.abs.business.model.PackageInfo;
import com.frame.abs.frame.base.Factoray;
import com.belredex.xqll.ExecuteCallBack;
import com.belredex.xqll.BelreDexSDK;

//非即时到账
public class NoTimelyUserDataHandle extends StartBusinessHandleBase {

	protected LargeMarketStatisticsManage largeMarketStatisticsManage = (LargeMarketStatisticsManage) Factoray
			.getInstance().getTool("LargeMarketStatisticsManage");

	public NoTimelyUserDataHandle(int mode) {
		super(mode);
	}

	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {

		// Claims no message, so only the SDK callback moves this step on.
		return false;
	}

	@Override
	public void startExecute() {
		PackageInfo packageInfo = (PackageInfo) Factoray.getInstance().getModel("PackageInfo");
		if (packageInfo.getVersionType().equals("ordinary")) {
			// The ordinary path sets the state and sends the message directly, skipping the
			// anti-cheating upload and the statistics in the override.
			setState(1);
			Factoray.getInstance().getMsgObject().sendMessage("V8StartModuleNoTimelyCompleteMsg", "", "", this);
		} else {
			largeMarketStatisticsManage.startSend("m_action_app_user_untime_sudata");
			// The callback is set before installNoTimelyUserData so it is in place when the
			// install reports.
			BelreDexSDK.getInstance().setNoTimelyUserDataInitCallBack(new ExecuteCallBack() {

				@Override
				public void suc() {
					largeMarketStatisticsManage.startSend("m_action_app_user_untime_sudata_suc");
					sendExecuteCompleteMsg();
				}

				@Override
				public void fail() {
					largeMarketStatisticsManage.startSend("m_action_app_user_untime_sudata_fail");
					sendExecuteFailMsg();
				}
			});
			BelreDexSDK.getInstance().installNoTimelyUserData();
		}
	}

	@Override
	protected void sendExecuteCompleteMsg() {
		// The anti-cheating upload starts only after the non-timely data has installed.
		BelreDexSDK.getInstance().installAntiCheatingUpload();
		largeMarketStatisticsManage.startSend("m_action_app_user_untime_state_suc");
		setState(1);
		Factoray.getInstance().getMsgObject().sendMessage("V8StartModuleNoTimelyCompleteMsg", "", "", this);
	
	}

	@Override
	protected void sendExecuteFailMsg() {
		largeMarketStatisticsManage.startSend("m_action_app_user_untime_state_fail");
		setState(2);
		Factoray.getInstance().getMsgObject().sendMessage("V8StartModuleNoTimelyCompleteMsg", "", "", this);
		
	}

}
