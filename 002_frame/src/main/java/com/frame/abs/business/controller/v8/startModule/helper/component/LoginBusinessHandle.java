/*
 * Runs the login step of the start flow: unless the package is an "ordinary" build, it checks the
 * locally stored user and either asks for server validation or sends the user to the login page.
 * The step finishes when a token check or the login module reports success. Incoming messages pass
 * through a chain of handlers, and the first one that claims a message stops the rest. Every
 * successful path ends in loginComplete. It stamps the login time, then the overridden completion
 * hands the user's identity to the SDK and sets up the ad SDK before the base class is told.
 */
package com.frame.abs.business.controller.v8.startModule.helper.component;

import com.frame.abs.business.controller.v4.statisticalFactory.tool.LargeMarketStatisticsManage;
import com.frame.abs.business.model.PackageInfo;
import com.frame.abs.business.model.localFileModel.AppModifyFile;
import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.business.tool.UserInfoCheck;
import com.frame.abs.business.tool.v8.UINodeDetectionTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.FileManagerTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.frame.iteration.tools.adTool.tryGame.TryGameTool;
import com.frame.abs.frame.iteration.tools.umeng.UMengTool;
import com.frame.abs.frame.iteration.tools.weixin.WeiXinApi;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.belredex.xqll.BelreDexSDK;
import com.belredex.xqll.business.model.general.mediaInfo.MediaInfoManage;

import java.util.HashMap;

//登陆业务
//DEPEND 用户信息有效性认证（UserInfoCheck）
public class LoginBusinessHandle extends StartBusinessHandleBase {

	protected LargeMarketStatisticsManage largeMarketStatisticsManage = (LargeMarketStatisticsManage) Factoray
			.getInstance().getTool("LargeMarketStatisticsManage");
	/**
	 * The shared user record: it is read for ids and tokens, stamped on login and wiped by
	 * userDataClear.
	 */
	private PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance()
			.getModel("PersonInfoRecord");

	public LoginBusinessHandle(int mode) {
		super(mode);

	}

	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if (!isHandle) {
			// loginModleComplete is matched on msg alone, whatever the id, so it is tried first
			// and claims that message before any other handler sees it.
			isHandle = loginCompleteMsgHandle(id, msg, parameter);
		}
		if (!isHandle) {
			isHandle = tokenNetSucMsgHandle(id, msg, parameter);
		}
		if (!isHandle) {
			isHandle = tokenNetErrorMsgHandle(id, msg, parameter);
		}
		if (!isHandle) {
			isHandle = kfClickMsgHandle(id, msg, parameter);
		}
		if (!isHandle) {
			isHandle = touristModeClickMsgHandle(id, msg, parameter);
		}
		return isHandle;
	}

	// 游客模式点击事件处理
	protected boolean touristModeClickMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if (id.equals("微信登录-游客登录") && msg.equals("MSG_CLICK")) {
			Factoray.getInstance().getMsgObject().sendMessage("TouristPageOpenMsg", "", "", "");
			isHandle = true;
		}
		return isHandle;
	}

	// 客服按钮点击消息处理
	protected boolean kfClickMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if (id.equals("微信登录-联系客服") && msg.equals("MSG_CLICK")) {
			Factoray.getInstance().getMsgObject().sendMessage("OpenContactServiceMsg", "", "", "");
			isHandle = true;
		}
		return isHandle;
	}

	// 向服务器请求token有效性结果处理
	protected boolean tokenNetSucMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if (id.equals("开始模块用户token验证")) {
			// The outcome is only read after a successful download. The message counts as handled
			// even if parsing throws. In that case, for example a parameter that is not a HashMap
			// or a missing "errCode", failure is reported to the start module.
			if (msg.equals("DataSynchronizerDowload")) {
				try {
					HashMap<String, String> map = (HashMap<String, String>) parameter;
					if (map.get("errCode").equals("10000")) {
						// 认证成功
						largeMarketStatisticsManage.startSend("m_action_app_user_login_suc");
						loginComplete();
					} else {
						// A rejected token sends neither completion nor failure. The login page is
						// requested only when the UI node "微信登录页" is detected.
						largeMarketStatisticsManage.startSend("m_action_app_user_login_fail");
						userDataClear();
						UINodeDetectionTool uiNodeDetectionTool = (UINodeDetectionTool) Factoray.getInstance()
								.getTool("UiNodeDetectionTool");
						if (uiNodeDetectionTool.detectionUiNode("微信登录页")) {
							Factoray.getInstance().getMsgObject().sendMessage("weChatLoginMessage", "LoginModule", "",
									"");
						}
					}
				} catch (Exception e) {
					sendExecuteFailMsg();
				}
				isHandle = true;
			}
		}
		return isHandle;
	}

	// 向服务器请求token有效性结果处理
	protected boolean tokenNetErrorMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if (id.equals("开始模块用户token验证")) {
			if (msg.equals("DataSynchronizerDowloadFail")) {
				// A failed download reports failure at once without clearing the stored user data,
				// so the local login survives a network error.
				largeMarketStatisticsManage.startSend("m_action_app_user_login_fail");
				sendExecuteFailMsg();
				isHandle = true;
			}
		}
		return isHandle;
	}

	// loginModleComplete消息处理
	protected boolean loginCompleteMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if (msg.equals("loginModleComplete")) {
			// Unlike the token-success path, this path also reports the login to UMengTool and
			// pops the top page with backPage before completing.
			largeMarketStatisticsManage.startSend("m_action_app_user_login_suc");
			UMengTool.login(personInfoRecord.getUserId());
			UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject()
					.getBussiness(UIKeyDefine.UIManager);
			uiManager.backPage();
			loginComplete();
			isHandle = true;
		}
		return isHandle;
	}

	@Override
	public void startExecute() {
		PackageInfo packageInfo = (PackageInfo) Factoray.getInstance().getModel("PackageInfo");
		// "ordinary" builds skip login entirely. Calling super here also bypasses this class's
		// override, so no BelreDexSDK setup and no initSdk happen on this path.
		if (packageInfo.getVersionType().equals("ordinary")) {
			super.sendExecuteCompleteMsg();
		} else {
			// 统计
			largeMarketStatisticsManage.startSend("m_action_app_user_start_login");
			WeiXinApi weiXinApi = (WeiXinApi) Factoray.getInstance().getTool(FrameKeyDefine.WeiXinApi);
			// The WeChat API is registered before any branch, so it is in place whichever path
			// follows.
			weiXinApi.register();
			UserInfoCheck check = (UserInfoCheck) Factoray.getInstance().getTool("UserInfoCheck");
			if (check.checkIsValidUser()) {
				// 本地token有效 ，向服务器请求有效性验证
				if (SystemTool.isEmpty(personInfoRecord.getSdkUid())) {
					// A valid local user without an sdkUid is treated like a rejected token: the
					// data is cleared and the login page is shown, with no server check.
					largeMarketStatisticsManage.startSend("m_action_app_user_login_fail");
					userDataClear();
					UINodeDetectionTool uiNodeDetectionTool = (UINodeDetectionTool) Factoray.getInstance()
							.getTool("UiNodeDetectionTool");
					if (uiNodeDetectionTool.detectionUiNode("微信登录页")) {
						Factoray.getInstance().getMsgObject().sendMessage("weChatLoginMessage", "LoginModule", "", "");
					}
				} else {
					// The result of startValid is not read here, so the step stays open when this
					// method returns.
					check.startValid();
				}
			} else {
				// 本地token无效，显示登陆界面
				AppModifyFile appModifyFile = (AppModifyFile) Factoray.getInstance().getTool("AppModifyFile");
				// For an invalid local user only the phone-verify skip flag is reset and saved.
				// Unlike userDataClear, the person record and its file are kept.
				appModifyFile.setSkipLoginPhoneVerify(false);
				appModifyFile.writeFile();

				UINodeDetectionTool uiNodeDetectionTool = (UINodeDetectionTool) Factoray.getInstance()
						.getTool("UiNodeDetectionTool");
				if (uiNodeDetectionTool.detectionUiNode("微信登录页")) {
					Factoray.getInstance().getMsgObject().sendMessage("weChatLoginMessage", "LoginModule", "", "");
				}
			}
		}
	}

	protected void loginComplete() {
		// The login time is stamped before the completion override runs, so it is already set when
		// the SDK receives the user data.
		personInfoRecord.setLoginTime(SystemTool.currentTimeMillis());
		sendExecuteCompleteMsg();
	}

	protected void userDataClear() {
		// The phone-verify flag is reset and saved first. Then the in-memory record is emptied and
		// personInfoFileName under the official directory is deleted.
		AppModifyFile appModifyFile = (AppModifyFile) Factoray.getInstance().getTool("AppModifyFile");
		appModifyFile.setSkipLoginPhoneVerify(false);
		appModifyFile.writeFile();

		personInfoRecord.clear();
		FileManagerTool fileManagerTool = (FileManagerTool) Factoray.getInstance()
				.getTool(FrameKeyDefine.FileManager);
		fileManagerTool.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/personInfoFileName");
		fileManagerTool.delete();
	}

	@Override
	protected void sendExecuteCompleteMsg() {
		// Pushes the user's identity to the SDK. The user id comes from getUserID, and the
		// currency is named "元" at ratio "1".
		BelreDexSDK.getInstance().setUserId(getUserID()).setSdkUserId(personInfoRecord.getSdkUid())
				.setUserExtendAttr(personInfoRecord.getUserExtendAttr())
				.setPackageName(EnvironmentTool.getInstance().getActivity().getPackageName())
				.setVirtualCurrencyName("元").setVirtualCurrencyRatio("1");
		initSdk();
		MediaInfoManage mediaInfoManage = (MediaInfoManage) com.belredex.xqll.frame.base.Factoray.getInstance()
				.getModel(MediaInfoManage.objKey);
		try {
			// The register time is the stored first-start value read as a number: "1700000000000"
			// is used as is, while an empty, null or non-numeric value falls back to 0.
			mediaInfoManage.setRegisterTime(Long.parseLong(personInfoRecord.getFirthTimeToStart()));
		} catch (Exception e) {
			mediaInfoManage.setRegisterTime(0L);
		}
		// The base completion is sent last, after SDK setup and the register time.
		super.sendExecuteCompleteMsg();
	}

	protected String getUserID() {
		// For example, an empty stored id gives "1"; otherwise the stored id is returned
		// unchanged.
		return SystemTool.isEmpty(personInfoRecord.getUserId()) ? "1" : personInfoRecord.getUserId();
	}

	// 广告初始化sdk初始化
	protected void initSdk() {
		// If TryGameTool.init throws, SdkInitMsg is skipped and the exception is swallowed, so the
		// step still completes.
		try {
			TryGameTool.init();
			Factoray.getInstance().getMsgObject().sendMessage("SdkInitMsg", "", "", "");
		} catch (Exception e) {

		}
	}

}
