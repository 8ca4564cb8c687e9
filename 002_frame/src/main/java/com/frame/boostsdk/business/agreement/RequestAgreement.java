/*
 * Builds the outgoing request body. objToJson gathers the server message and object keys, the
 * InfoContent pairs, and app, user and device fields into one JSON object, AES-encrypts its text,
 * hashes the ciphertext with a fixed salt, and Base64-encodes the ciphertext followed by that
 * digest into agreementJson. Callers set the server keys and the content first, call objToJson,
 * then read getAgreementJson. If any step of gathering fields throws, a tip page is shown and
 * agreementJson becomes empty.
 */
package com.frame.boostsdk.business.agreement;

import com.frame.boostsdk.business.model.DeviceInfo;
import com.frame.boostsdk.business.model.OwnEquipmentNo;
import com.frame.boostsdk.business.model.localFileModel.AppModifyFile;
import com.frame.boostsdk.business.model.localFileModel.SoftInfo;
import com.frame.boostsdk.business.tool.UpdateConfigGetTool;
import com.frame.boostsdk.business.v1.boost.define.BzDefine1;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.UserData;
import com.frame.boostsdk.business.view.TipsManage;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.FrameKeyDefine;
import com.frame.boostsdk.frame.iteration.tools.AesTool;
import com.frame.boostsdk.frame.iteration.tools.Base64ToolByte;
import com.frame.boostsdk.frame.iteration.tools.EnvironmentTool;
import com.frame.boostsdk.frame.iteration.tools.JsonTool;
import com.frame.boostsdk.frame.iteration.tools.MacUtil;
import com.frame.boostsdk.frame.iteration.tools.Md5ToolByte;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class RequestAgreement extends AgreementBase {

	private String agreementJson;
	private String serverMsgKey;
	private String serverObjKey;
	/**
	 * objToJson never reads this field; the loginTime it sends is always the current time in
	 * seconds.
	 */
	private String loginTime;
	private final AppModifyFile appModifyFile;

	public RequestAgreement() {
		appModifyFile = (AppModifyFile) Factoray.getInstance().getTool("AppModifyFile");
	}

	public void objToJson() {
		JSONObject jsonObject = new JSONObject();
		UserData personInfoRecord = (UserData) Factoray.getInstance().getModel(BzDefine1.UserData);
		SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
		try {
			OwnEquipmentNo ownEquipmentNo = (OwnEquipmentNo) Factoray.getInstance().getModel("OwnEquipmentNo");

			jsonObject.put("msgkey", getServerMsgKey());
			jsonObject.put("objkey", getServerObjKey());
			// infoContentObj must already be set; if it is null, the NullPointerException is
			// caught below and the request takes the error path.
			jsonObject.put("content", infoContentObj.getJsonObj());
			jsonObject.put("reqVersion", softInfo.getVersionId());
			// Converts milliseconds to whole seconds, e.g. 12345678 ms becomes 12345.
			jsonObject.put("loginTime", SystemTool.currentTimeMillis() / 1000L);
			jsonObject.put("appId", softInfo.getSoftId());
			jsonObject.put("channelId", appModifyFile.getChannel());
			jsonObject.put("token", personInfoRecord.getLoginToken());
			jsonObject.put("uid", personInfoRecord.getUserId());
			// Comes from getEquipmentNumber, which falls back to the stored IMEI id when the
			// system one is empty.
			jsonObject.put("imei", getEquipmentNumber());
			jsonObject.put("softSeries", ownEquipmentNo.getOwnEquipmentNo());


			DeviceInfo deviceInfo = (DeviceInfo) Factoray.getInstance().getModel("DeviceInfo");
			// SIM slots 0 and 1 are read separately, so dual-SIM devices report both values.
			jsonObject.put("imeiOne", SystemTool.getIMEI(EnvironmentTool.getInstance().getApplicationContext(), 0));
			jsonObject.put("imeiTwo", SystemTool.getIMEI(EnvironmentTool.getInstance().getApplicationContext(), 1));
			jsonObject.put("deviceId", SystemTool.getDeviceId());
			jsonObject.put("sysVer", SystemTool.getSystemVersion());
			jsonObject.put("sysVersion", SystemTool.SystemVersion());
			jsonObject.put("sysInfo", "2");
			jsonObject.put("androidId", SystemTool.getAndoridID());
			jsonObject.put("mac", MacUtil.getMac(EnvironmentTool.getInstance().getApplicationContext()));
			jsonObject.put("oaid", deviceInfo.getOaid());
			jsonObject.put("useAppId", softInfo.getUseAppId());
			jsonObject.put("jarVersion", ((UpdateConfigGetTool)Factoray.getInstance().getTool("UpdateConfigGetTool")).getJarVersion());

		} catch (Exception e) {
			e.printStackTrace();
			TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
			String content  = "RequestAgreement.objToJson异常";
			tipsManage.setTipsInfo(content);
			tipsManage.setSureText("立即反馈");
			tipsManage.setUserData(content);
			tipsManage.showSureTipsPage();
			tipsManage.clearPopupInfo();
			// An empty payload, not the previous request's, is posted, so the caller gets its fail reply.
			agreementJson = "";
			return;
		}
		JsonTool jsonTool = new JsonTool();
		String json = jsonTool.objectToString(jsonObject);
		// The payload carries the login token and device ids, so only the message key is logged
		SystemTool.LogWarn("发送数据：" + getServerMsgKey());
		// The digest is taken over the ciphertext, not the JSON text, and the Base64 step gets the
		// ciphertext and the digest in that order.
		byte[] aesByte = aesEncode(json);
		String md5String = md5Encode(aesByte);
		byte[] base64Byte = base64Encode(aesByte, md5String);
		// Builds the string with the platform default charset.
		agreementJson = new String(base64Byte);
	}

	/**
	 * Returns the system IMEI, or the IMEI id held in AppModifyFile when SystemTool.isEmpty
	 * reports the system value empty.
	 */
	private String getEquipmentNumber() {
		String imei = SystemTool.getImei();
		if (SystemTool.isEmpty(imei)) {
			AppModifyFile appModifyFile = (AppModifyFile) Factoray.getInstance().getTool("AppModifyFile");
			imei = appModifyFile.getIMEid();
		}
		return imei;
	}

	private byte[] aesEncode(String jsonString) {
		// Sets the IV and key on every call before encrypting, so the result does not depend on
		// what the factory-supplied tool held before.
		AesTool aesUtil = (AesTool) Factoray.getInstance().getTool(FrameKeyDefine.AesUtil);
		aesUtil.setVector("8298174980284712");
		aesUtil.setSecretKey("YOUR_AES_KEY_16B");
		aesUtil.setPlainText(jsonString);
		aesUtil.encryption();
		return aesUtil.getCipherText();
	}

	/**
	 * Hashes the ciphertext with the salt bytes appended after it; 32 bytes of ciphertext give an
	 * input of 32 plus the salt length, with the ciphertext first.
	 */
	private String md5Encode(byte[] aesJsonString) {
		Md5ToolByte md5Util = (Md5ToolByte) Factoray.getInstance().getTool(FrameKeyDefine.Md5UtilByte);
		byte[] bzMd5 = "YOUR_MD5_SALT".getBytes();
		// Encodes the same literal a second time, so this length matches bzMd5 when both use the
		// default charset.
		int iCheckLen = "YOUR_MD5_SALT".getBytes().length;
		int iChiperLen = aesJsonString.length;
		byte[] tempByte = new byte[iChiperLen + iCheckLen];
		System.arraycopy(aesJsonString, 0, tempByte, 0, iChiperLen);
		System.arraycopy(bzMd5, 0, tempByte, iChiperLen, iCheckLen);

		md5Util.setPlainText(tempByte);
		md5Util.encryption();
		return md5Util.getCipherText();
	}

	/**
	 * Joins the ciphertext and the digest string's bytes before encoding; 48 ciphertext bytes and
	 * a 32-byte digest give 80 bytes of input.
	 */
	private byte[] base64Encode(byte[] aesMsg, String md5Msg) {
		Base64ToolByte base64Util = (Base64ToolByte) Factoray.getInstance().getTool(FrameKeyDefine.Base64UtilByte);
		int iChipLen = aesMsg.length;
		int iMd5Len = md5Msg.getBytes().length;
		byte[] tempByte = new byte[iChipLen + iMd5Len];
		System.arraycopy(aesMsg, 0, tempByte, 0, iChipLen);
		System.arraycopy(md5Msg.getBytes(), 0, tempByte, iChipLen, iMd5Len);
		base64Util.setPlainText(tempByte);
		base64Util.encryption();
		return base64Util.getCipherText();
	}

	public void setServerMsgKey(String serverMsgKey) {
		this.serverMsgKey = serverMsgKey;
	}

	public void setServerObjKey(String serverObjKey) {
		this.serverObjKey = serverObjKey;
	}

	public String getServerMsgKey() {
		return serverMsgKey;
	}

	public String getServerObjKey() {
		return serverObjKey;
	}

	public String getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}

	/**
	 * Null before the first objToJson call, and empty after a call that failed.
	 */
	public String getAgreementJson() {
		return agreementJson;
	}


}
