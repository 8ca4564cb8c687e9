/*
 * Preloads user data in the start flow from up to three sources. The main user data is requested
 * and answered by message. The SDK's user data and, when unlockConfig enables it, the boost SDK
 * both answer by callback. Each success sets its own flag and checks whether all three are set,
 * and only then is completion sent. Any single failure sends failure at once. A notification is
 * shown before the downloads begin, and ordinary builds skip all of this and complete directly.
 */
package com.frame.abs.business.controller.v8.startModule.helper.component;

import android.app.PendingIntent;
import android.content.Intent;
import android.widget.RemoteViews;

import com.frame.abs.business.controller.v4.statisticalFactory.tool.LargeMarketStatisticsManage;
import com.frame.abs.business.model.PackageInfo;
import com.frame.abs.business.model.localFileModel.AppBaseConfig;
import com.frame.abs.business.model.localFileModel.SdkConfig;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.business.model.v9.unlock.UnlockConfig;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.NotificationTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.boostsdk.BoostSDKInterface;
import com.belredex.xqll.ExecuteCallBack;
import com.belredex.xqll.BelreDexSDK;
import com.belredex.xqll.R;

//用户信息预下载
public class UserDataHandle extends StartBusinessHandleBase {
	/**
	 * One completion flag per source. They are volatile so that a flag set on a callback's thread
	 * is seen by the check.
	 */
	private volatile boolean sdkUserInfoComplete = false;
	private volatile boolean mainUserInfoComplete = false;
	private volatile boolean boostSdkComplete = false;
	protected LargeMarketStatisticsManage largeMarketStatisticsManage = (LargeMarketStatisticsManage) Factoray
			.getInstance().getTool("LargeMarketStatisticsManage");
	protected UnlockConfig unlockConfig = (UnlockConfig) Factoray.getInstance().getModel("UnlockConfig");

	public UserDataHandle(int mode) {
		super(mode);
	}

	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if (!isHandle) {
			isHandle = userInfoCompleteMsgHandle(id, msg, parameter);
		}
		if (!isHandle) {
			isHandle = userInfoFailMsgHandle(id, msg, parameter);
		}

		return isHandle;
	}

	// 用户信息下载成功消息处理
	protected boolean userInfoCompleteMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		// Replies are matched on the V8UserDataId id that startMainUserDataInit sends with its
		// request.
		if (id.equals("V8UserDataId") && msg.equals("V8UserDataCompleteMsg")) {
			largeMarketStatisticsManage.startSend("m_action_app_user_wdata_down_suc");
			mainUserInfoComplete = true;
			if (isDownloadComplete()) {
				sendExecuteCompleteMsg();
			}
			isHandle = true;
		}
		return isHandle;
	}

	// 用户信息下载失败消息处理
	protected boolean userInfoFailMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if (id.equals("V8UserDataId") && msg.equals("V8UserDataFailmsg")) {
			largeMarketStatisticsManage.startSend("m_action_app_user_wdata_down_fail");
			sendExecuteFailMsg();
			isHandle = true;
		}
		return isHandle;
	}

	@Override
	public void startExecute() {
		PackageInfo packageInfo = (PackageInfo) Factoray.getInstance().getModel("PackageInfo");
		if (packageInfo.getVersionType().equals("ordinary")) {
			sendExecuteCompleteMsg();
		} else {
			initNotification();
			largeMarketStatisticsManage.startSend("m_action_app_user_stat_preload");
			startMainUserDataInit();
			// The main and SDK requests start back to back, and their answers may arrive in either
			// order.
			startSdkUserDataInit();
			if (unlockConfig.isOpenBoostSdk()) {
				startBoostSdkInit();
			} else {
				// With boost off its flag is set at once. The check completes here only if both
				// other answers have already arrived.
				boostSdkComplete = true;
				if (isDownloadComplete()) {
					sendExecuteCompleteMsg();
				}
			}
		}

	}

	private void initNotification() {
		Intent intent = new Intent(EnvironmentTool.getInstance().getActivity(),
				EnvironmentTool.getInstance().getActivity().getClass());
		// The pending intent reopens the current activity's class. FLAG_IMMUTABLE meets Android's
		// rule that a PendingIntent declare its mutability.
		PendingIntent pending = PendingIntent.getActivity(EnvironmentTool.getInstance().getActivity(), 0, intent,
				PendingIntent.FLAG_IMMUTABLE);
		RemoteViews remoteViews = new RemoteViews(EnvironmentTool.getInstance().getActivity().getPackageName(),
				R.layout.notice_game);
		NotificationTool notificationTool = (NotificationTool) Factoray.getInstance().getTool("NotificationTool");
		notificationTool.sendNotification(SystemTool.getAppName(), "完成挑战领50元", R.mipmap.ic_launcher,
				R.mipmap.ic_launcher, 414, pending, true, remoteViews);
	}

	// 开始下载用户信息
	private void startMainUserDataInit() {
		largeMarketStatisticsManage.startSend("m_action_app_user_wdata_down_begin");
		Factoray.getInstance().getMsgObject().sendMessage("V8UserDataInitMsg", "V8UserDataId", "", "");
	}

	// 开始下载sdk用户信息
	private void startSdkUserDataInit() {
		largeMarketStatisticsManage.startSend("m_action_app_user_sdata_down_begin");
		// The callback is set before installUserData so it is in place for the result.
		BelreDexSDK.getInstance().setUserDataInitCallBack(new ExecuteCallBack() {
			@Override
			public void suc() {
				largeMarketStatisticsManage.startSend("m_action_app_user_sdata_down_suc");
				sdkUserInfoComplete = true;
				if (isDownloadComplete()) {
					sendExecuteCompleteMsg();
				}
			}

			@Override
			public void fail() {
				largeMarketStatisticsManage.startSend("m_action_app_user_sdata_down_fail");
				sendExecuteFailMsg();
			}

		});
		BelreDexSDK.getInstance().installUserData();
	}

	private void startBoostSdkInit() {
		SdkConfig sdkConfig = (SdkConfig) Factoray.getInstance().getModel("SdkConfig");
		AppBaseConfig appBaseConfig = (AppBaseConfig) Factoray.getInstance().getModel("AppBaseConfig");
		SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
		PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance()
				.getModel("PersonInfoRecord");
		BoostSDKInterface.getInstance().setActivity(EnvironmentTool.getInstance().getActivity())
				.setApplicationContext(EnvironmentTool.getInstance().getApplicationContext())
				.setOaid(SystemTool.getOaid()).setUserId(personInfoRecord.getUserId())
				.setSoftInfo(softInfo.getSoftId(), softInfo.getVersionId(), softInfo.getUseAppId(),
						sdkConfig.getWxAppKey(), appBaseConfig.isOpenDebugServer())
				.setLoginToken(personInfoRecord.getLoginToken()).init(new BoostSDKInterface.InitCallBack() {

					@Override
					public void initSuc() {
						boostSdkComplete = true;
						if (isDownloadComplete()) {
							sendExecuteCompleteMsg();
						}
					}

					@Override
					public void intFail() {
						// A boost failure clears its flag, so an earlier initSuc no longer counts
						// toward completion.
						boostSdkComplete = false;
						sendExecuteFailMsg();
					}
				});

	}

	// 获取下载是否完成标识
	private synchronized boolean isDownloadComplete() {
		// For example, with the main and SDK data done but boost pending this gives false; all
		// three must be true.
		return sdkUserInfoComplete && mainUserInfoComplete && boostSdkComplete;
	}

	@Override
	protected void sendExecuteFailMsg() {
		largeMarketStatisticsManage.startSend("m_action_app_user_preload_fail");
		// The state is recorded in every mode, but the failure message is sent only when mode is
		// not 1.
		state = 2;
		if (mode != 1) {
			Factoray.getInstance().getMsgObject().sendMessage("V8StartModuleFailMsg", "", "", this);
		}
	}

	@Override
	protected void sendExecuteCompleteMsg() {
		// The boost SDK answers initSuc twice (at once, then when its start flow is done); the step
		// reports once, since each completion message moves the start on by one step.
		if (state == 1) {
			return;
		}
		largeMarketStatisticsManage.startSend("m_action_app_user_preload_suc");
		// Only state 1 blocks a repeat, so a step that already failed (state 2) can still complete
		// if all the flags later turn true.
		state = 1;
		if (mode != 1) {
			Factoray.getInstance().getMsgObject().sendMessage("V8StartModuleCompleteMsg", "", "", this);
		}
	}

}
