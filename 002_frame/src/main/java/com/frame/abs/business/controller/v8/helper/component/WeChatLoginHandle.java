package com.frame.abs.business.controller.v8.helper.component;

import com.frame.abs.business.controller.v4.frame.ComponentBase;
import com.frame.abs.business.tool.DataSyncTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.weixin.WeiXinApi;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;

import org.json.JSONObject;

import java.util.Map;

/**
 * 登录模块（id LoginModule）：weChatLoginMessage 打开微信登录页；点微信登录向微信要授权码，码由
 * WXEntryActivity 以 WEIXIN_LOGON_AUTHO（id 为授权的 state）送回；用码向服务器登录，回复的用户存入
 * PersonInfoRecord，然后发 loginModleComplete（启动模块关闭登录页并继续）。失败时提示，留在登录页。
 */
public class WeChatLoginHandle extends ComponentBase {
	public static final String MODULE_ID = "LoginModule";
	public static final String PAGE = "微信登录页";
	public static final String LOGIN_BUTTON = "微信登录-微信登录";

	@Override
	public boolean receiveMsg(String id, String msg, Object param) {
		if (msg.equals("weChatLoginMessage") && id.equals(MODULE_ID)) {
			((UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager)).openPage(PAGE);
			return true;
		}
		if (msg.equals("MSG_CLICK") && id.equals(LOGIN_BUTTON)) {
			WeiXinApi weiXinApi = Factoray.getInstance().getTool(FrameKeyDefine.WeiXinApi);
			weiXinApi.getWeixinCode(null, MODULE_ID);
			return true;
		}
		if (msg.equals("WEIXIN_LOGON_AUTHO") && id.equals(MODULE_ID)) {
			authoHandle((String) param);
			return true;
		}
		if (id.equals(MODULE_ID) && msg.equals("DataSynchronizerDowload")
				&& "10000".equals(((Map<?, ?>) param).get("errCode"))) {
			Factoray.getInstance().getMsgObject().sendMessage("loginModleComplete", MODULE_ID, "", "");
			return true;
		}
		if (id.equals(MODULE_ID) && (msg.equals("DataSynchronizerDowload") || msg.equals("DataSynchronizerDowloadFail"))) {
			toastTips("登录失败，请重试");
			return true;
		}
		return false;
	}

	//微信授权结果 {errCode, code, state, lang, country}：0 为同意，其余为取消或拒绝
	protected void authoHandle(String json) {
		try {
			JSONObject result = new JSONObject(json);
			if (result.optInt("errCode", -1) != 0) {
				toastTips("微信授权未完成");
				return;
			}
			DataSyncTool dataSyncTool = Factoray.getInstance().getTool("DataSyncTool");
			dataSyncTool.init().setSyncIdCard(MODULE_ID).setModelKey("PersonInfoRecord").setSyncType("download")
					.addParameter("code", result.optString("code")).startSync();
		} catch (Exception e) {
			toastTips("微信授权未完成");
		}
	}
}
