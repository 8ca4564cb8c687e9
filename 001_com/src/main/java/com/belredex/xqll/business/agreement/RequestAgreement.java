package com.belredex.xqll.business.agreement;

import android.util.Base64;

import com.belredex.xqll.BelreDexSDK;
import com.belredex.xqll.frame.base.ToolsObjectBase;
import com.belredex.xqll.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The request side of the server agreement: {msgkey, objkey, content:{params}, uid, sdkUserId,
 * packageName, sysVersion, loginTime} → AES/CBC → MD5(cipher + salt) in hex appended → Base64.
 * The keys are the placeholders the app's agreement gives.
 */
public class RequestAgreement extends ToolsObjectBase {
	protected static final String AES_KEY = "YOUR_AES_KEY_16B";
	protected static final String AES_VECTOR = "8298174980284712";
	protected static final String MD5_SALT = "YOUR_MD5_SALT";

	//the form field "data" of one request
	public synchronized String getAgreementJson(String objKey, String msgKey, Map<String, String> content) throws Exception {
		BelreDexSDK sdk = BelreDexSDK.getInstance();
		JSONObject json = new JSONObject();
		json.put("msgkey", msgKey);
		json.put("objkey", objKey);
		json.put("content", new JSONObject(content));
		json.put("uid", sdk.getUserId());
		json.put("sdkUserId", sdk.getSdkUserId());
		json.put("packageName", sdk.getPackageName());
		json.put("sysVersion", SystemTool.SystemVersion());
		json.put("loginTime", System.currentTimeMillis() / 1000L);
		byte[] cipher = aes(Cipher.ENCRYPT_MODE, json.toString().getBytes(StandardCharsets.UTF_8));
		byte[] salt = MD5_SALT.getBytes(StandardCharsets.UTF_8);
		byte[] salted = new byte[cipher.length + salt.length];
		System.arraycopy(cipher, 0, salted, 0, cipher.length);
		System.arraycopy(salt, 0, salted, cipher.length, salt.length);
		StringBuilder md5 = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(salted)) {
			md5.append(String.format("%02x", b));
		}
		byte[] sign = md5.toString().getBytes(StandardCharsets.US_ASCII);
		byte[] all = new byte[cipher.length + sign.length];
		System.arraycopy(cipher, 0, all, 0, cipher.length);
		System.arraycopy(sign, 0, all, cipher.length, sign.length);
		return Base64.encodeToString(all, Base64.NO_WRAP);
	}

	static byte[] aes(int mode, byte[] in) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.US_ASCII), "AES"),
				new IvParameterSpec(AES_VECTOR.getBytes(StandardCharsets.US_ASCII)));
		return cipher.doFinal(in);
	}
}
