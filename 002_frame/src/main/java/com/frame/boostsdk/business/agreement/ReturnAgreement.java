/*
 * Decodes a server reply. jsonToObj AES-decrypts raw bytes with the same IV and key that
 * RequestAgreement encrypts with, parses the JSON, keeps errCode, errMsg and the raw content
 * string, and copies each top-level content field into a fresh InfoContent. jsonToObj does no
 * Base64 step, so Base64 text has to go through base64Decrypt first.
 */
package com.frame.boostsdk.business.agreement;

import com.frame.boostsdk.business.model.InfoContent;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.FrameKeyDefine;
import com.frame.boostsdk.frame.iteration.tools.AesToolByte;
import com.frame.boostsdk.frame.iteration.tools.Base64ToolByte;
import com.frame.boostsdk.frame.iteration.tools.JsonTool;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class ReturnAgreement extends AgreementBase {

	private String errorCode;
	private String errorMsg;
	private String agreementContent;
	/**
	 * Set only through setAgreementJson; no method in this class fills it.
	 */
	private String agreementJson;

	public ReturnAgreement() {
		setAgreementObjKey("ReturnAgreement");
		setInfoContentObj(new InfoContent());
	}

	@Override
	public void finalize() {
		super.finalize();
	}

	public void jsonToObj(byte[] msgBytes) {
		String jsonDecrypt = aesDecrypt(msgBytes);
		SystemTool.LogWarn("返回数据：" + jsonDecrypt);
		// A new map for each reply, so keys from a previous reply do not carry over into this one.
		infoContentObj = null;
		infoContentObj = new InfoContent();
		JsonTool jsonUtil = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		JSONObject jsonObjectAll = jsonUtil.jsonToObject(jsonDecrypt);
		String contentJson = jsonUtil.getString(jsonObjectAll, "content");
		agreementContent = contentJson;
		// The content value is a JSON string parsed a second time. When parsing yields null, the
		// map stays empty, but errorCode and errorMsg are still set.
		JSONObject jsonObjectContent = jsonUtil.jsonToObject(contentJson);

		errorCode = jsonUtil.getString(jsonObjectAll, "errCode");
		errorMsg = jsonUtil.getString(jsonObjectAll, "errMsg");

		if (jsonObjectContent != null) {
			for (String key : jsonUtil.getAttrsKey(jsonObjectContent)) {
				String value = jsonUtil.getString(jsonObjectContent, key);
				getInfoContentObj().setValue(key, value);
			}
		}
	}

	public byte[] base64Decrypt(String base64Msg) {
		Base64ToolByte base64Util = (Base64ToolByte) Factoray.getInstance().getTool(FrameKeyDefine.Base64UtilByte);
		base64Util.setCipherText(base64Msg.getBytes());
		base64Util.decrypt();
		return base64Util.getPlainText();
	}

	public String aesDecrypt(byte[] byteMsg) {
		// Uses a new byte-based AES instance instead of the factory tool, so no shared state is
		// involved.
		AesToolByte aesUtil = new AesToolByte();
		aesUtil.setVector("8298174980284712".getBytes());
		aesUtil.setSecretKey("YOUR_AES_KEY_16B".getBytes());
		aesUtil.setCipherText(byteMsg);
		aesUtil.decrypt();
		byte[] result = aesUtil.getPlainText();
		// Decodes the plaintext with the platform default charset.
		String resultStr = new String(result);
		return resultStr;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getAgreementContent() {
		return agreementContent;
	}

	public String getAgreementJson() {
		return agreementJson;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setAgreementContent(String agreementContent) {
		this.agreementContent = agreementContent;
	}

	public void setAgreementJson(String agreementJson) {
		this.agreementJson = agreementJson;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
}
