package com.frame.boostsdk.frame.iteration.tools;

import com.frame.boostsdk.frame.base.ToolsObjectBase;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 字节的 MD5，结果为 32 位大写十六进制（同 Md5Tool）
 */
public class Md5ToolByte extends ToolsObjectBase {
    protected byte[] m_plainText = null;
    protected String m_cipherText = null;

    public void setPlainText(byte[] plainText) {
        this.m_plainText = plainText;
    }

    public String getCipherText() {
        return m_cipherText;
    }

    @Override
    public boolean encryption() {
        if (m_plainText == null) {
            return false;
        }
        try {
            byte[] sz = MessageDigest.getInstance("md5").digest(m_plainText);
            char[] sdChars = {'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};
            StringBuilder sbTemp = new StringBuilder();
            for (byte bb : sz) {
                sbTemp.append(sdChars[(bb >> 4) & 0x0f]);
                sbTemp.append(sdChars[bb & 0x0f]);
            }
            m_cipherText = sbTemp.toString();
        } catch (NoSuchAlgorithmException e) {
            SystemTool.LogException(e);
            return false;
        }
        return true;
    }
}
