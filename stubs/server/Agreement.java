/*
 * Stand-in for the app's server (not in the repo): the request/reply agreement of
 * com.frame.boostsdk.business.agreement, seen from the server's side.
 * A request's form field "data" is Base64(AES/CBC(json) ‖ MD5hex(cipher ‖ salt)); a reply body is the raw
 * AES/CBC cipher of {"errCode", "errMsg", "content"}. Keys are the placeholders the code gives.
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Agreement {
    static final String KEY = "YOUR_AES_KEY_16B";
    static final String VECTOR = "8298174980284712";
    static final String SALT = "YOUR_MD5_SALT";

    /** Decodes and checks one request; null when the signature does not match. */
    public static JsonObject readRequest(String data) throws Exception {
        byte[] all = Base64.getDecoder().decode(data.trim());
        byte[] cipher = new byte[all.length - 32];
        System.arraycopy(all, 0, cipher, 0, cipher.length);
        String sign = new String(all, cipher.length, 32, StandardCharsets.US_ASCII);
        byte[] salted = new byte[cipher.length + SALT.length()];
        System.arraycopy(cipher, 0, salted, 0, cipher.length);
        System.arraycopy(SALT.getBytes(StandardCharsets.US_ASCII), 0, salted, cipher.length, SALT.length());
        if (!sign.equalsIgnoreCase(md5(salted))) {
            return null;
        }
        return JsonParser.parseString(new String(aes(Cipher.DECRYPT_MODE, cipher), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * Encodes a reply; returnData goes in as a JSON string, the way the models read it, except a list (the resubmitted
     * order), which goes in as a JSON array, the way ReApplyAuthData reads it.
     */
    public static byte[] writeReply(String errCode, String errMsg, String returnData) throws Exception {
        JsonObject content = new JsonObject();
        if (returnData != null && returnData.startsWith("[")) {
            content.add("returnData", JsonParser.parseString(returnData));
        } else if (returnData != null) {
            content.addProperty("returnData", returnData);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("errCode", errCode);
        reply.addProperty("errMsg", errMsg);
        reply.add("content", content);
        return aes(Cipher.ENCRYPT_MODE, reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    static byte[] aes(int mode, byte[] in) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY.getBytes(StandardCharsets.US_ASCII), "AES"),
                new IvParameterSpec(VECTOR.getBytes(StandardCharsets.US_ASCII)));
        return cipher.doFinal(in);
    }

    public static String md5(byte[] in) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(in)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
