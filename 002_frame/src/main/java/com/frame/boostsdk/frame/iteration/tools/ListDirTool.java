/*
 * Walks the directory set by setDirPath and collects paths. getFileList gathers every regular file
 * and getDirList every subdirectory, at all depths, by recursing over File.listFiles. The callback
 * overload instead reports one level of entries to a ForMap and then signals the end. Paths are
 * built with File.getPath, so each begins with the given root, and their order follows listFiles,
 * which guarantees none.
 */
package com.frame.boostsdk.frame.iteration.tools;

import com.frame.boostsdk.frame.base.ToolsObjectBase;

import java.io.File;
import java.util.ArrayList;

public class ListDirTool extends ToolsObjectBase {
    private String m_dirPath;

    /**
     * Receiver for the callback walk: one call per directory entry, then onEnd once.
     */
    public interface ForMap
    {
        void onFileCallBack(String szFilePath, File pFile);

        void onFolderCallBack(String szFolderPath, File pFile);

        void onEnd();
    }
    
    /**
     * Returns an empty list when no path is set or the path is not a directory.
     */
    public ArrayList<String> getFileList() {
        ArrayList<String> arrayList = new ArrayList<String>();
        
        if(m_dirPath != null) {
            File file = new File(m_dirPath);
            if(file.isDirectory() == true) {
                arrayList.addAll(getFileList(m_dirPath));
            }
        }
        
        return arrayList;
    }
    
    private ArrayList<String> getFileList(String szDirPath) {
        ArrayList<String> arrayList = new ArrayList<String>();
        File file = new File(szDirPath);
        
        File[] pFileList = file.listFiles();
        // An unreadable directory contributes nothing instead of failing the walk.
        if(pFileList == null) return arrayList;
        for(File f:pFileList) {
            if(f.isDirectory() == false) {
                arrayList.add(f.getPath());
            } else {
                arrayList.addAll(getFileList(f.getPath()));
            }
        }
        
        return arrayList;
    }
    
    /**
     * Pre-order: each directory appears before its own subdirectories, e.g. "/r/a", "/r/a/b",
     * "/r/c".
     */
    public ArrayList<String> getDirList() {
        ArrayList<String> arrayList = new ArrayList<String>();
        
        if(m_dirPath != null) {
            File file = new File(m_dirPath);
            if(file.isDirectory() == true) {
                arrayList.addAll(getDirList(m_dirPath));
            }
        }
        
        return arrayList;
    }

    /**
     * Not recursive: only the direct entries of szDirPath are reported. A missing or unreadable
     * directory produces no entry calls, but onEnd still fires. pBrower may be null.
     */
    public void getDirList(String szDirPath, ForMap pBrower)
    {
        ArrayList<String> arrayList = new ArrayList<String>();
        File file = new File(szDirPath);

        File[] pFileList = file.listFiles();
        if(pFileList == null) pFileList = new File[0];
        for(File f:pFileList)
        {
            if(f.isDirectory() == true)
            {
                if(pBrower != null)
                {
                    pBrower.onFolderCallBack(f.getPath(), f);
                }
            }
            else
            {
                if(pBrower != null)
                {
                    pBrower.onFileCallBack(f.getPath(), f);
                }
            }
        }

        if(pBrower != null)
        {
            pBrower.onEnd();
        }
    }
    
    private ArrayList<String> getDirList(String szDirPath) {
        ArrayList<String> arrayList = new ArrayList<String>();
        File file = new File(szDirPath);
        
        File[] pFileList = file.listFiles();
        if(pFileList == null) return arrayList;
        for(File f:pFileList) {
            if(f.isDirectory() == true) {
                arrayList.add(f.getPath());
                arrayList.addAll(getDirList(f.getPath()));
            }
        }
        
        return arrayList;
    }
    
    public void setDirPath(String dirPath) {
        m_dirPath = dirPath;
    }
}
