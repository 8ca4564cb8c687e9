/*
 * File-based AES on top of AesToolByte. It reads a whole file into memory through FileTool, runs
 * the inherited cipher, and optionally writes the result to a second path. Both directions read
 * from the path given to setPlainTextPath and write to the path given to setCipherPath. For
 * decryption, the encrypted file therefore goes in setPlainTextPath and the plain output in
 * setCipherPath. The key and vector must still be set through the inherited setters before either
 * call.
 */
package com.frame.appTest.frame.iteration.tools;

import com.frame.appTest.frame.base.Factoray;
import com.frame.appTest.frame.iteration.FrameKeyDefine;

import java.io.FileOutputStream;

public class AesToolFile extends AesToolByte{
    protected String m_plainTextPath = null;
    protected String m_cipherTextPath = null;


    public AesToolFile(){}

    /**
     * 明文路径
     *
     * @param plainTextPath 明文文件路径
     */
    public void setPlainTextPath(String plainTextPath) {
        this.m_plainTextPath = plainTextPath;
    }

    public void setCipherPath(String cipherTextPath) {
        this.m_cipherTextPath = cipherTextPath;
    }

    /**
     * 加密
     * 需要调用setPlainTextPath()
     * 可选调用setCipherPath()
     * @return 加密过程是否成功
     */
    @Override
    public boolean encryption() {
        if (m_plainTextPath == null) {
            return false;
        }

        try {
            FileTool fileMag = new FileTool();

            //读取明文
            fileMag.setFilePath(m_plainTextPath);
            // The whole file is held in memory. Any exception while reading is caught below and
            // returns false.
            fileMag.read();
            //明文
            this.setPlainText(fileMag.getBuffer());

            //执行加密
            if (!super.encryption()) {
                return false;
            }

            //获取
            m_cipherText = this.getCipherText();

            //有保存密文路径设置,保存
            if (m_cipherTextPath != null) {
                // Written only when a cipher path is set; an existing file there is overwritten.
                // Without a path the result is available only through getCipherText.
                try (FileOutputStream out = new FileOutputStream(m_cipherTextPath)) {
                    out.write(m_cipherText);
                }
            }
            return true;
        } catch (Exception ex) {
            LogManagement igs = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);

            String exceptionLog = ex.toString();
            igs.LogPrintln("AesToolFile","encryption",this.getKey(),"1", exceptionLog);
            return false;
        }
    }

    @Override
    public boolean decrypt() {
        // Decryption also takes its input from m_plainTextPath.
        if (m_plainTextPath == null) {
            return false;
        }

        try {
            FileTool fileMag = new FileTool();

            //读取密文
            fileMag.setFilePath(m_plainTextPath);
            fileMag.read();
            //密文
            this.setCipherText(fileMag.getBuffer());

            //执行解密
            if (!super.decrypt()) {
                return false;
            }

            //获取
            m_plainText = this.getPlainText();

            //有保存路径设置,保存明文
            if (m_cipherTextPath != null) {
                // The decrypted bytes replace the contents of the setCipherPath file. With no path
                // set, they stay available only through getPlainText.
                try (FileOutputStream out = new FileOutputStream(m_cipherTextPath)) {
                    out.write(m_plainText);
                }
            }
            return true;
        } catch (Exception ex) {
            LogManagement igs = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);

            String exceptionLog = ex.toString();
            igs.LogPrintln("AesToolFile","decrypt",this.getKey(),"1",exceptionLog);

            return false;
        }
    }

}
