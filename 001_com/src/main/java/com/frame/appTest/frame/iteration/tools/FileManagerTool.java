package com.frame.appTest.frame.iteration.tools;

import android.text.TextUtils;

import com.frame.appTest.frame.base.ToolsObjectBase;

import java.io.File;

/**
 * Path-based file operations. delete and copy act on the paths set through setFilePath and
 * setTargetFilePath; the other public methods take their path as an argument.
 */
public class FileManagerTool extends ToolsObjectBase {
    private String m_filePath;
    private String m_targetFilePath;

    /**
     * Deletes the path set by setFilePath, emptying a directory depth-first before removing it.
     * Returns false when no path is set or the final delete fails.
     */
    public boolean delete() {
        if (m_filePath == null) {
            return false;
        }
        return deleteFile(new File(m_filePath));
    }

    private boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    public boolean isDirectory(String szPath) {
        return new File(szPath).isDirectory();
    }

    /**
     * The new name is resolved against the source's parent, so "/a/b.txt" renamed to "c.txt"
     * becomes "/a/c.txt". szRename is meant to be a bare name.
     */
    public boolean rename(String szSrcPath, String szRename) {
        if (TextUtils.isEmpty(szSrcPath) || TextUtils.isEmpty(szRename)) {
            return false;
        }
        File pFile = new File(szSrcPath);
        return pFile.renameTo(new File(pFile.getParent() + "/" + szRename));
    }

    /**
     * Loads the whole source into memory and writes it to the target, overwriting the target.
     */
    public boolean copy() {
        if (m_filePath == null || m_targetFilePath == null) {
            return false;
        }
        FileTool fileTool = new FileTool();
        fileTool.setFilePath(m_filePath);
        if (!fileTool.read()) {
            return false;
        }
        fileTool.setFilePath(m_targetFilePath);
        return fileTool.write();
    }

    public void setFilePath(String szFilePath) {
        m_filePath = szFilePath;
    }

    public void setTargetFilePath(String m_targetFilePath) {
        this.m_targetFilePath = m_targetFilePath;
    }
}
