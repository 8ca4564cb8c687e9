/*
 * String wrapper over Base64ToolByte. encryption turns m_plainText into UTF-8 bytes, passes them
 * to a fresh Base64ToolByte, and stores the resulting bytes as a UTF-8 String in m_cipherText.
 * decrypt goes the other way, starting from m_cipherText. Both return false instead of throwing,
 * and they log encoding errors through the LogManagement tool.
 */
package com.frame.appTest.frame.iteration.tools;

import com.frame.appTest.frame.base.Factoray;
import com.frame.appTest.frame.base.ToolsObjectBase;
import com.frame.appTest.frame.iteration.FrameKeyDefine;

import java.io.UnsupportedEncodingException;

/**
 * Base64编码 与 工具类一样
 */
public class Base64Tool extends ToolsObjectBase {
    protected String m_plainText = null;
    /**
     * Held as a String, unlike AesTool's byte array, so the byte result is decoded as UTF-8 text
     * before it is stored.
     */
    protected String m_cipherText = null;

    public Base64Tool(){}

    public String getPlainText() {
        return m_plainText;
    }

    public void setPlainText(String strPlainText) {
        this.m_plainText = strPlainText;
    }

    public String getCipherText() {
        return m_cipherText;
    }

    public void setCipherText(String strCipherText) {
        this.m_cipherText = strCipherText;
    }

    /**
     * 加密
     * @return 加密过程是否成功
     */
    @Override
    public boolean encryption() {
        // A null input returns false without logging and leaves m_cipherText unchanged.
        if( m_plainText == null ){
            return false;
        }

        // Only UTF-8 conversions happen in this class; the byte work and its failure reporting
        // belong to Base64ToolByte.
        Base64ToolByte obj = new Base64ToolByte();

        try {
            //设置明文
            obj.setPlainText(m_plainText.getBytes("UTF-8"));

        }
        catch (UnsupportedEncodingException e) {
            LogManagement igs = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);

            String exceptionLog = e.toString();
            igs.LogPrintln("Base64Tool","encryption",this.getKey(),"1",exceptionLog);
            return false;
        }

        //执行加密
        if( !obj.encryption() ){
            return false;
        }

        try {
            //写入密文
            m_cipherText = new String(obj.getCipherText(),"UTF-8");

        }
        catch (UnsupportedEncodingException e) {
            LogManagement igs = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);

            String exceptionLog = e.toString();
            igs.LogPrintln("Base64Tool","encryption",this.getKey(),"1",exceptionLog);
            return false;
        }

        return true;
    }

    @Override
    public boolean decrypt() {
        // A failed call leaves m_plainText as it was.
        if( m_cipherText == null ){
            return false;
        }

        // A fresh byte-level object is made for each call. The cipher string below is turned into
        // bytes with the platform default charset, not the explicit UTF-8 used for the plain text.
        Base64ToolByte obj = new Base64ToolByte();

        //设置密文
        obj.setCipherText(m_cipherText.getBytes());

        //执行解密
        if( !obj.decrypt() ){
            return false;
        }

        // Result bytes are read as UTF-8, the same charset encryption used to encode the plain
        // text.
        try {
            //写入明文
            m_plainText = new String(obj.getPlainText(), "UTF-8");
        }
        catch (UnsupportedEncodingException e) {
            LogManagement igs = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);

            String exceptionLog = e.toString();
            igs.LogPrintln("Base64Tool","decrypt",this.getKey(),"1",exceptionLog);

            return false;
        }

        return true;
    }
}
