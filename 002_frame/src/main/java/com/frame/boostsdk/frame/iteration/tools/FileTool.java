/*
 * Holds one file's data in memory, as bytes or as text, and moves it between that buffer and the
 * path given by setFilePath. read fills both the byte buffer and a default-charset String from the
 * file; write and appendWrite send the buffer back out, preferring bytes over text. Callers set
 * the path first, then either call read or supply data through setFileBytes or setFileContent.
 * Each of those setters clears the other form, so write knows which one to use.
 */
package com.frame.boostsdk.frame.iteration.tools;

import com.frame.boostsdk.frame.base.ToolsObjectBase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileTool extends ToolsObjectBase{
    private String m_filePath;
    /**
     * Text form of the data, filled by read or setFileContent.
     */
    private String m_fileContent;
    private byte[] m_fileBytes;
    private int m_fileBytesLenght;
    
    /**
     * Reads the file in a single call into a buffer sized from File.length, which is cast to int,
     * then decodes it with the platform default charset. A null path gives false; an I/O error is
     * printed and also gives false.
     */
    public boolean read() {
        boolean blResult = false;
        
        if(m_filePath != null) {
            try {
                try (FileInputStream fileInputStream = new FileInputStream(m_filePath)){
                    File file = new File(m_filePath);
                    m_fileBytesLenght = (int)(file.length());
                    m_fileBytes = new byte[m_fileBytesLenght];
                    if(fileInputStream.read(m_fileBytes) == -1) {
                        throw new IOException();
                    }
                    
                    m_fileContent = new String(m_fileBytes);
                }
                
                blResult = true;
            } catch(IOException e) {
                e.printStackTrace();
            }
        }
        
        return blResult;
    }

    public boolean appendWrite() {
        return write(true);
    }

    public boolean write() {
        return write(false);
    }
    
    /**
     * Bytes win over text when both are set, as after read. With neither set, it returns true
     * without opening the file, so no file is created.
     */
    private boolean write(boolean isAppend) {
        boolean blResult = false;
        
        if(m_filePath == null) {
            blResult = false;
        } else {
            if(m_fileBytes != null) {
                blResult = write(m_fileBytes, isAppend);
            } else if(m_fileContent != null) {
                blResult = write(m_fileContent.getBytes(), isAppend);
            } else {
                blResult = true;
            }
        }

        return blResult;
    }

    private boolean write(byte[] a_bytes, boolean isAppend)
    {
        boolean blResult = false;
        try {
            // With isAppend true, data goes to the end of the file; with false, an existing file
            // is truncated first.
            try (FileOutputStream fos = new FileOutputStream(m_filePath, isAppend)) {
                fos.write(a_bytes);
            }
            blResult = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        return blResult;
    }
    
    public void setFilePath(String szFilePath) {
        m_filePath = szFilePath;
    }
    
    public String getFileContent() {
        return m_fileContent;
    }

    public void setFileContent(String m_fileContent) {
        this.m_fileContent = m_fileContent;
        m_fileBytes = null;
    }
    
    /**
     * Stores the caller's array itself and clears the text so that write uses these bytes. write
     * sends the whole array, not just nLenght bytes.
     */
    public void setFileBytes(byte[] pFileBytes, int nLenght)
    {
        if (m_fileBytes != null) {
            m_fileBytes = null;
        }
        m_fileBytes = pFileBytes;
        m_fileBytesLenght = nLenght;
        m_fileContent = null;
    }
    
    public byte[] getBuffer()
    {
        return m_fileBytes;
    }
    
    public int getBufferLenght()
    {
        return m_fileBytesLenght;
    }
}
