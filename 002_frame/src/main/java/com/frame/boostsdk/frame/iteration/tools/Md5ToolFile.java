package com.frame.boostsdk.frame.iteration.tools;

/**
 * 文件内容的 MD5（32 位大写十六进制）；文件读不到时 encryption 返回 false
 */
public class Md5ToolFile extends Md5ToolByte {
    protected String m_plainTextPath = null;

    public void setPlainTextPath(String path) {
        this.m_plainTextPath = path;
    }

    @Override
    public boolean encryption() {
        FileTool fileTool = new FileTool();
        fileTool.setFilePath(m_plainTextPath);
        if (!fileTool.read()) {
            return false;
        }
        setPlainText(fileTool.getBuffer());
        return super.encryption();
    }
}
