package com.belredex.xqll.business.agreement;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;

/**
 * The reply side of the server agreement: the body is the AES/CBC cipher of
 * {errCode, errMsg, content}; content is the JSON the models read ({"returnData": "<json>"}).
 */
public class ReturnAgreement {
	protected String errorCode = "";
	protected String errorMsg = "";
	protected String agreementContent = "";

	//a body that does not decode leaves errCode ""
	public ReturnAgreement(byte[] body) {
		try {
			JSONObject json = new JSONObject(new String(RequestAgreement.aes(Cipher.DECRYPT_MODE, body), StandardCharsets.UTF_8));
			errorCode = json.optString("errCode");
			errorMsg = json.optString("errMsg");
			JSONObject content = json.optJSONObject("content");
			agreementContent = content == null ? json.optString("content") : content.toString();
		} catch (Exception e) {
			errorMsg = String.valueOf(e);
		}
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public String getAgreementContent() {
		return agreementContent;
	}
}
