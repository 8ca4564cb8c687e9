package com.frame.boostsdk.frame.iteration.tools;

import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.base.ToolsObjectBase;
import com.frame.boostsdk.frame.iteration.FrameKeyDefine;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密
 */
public class AesToolByte extends ToolsObjectBase {
    //算法/模式/填充
    public static final String ALGORITHM = "AES/CBC/PKCS5Padding";
    private static final String AES_NAME  = "AES";

    protected byte[]    m_secretKey = null;    //密匙 长度要符合AES要求
    protected byte[]    m_vector = null;        //向量

    protected byte[]    m_plainText = null;     //明文
    protected byte[]    m_cipherText = null;   //密文

    protected long      m_cipherTextLen = 0;    //密文长度
    protected long      m_plainTextLen = 0;     //明文长度

    public AesToolByte(){}

    /**
     * 密钥
     * @param secretKey 密钥
     */
    public void setSecretKey(byte[] secretKey){
        this.m_secretKey = secretKey;
    }

    /**
     * 向量
     * @param vector 向量
     */
    public void setVector(byte[] vector){
        this.m_vector = vector;
    }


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


    /**
     * 加密
     * @return 加密过程是否成功
     */
    @Override
    public boolean encryption() {
        if( m_secretKey == null ){
            return false;
        }

        if( m_vector == null ){
            return false;
        }

        if( m_plainText == null ){
            return false;
        }

        return aes_encode();
    }

    @Override
    public boolean decrypt() {
        if( m_secretKey == null ){
            return false;
        }

        if( m_vector == null ){
            return false;
        }

        if( m_cipherText == null ){
            return false;
        }

        return aes_decode();
    }

    /**
     * 明文加密为密文
     * @return 加密是否成功
     */
    protected boolean aes_encode(){
        byte[] encoded = null;

        try {
            SecretKeySpec secretKey = new SecretKeySpec(m_secretKey, AES_NAME);
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            //使用CBC模式，需要一个向量iv，可增加加密算法的强度
            IvParameterSpec ivParameterSpec = new IvParameterSpec(m_vector);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);
            encoded = (cipher.doFinal(this.m_plainText));
        }
        catch (Exception e){
            LogManagement igs = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);

            String exceptionLog = e.toString();
            igs.LogPrintln("AesToolByte","aes_encode",this.getKey(),"1",exceptionLog);
            return false;
        }

        m_cipherText = encoded;

        return true;
    }

    protected boolean aes_decode(){
        byte[] encoded = null;

        try{
            SecretKeySpec skeySpec = new SecretKeySpec(m_secretKey, AES_NAME);
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(m_vector);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);
            encoded = (cipher.doFinal(this.m_cipherText));
        }
        catch (Exception e){
            LogManagement igs = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);

            String exceptionLog = e.toString();
            igs.LogPrintln("AesToolByte","aes_decode",this.getKey(),"1",exceptionLog);
            return false;
        }

        m_plainText = encoded;

        return true;
    }
}
