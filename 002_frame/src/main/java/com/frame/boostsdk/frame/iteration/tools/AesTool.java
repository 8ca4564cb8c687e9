package com.frame.boostsdk.frame.iteration.tools;

import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.base.ToolsObjectBase;
import com.frame.boostsdk.frame.iteration.FrameKeyDefine;

import java.io.UnsupportedEncodingException;

/**
 * AES加解密
 */
public class AesTool extends ToolsObjectBase {
    private static final String CHARSET_NAME = "UTF-8";

    protected String m_plainText = null;
    protected byte[] m_cipherText = null;   //密文
    protected String m_secretKey = null;      //密匙 长度要符合AES要求
    protected String m_vector = null;         //向量

    public AesTool(){}

    /**
     * 密钥
     * @param secretKey 密钥
     */
    public void setSecretKey(String secretKey){
        this.m_secretKey = secretKey;
    }

    /**
     * 向量
     * @param vector 向量
     */
    public void setVector(String vector){
        this.m_vector = vector;
    }

    public String getPlainText() {
        return m_plainText;
    }

    public void setPlainText(String strPlainText) {
        this.m_plainText = strPlainText;
    }

    public byte[] getCipherText() {
        return m_cipherText;
    }

    public void setCipherText(byte[] strCipherText) {
        this.m_cipherText = strCipherText;
    }

    /**
     * 加密
     * @return 加密过程是否成功
     */
    @Override
    public boolean encryption() {
        if( m_plainText == null ){
            return false;
        }

        if( m_secretKey == null ){
            return false;
        }

        if( m_vector == null ){
            return false;
        }

        //实例化
        AesToolByte obj = new AesToolByte();

        try {
            //设置明文
            obj.setPlainText(m_plainText.getBytes(CHARSET_NAME));
            //密钥
            obj.setSecretKey(m_secretKey.getBytes(CHARSET_NAME));
            //向量
            obj.setVector(m_vector.getBytes(CHARSET_NAME));
        }
        catch (UnsupportedEncodingException e) {
            LogManagement igs = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);

            String exceptionLog = e.toString();
            igs.LogPrintln("AesTool","encryption",this.getKey(),"1", exceptionLog);
            return false;
        }

        //执行加密
        if( !obj.encryption() ){
            return false;
        }

        //写入密文
        m_cipherText = obj.getCipherText();

        return true;
    }

    @Override
    public boolean decrypt() {
        if( m_cipherText == null ){
            return false;
        }

        if( m_secretKey == null ){
            return false;
        }

        if( m_vector == null ){
            return false;
        }

        //实例化
        AesToolByte obj = new AesToolByte();

        try {
            //设置密文
            obj.setCipherText(m_cipherText);
            //密钥
            obj.setSecretKey(m_secretKey.getBytes(CHARSET_NAME));
            //向量
            obj.setVector(m_vector.getBytes(CHARSET_NAME));
        }
        catch (UnsupportedEncodingException e) {
            LogManagement igs = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);

            String exceptionLog = e.toString();
            igs.LogPrintln("AesTool","decrypt",this.getKey(),"1", exceptionLog);

            return false;
        }

        //执行解密
        if( !obj.decrypt() ){
            return false;
        }

        try {
            //写入明文
            m_plainText = new String(obj.getPlainText(), CHARSET_NAME);
        }
        catch (UnsupportedEncodingException e) {
            LogManagement igs = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);

            String exceptionLog = e.toString();
            igs.LogPrintln("AesTool","decrypt",this.getKey(),"1", exceptionLog);

            return false;
        }

        return true;
    }
}
