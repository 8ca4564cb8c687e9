package com.frame.abs.business.agreement;

import android.os.Build;

import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The server agreement of a request (the same as the boost SDK's): the JSON {msgkey, objkey, content,
 * app and user fields} is AES/CBC encrypted, the MD5 of cipher + salt appended, the whole Base64 encoded.
 */
public class RequestAgreement {
    static final String KEY = "YOUR_AES_KEY_16B";
    static final String VECTOR = "8298174980284712";
    static final String SALT = "YOUR_MD5_SALT";

    public String toData(String objKey, String msgKey, Map<String, String> param) {
        try {
            SoftInfo softInfo = Factoray.getInstance().getTool("SoftInfo");
            PersonInfoRecord person = Factoray.getInstance().getModel("PersonInfoRecord");
            JSONObject json = new JSONObject();
            json.put("msgkey", msgKey);
            json.put("objkey", objKey);
            json.put("content", new JSONObject(param));
            json.put("reqVersion", softInfo.getVersionId());
            json.put("appId", softInfo.getSoftId());
            json.put("useAppId", softInfo.getUseAppId());
            json.put("loginTime", SystemTool.currentTimeMillis() / 1000L);
            json.put("token", person.getLoginToken());
            json.put("uid", person.getUserId());
            json.put("oaid", SystemTool.getOaid());
            json.put("sysVer", Build.VERSION.RELEASE);
            json.put("sysInfo", "2");
            byte[] cipher = aes(Cipher.ENCRYPT_MODE, json.toString().getBytes(StandardCharsets.UTF_8));
            byte[] salt = SALT.getBytes(StandardCharsets.US_ASCII);
            byte[] salted = new byte[cipher.length + salt.length];
            System.arraycopy(cipher, 0, salted, 0, cipher.length);
            System.arraycopy(salt, 0, salted, cipher.length, salt.length);
            byte[] sign = md5Hex(salted).getBytes(StandardCharsets.US_ASCII);
            byte[] all = new byte[cipher.length + sign.length];
            System.arraycopy(cipher, 0, all, 0, cipher.length);
            System.arraycopy(sign, 0, all, cipher.length, sign.length);
            return Base64.getEncoder().encodeToString(all);
        } catch (Exception e) {
            throw new IllegalStateException("request agreement", e);
        }
    }

    static byte[] aes(int mode, byte[] in) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY.getBytes(StandardCharsets.US_ASCII), "AES"),
                new IvParameterSpec(VECTOR.getBytes(StandardCharsets.US_ASCII)));
        return cipher.doFinal(in);
    }

    static String md5Hex(byte[] in) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(in)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
