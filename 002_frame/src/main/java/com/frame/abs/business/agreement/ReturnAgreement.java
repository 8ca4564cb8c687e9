package com.frame.abs.business.agreement;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;

/**
 * The server agreement of a reply: the body is the AES/CBC cipher of {errCode, errMsg, content}.
 * A body that does not decrypt or parse gives errCode "".
 */
public class ReturnAgreement {
    protected String errorCode = "";
    protected String errorMsg = "";
    protected String agreementContent = "";

    public void jsonToObj(byte[] body) {
        try {
            JSONObject all = new JSONObject(new String(RequestAgreement.aes(Cipher.DECRYPT_MODE, body), StandardCharsets.UTF_8));
            errorCode = all.optString("errCode");
            errorMsg = all.optString("errMsg");
            agreementContent = all.optString("content");
        } catch (Exception e) {
            errorCode = "";
            errorMsg = e.toString();
            agreementContent = "";
        }
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    //the reply's content JSON, which the models read ("returnData" in it)
    public String getAgreementContent() {
        return agreementContent;
    }
}
