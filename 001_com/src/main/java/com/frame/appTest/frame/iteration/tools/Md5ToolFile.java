package com.frame.appTest.frame.iteration.tools;

import com.frame.appTest.frame.base.ToolsObjectBase;

import java.security.MessageDigest;

/**
 * 文件内容的 MD5（32 位大写十六进制）；文件读不到时 encryption 返回 false
 */
public class Md5ToolFile extends ToolsObjectBase {
    protected String m_plainTextPath = null;
    protected String m_cipherText = "";

    public void setPlainTextPath(String path) {
        this.m_plainTextPath = path;
    }

    public String getCipherText() {
        return m_cipherText;
    }

    @Override
    public boolean encryption() {
        FileTool fileTool = new FileTool();
        fileTool.setFilePath(m_plainTextPath);
        if (!fileTool.read()) {
            return false;
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(fileTool.getBuffer())) {
                hex.append(String.format("%02X", b));
            }
            m_cipherText = hex.toString();
            return true;
        } catch (Exception e) {
            SystemTool.LogException(e);
            return false;
        }
    }
}
