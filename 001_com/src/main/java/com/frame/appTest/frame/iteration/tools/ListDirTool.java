package com.frame.appTest.frame.iteration.tools;

import com.frame.appTest.frame.base.ToolsObjectBase;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the files below the path set by setDirPath, at every depth.
 */
public class ListDirTool extends ToolsObjectBase {
    private String m_dirPath;

    /**
     * Files depth-first, with paths built on m_dirPath. Empty when the path is unset or not a
     * directory.
     */
    public ArrayList<String> getFileList() {
        ArrayList<String> arrayList = new ArrayList<String>();
        if (m_dirPath != null) {
            addFiles(new File(m_dirPath), arrayList);
        }
        return arrayList;
    }

    private void addFiles(File dir, ArrayList<String> arrayList) {
        File[] pFileList = dir.listFiles();
        for (int i = 0; pFileList != null && i < pFileList.length; i++) {
            if (pFileList[i].isDirectory()) {
                addFiles(pFileList[i], arrayList);
            } else {
                arrayList.add(pFileList[i].getPath());
            }
        }
    }

    public void setDirPath(String dirPath) {
        this.m_dirPath = dirPath;
    }
}
