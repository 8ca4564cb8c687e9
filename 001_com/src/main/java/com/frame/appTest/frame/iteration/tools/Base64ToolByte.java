package com.frame.appTest.frame.iteration.tools;

import android.util.Base64;

import com.frame.appTest.frame.base.ToolsObjectBase;

/**
 * Base64 编码（不换行）与解码，明文和密文都是字节
 */
public class Base64ToolByte extends ToolsObjectBase {
    protected byte[] m_plainText = null;     //明文
    protected byte[] m_cipherText = null;    //密文

    public Base64ToolByte(){}

    public byte[] getPlainText() {
        return m_plainText;
    }

    public void setPlainText(byte[] buffer) {
        this.m_plainText = buffer;
    }

    public byte[] getCipherText() {
        return m_cipherText;
    }

    public void setCipherText(byte[] buffer) {
        this.m_cipherText = buffer;
    }

    @Override
    public boolean encryption() {
        if( m_plainText == null ){
            return false;
        }
        m_cipherText = Base64.encode(m_plainText, Base64.NO_WRAP);
        return true;
    }

    @Override
    public boolean decrypt() {
        if( m_cipherText == null ){
            return false;
        }
        try {
            m_plainText = Base64.decode(m_cipherText, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            SystemTool.LogException(e);
            return false;
        }
        return true;
    }
}
