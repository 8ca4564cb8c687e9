package com.frame.appTest.frame.iteration.tools;

import com.frame.appTest.frame.base.ToolsObjectBase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Whole-file read and write through an in-memory buffer; read is false for a missing file. write sends the content set last
 * (setFileContent), else the bytes read.
 */
public class FileTool extends ToolsObjectBase {
    private String m_filePath;
    private String m_fileContent;
    private byte[] m_fileBytes;

    public boolean read() {
        File file = m_filePath == null ? null : new File(m_filePath);
        if (file == null || !file.isFile()) {
            return false;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int len = 0;
            while (len < bytes.length) {
                int n = in.read(bytes, len, bytes.length - len);
                if (n < 0) {
                    throw new IOException("short read " + m_filePath);
                }
                len += n;
            }
            m_fileBytes = bytes;
            m_fileContent = new String(bytes);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * With neither bytes nor content set, nothing is written and true is returned.
     */
    public boolean write() {
        if (m_filePath == null) {
            return false;
        }
        byte[] bytes = m_fileBytes != null ? m_fileBytes : (m_fileContent != null ? m_fileContent.getBytes() : null);
        if (bytes == null) {
            return true;
        }
        try (FileOutputStream fos = new FileOutputStream(m_filePath)) {
            fos.write(bytes);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void setFilePath(String szFilePath) {
        m_filePath = szFilePath;
    }

    public String getFileContent() {
        return m_fileContent;
    }

    /**
     * Dropping the bytes makes this string the data that write sends.
     */
    public void setFileContent(String m_fileContent) {
        this.m_fileContent = m_fileContent;
        m_fileBytes = null;
    }

    public byte[] getBuffer() {
        return m_fileBytes;
    }
}
