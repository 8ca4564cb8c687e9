package com.frame.abs.frame.iteration.tools;

import com.frame.abs.frame.base.ToolsObjectBase;

import java.io.File;

/**
 * Deletes the file or folder (with its content) at the path set.
 */
public class FileManagerTool extends ToolsObjectBase {
    protected String filePath = "";

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    //true when nothing is left at the path
    public boolean delete() {
        delete(new File(filePath));
        return !new File(filePath).exists();
    }

    protected void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
