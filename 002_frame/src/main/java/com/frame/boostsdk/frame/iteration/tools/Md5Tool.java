/*
 * Computes the MD5 digest of a text and stores it as a 32-character uppercase hex string. Callers
 * set the input with setPlainText, call encryption, then read getCipherText.
 */
package com.frame.boostsdk.frame.iteration.tools;

import com.frame.boostsdk.frame.base.ToolsObjectBase;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Tool  extends ToolsObjectBase {
    public String getPlainText() {
        return m_plainText;
    }

    public void setPlainText(String m_plainText) {
        this.m_plainText = m_plainText;
    }

    public String getCipherText() {
        return m_cipherText;
    }

    protected String m_plainText = null;
    protected String m_cipherText = null;
    /**
     * Hashes the text's bytes in the platform default charset. A null input returns false and
     * leaves any previous result in place.
     */
    public boolean encryption()
    {
        boolean blResult = false;
        if(m_plainText != null) {
            MessageDigest messageDigest;

            try {
                messageDigest = MessageDigest.getInstance("md5");
                byte[] b = m_plainText.getBytes();
                byte sz[] = messageDigest.digest(b);
                char sdChars[] = {'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};
                StringBuffer sbTemp =new StringBuffer();
                for (byte bb :sz) {
                    // Each byte becomes two hex digits, high nibble first. For byte -1 (0xFF), >>4
                    // sign-extends to -1 and & 0x0f gives 15, so both digits are 'F'; the mask
                    // keeps every index within 0..15.
                    sbTemp.append(sdChars[(bb>>4)& 0x0f]);
                    sbTemp.append(sdChars[bb& 0x0f]);
                }

                m_cipherText = sbTemp.toString();

                blResult = true;
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }

        return blResult;
    }

}
