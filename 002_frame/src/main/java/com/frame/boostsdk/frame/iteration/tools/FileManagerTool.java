/*
 * Wraps java.io.File operations for deleting, renaming, sizing, moving and copying files and
 * directory trees. delete, move, copy and copyFolder act on paths set beforehand through
 * setFilePath and setTargetFilePath, so those setters must be called first; the other helpers take
 * paths as arguments. Folder copies recurse through copyFolder, copyChildFolder and copyFolderEx,
 * list entries with ListDirTool, and move each file's bytes through FileTool, which reads the
 * whole file into memory before writing it. Sizes come from a recursive walk that sums File.length
 * over every regular file.
 */
package com.frame.boostsdk.frame.iteration.tools;

import android.text.TextUtils;

import com.frame.boostsdk.frame.base.ToolsObjectBase;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class FileManagerTool extends ToolsObjectBase{
    /**
     * Source path for delete, move, copy and copyFolder; while it is null each of them returns
     * false.
     */
    private String m_filePath;

    /**
     * Destination path read only by move, copy and copyFolder; while it is null they return false.
     */
    private String m_targetFilePath;
    
    /**
     * Removes the file, or the whole directory tree, at m_filePath. Children are removed first
     * through deleteChildFile, because File.delete refuses a non-empty directory. The result
     * reflects only whether the root itself was removed, so a child that could not be deleted
     * shows up as a failed root delete. A missing path also gives false.
     */
    public boolean delete()
    {
        boolean blResult = false;
        
        if(m_filePath != null)
        {
            blResult = true;
            
            File fileSrc = new File(m_filePath);
            if(fileSrc.isDirectory() == true)
            {
                File[] pFileList = fileSrc.listFiles();
                // listFiles returns null when the directory cannot be read; that case and an empty
                // listing both go straight to a single delete.
                if(pFileList == null || pFileList.length == 0)
                {
                    return fileSrc.delete();
                }
                else
                {
                    int iLen = pFileList.length;
                    for(int i = 0; i < iLen; i++)
                    {
                        File pFile = pFileList[i];
                        deleteChildFile(pFile);
                    }
                }
            }
            
            // Reached for plain files and for directories whose children were just removed.
            if(fileSrc.delete() == false)
            {
                blResult = false;
            }
        }
        
        return blResult;
    }
    
    /**
     * mkdirs also creates missing parents; it returns false when the directory already exists, so
     * false does not always mean an error.
     */
    public boolean mkDir(String szDirPath)
    {
        File fileSrc = new File(szDirPath);
        return fileSrc.mkdirs();
    }
    
    public boolean isDirectory(String szPath)
    {
        File fileSrc = new File(szPath);
        return fileSrc.isDirectory();
    }
    
    public boolean isExists(String szPath)
    {
        File fileSrc = new File(szPath);
        return fileSrc.exists();
    }
    
    /**
     * Renames within the same parent directory, so szRename is a bare name, not a path:
     * "/data/a.txt" with "b.txt" becomes "/data/b.txt". If either argument is empty or null, the
     * method returns false without touching the disk.
     */
    public boolean rename(String szSrcPath, String szRename)
    {
        boolean blResult = false;
        
        if(TextUtils.isEmpty(szSrcPath) == false && TextUtils.isEmpty(szRename) == false)
        {
            blResult = true;
            
            File pFile = new File(szSrcPath);
            
            String szParent = pFile.getParent();
            String szDesPath = szParent + "/" + szRename;
            File pDesFile = new File(szDesPath);
            blResult = pFile.renameTo(pDesFile);
        }
        
        return blResult;
    }
    
    /**
     * Returns a file's byte size, or for a directory the sum over all regular files below it. If
     * anything throws during the walk, the exception is printed and 0 is returned rather than a
     * partial sum, because nFileSize is assigned only after the helper returns.
     */
    public long getFileSize(String szPath)
    {
        long nFileSize = 0;
        
        File file = new File(szPath);
        
        try {
            if (file.isDirectory()){
                nFileSize = getFolderSize(file);
                return nFileSize;
            }else{
                nFileSize = getFileSize(file);
                return nFileSize;
            }
        } catch (Exception e) {
            e.printStackTrace();
            
            return nFileSize;
        }
    }
    
    /**
     * A missing file counts as 0. Otherwise the file is opened and the size is its length.
     */
    protected long getFileSize(File f) throws Exception
    {
        long size = 0;
        if (f.exists()) {
            try (FileInputStream fis = new FileInputStream(f)) {
                size = f.length();
            }
        }
        return size;
    }
    
    /**
     * Recurses into each subdirectory and adds getFileSize of every file; an unreadable directory
     * (null listing) adds 0. Example: 100- and 200-byte files plus a subfolder holding a 50-byte
     * file give 350.
     */
    protected long getFolderSize(File f)throws Exception
    {
        long size = 0;
        File flist[] = f.listFiles();
        if (flist == null) {
            return size;
        }
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getFolderSize(flist[i]);
            } else {
                size = size + getFileSize(flist[i]);
            }
        }
        return size;
    } 
    
    /**
     * Depth-first removal used by delete. Failures at any level are ignored here; the caller's
     * final delete of the root is what reports them.
     */
    private void deleteChildFile(File pChild)
    {
        if(pChild.isDirectory() == true)
        {
            File[] pFileList = pChild.listFiles();
            if(pFileList == null || pFileList.length == 0)
            {
                pChild.delete();
            }
            else
            {
                // Each child is emptied and removed before pChild itself is deleted below.
                for(File childFile:pFileList)
                {
                    deleteChildFile(childFile);
                }
            }
        
            pChild.delete();
        }
        else
        {
            pChild.delete();
        }
    }
    /**
     * Moves by File.renameTo, which returns false rather than throwing when the move cannot be
     * done. Both paths must be set.
     */
    public boolean move() {
        boolean blResult = false;
        if(m_filePath != null && m_targetFilePath != null) {
            File sor = new File(m_filePath);
            File des = new File(m_targetFilePath);
            blResult = sor.renameTo(des);
        }
        return blResult;
    }

    /**
     * Reads the whole source into one FileTool, then points the same object at the target and
     * writes the buffered bytes. The target is therefore overwritten, not appended to, and the
     * file must fit in memory.
     */
    public boolean copy()
    {
        boolean blResult = false;

        FileTool pPFileUtility = new FileTool();

        if(m_filePath != null && m_targetFilePath != null)
        {
            blResult = true;

            pPFileUtility.setFilePath(m_filePath);
            // read has to succeed first; otherwise write would have no buffer to send.
            if (pPFileUtility.read() == false) {
                blResult = false;
            } else {
                pPFileUtility.setFilePath(m_targetFilePath);
                if (pPFileUtility.write() == false) {
                    blResult = false;
                }
            }
        }

        return blResult;
    }

    /**
     * Copies the directory at m_filePath so that m_targetFilePath becomes the copy itself, not its
     * parent.
     */
    public boolean copyFolder() {
        boolean blResult = false;
        if(m_filePath != null && m_targetFilePath != null) {
            blResult = copyFolder(m_filePath, m_targetFilePath);
        }

        return blResult;
    }

    /**
     * Copies a directory tree. It creates szDesFolder, copies the immediate subfolders (each
     * recursing back here through copyFolderEx), then copies the immediate files. A source that is
     * not a directory gives false; an exception is printed and also gives false.
     */
    protected boolean copyFolder(String szSrcFolder, String szDesFolder) {
        boolean result = false;
        InputStream in = null;
        OutputStream out = null;

        if(szSrcFolder != null && szDesFolder != null) {
            File sor = new File(szSrcFolder);

            if(sor.isDirectory() == true) {
                try {
                    /*特殊文件目录名称不变复制到目录*/
                    File pDesFile = new File(szDesFolder);
                    // Missing destination directories, including parents, are created before any
                    // child is written into them.
                    if ( ! (pDesFile.exists())) {
                        pDesFile.mkdirs();
                    }

                    /*拷贝子目录文件夹*/
                    copyChildFolder(szSrcFolder, szDesFolder);

                    /*拷贝子目录文件*/
                    copyChildFile(szSrcFolder, szDesFolder);

                    result = true;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {

                        }
                    }
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {

                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * ListDirTool.getDirList returns directories at every depth. Only direct children are copied
     * under szDesFolder by their last name component; copyFolder handles deeper ones.
     */
    private boolean copyChildFolder(String szSrcFolder, String szDesFolder) {
        ListDirTool pListDirUtil = new ListDirTool();
        pListDirUtil.setDirPath(szSrcFolder);

        ArrayList<String> plist = pListDirUtil.getDirList();
        int iLen = plist.size();
        for (int i = 0; i < iLen; i++) {
            String szSrcDir = plist.get(i);
            // With szSrcFolder "/s", "/s/a" is kept (its parent is "/s") and "/s/a/b" is skipped
            // (its parent is "/s/a"); the recursion reaches "/s/a/b" later.
            if (new File(szSrcFolder).getPath().equals(new File(szSrcDir).getParent())) {
                copyFolderEx(szSrcDir, szDesFolder);
            }
        }

        return true;
    }

    /**
     * Copies the files that sit directly in szSrcFolder into szDesFolder under their own names.
     * Files in subfolders are copied when the recursion reaches those subfolders.
     */
    private boolean copyChildFile(String szSrcFolder, String szDesFolder) {
        ListDirTool pListDirUtil = new ListDirTool();
        pListDirUtil.setDirPath(szSrcFolder);

        pListDirUtil.getDirList();
        ArrayList<String> pFileList = pListDirUtil.getFileList();

        int iLen = pFileList.size();
        // Paths from getFileList start with szSrcFolder, so cutting off its length leaves the part
        // below it.
        int iBeganIndex = szSrcFolder.length();
        for (int i = 0; i < iLen; i++) {
            String szSrcFilePath = pFileList.get(i);
            String szSubFilePath = szSrcFilePath.substring(iBeganIndex);
            // only files directly inside the source folder
            int iIndex = szSubFilePath.lastIndexOf("/");
            // With source "/s", "/s/x.txt" leaves "/x.txt", whose only slash is at 0, so it is
            // copied. "/s/a/y.txt" leaves "/a/y.txt" with its last slash at 2, so it is skipped.
            if (iIndex == 0) {
                copyFileEx(szSrcFilePath, szDesFolder);
            }
        }

        return true;

    }

    /**
     * Streams in 1024-byte chunks until read returns -1, writing only realLen bytes of each chunk
     * so a short last read adds no padding. Neither stream is closed here.
     */
    private void copyFile(InputStream pInputStream, OutputStream pOutputStream) throws IOException {
        byte[] buf = new byte[1024];
        int realLen = 0;
        while ((realLen = pInputStream.read(buf)) != -1) {
            pOutputStream.write(buf, 0, realLen);
        }
    }

    /**
     * Copies a folder into szDesFolder under its own name: "/s/a" with "/d" copies to "/d/a".
     */
    protected boolean copyFolderEx(String szSrcFolder, String szDesFolder) {
        boolean blResult = false;

        if(szSrcFolder != null && szDesFolder != null) {
            FilePathTool pFilePath = new FilePathTool();
            pFilePath.setPath(szSrcFolder);
            String szFileName = pFilePath.getFileName();

            String szDesFilePath = szDesFolder + "/" + szFileName;
            blResult = copyFolder(szSrcFolder, szDesFilePath);
        }

        return blResult;
    }

    /**
     * Copies one file to the exact path given as szDesFolder, which here is a file path, unlike
     * copyFileEx, which appends the source name. A directory source gives false.
     */
    protected boolean copyFile(String szSrcFolder, String szDesFolder)
    {
        boolean blResult = false;

        FileTool pPFileUtility = new FileTool();

        if(szSrcFolder != null && szDesFolder != null)
        {
            blResult = true;
            File pFile = new File(szSrcFolder);
            if(pFile.isDirectory() == true)
            {
                blResult = false;
            }
            else
            {
                pPFileUtility.setFilePath(szSrcFolder);
                if (pPFileUtility.read() == false) {
                    blResult = false;
                } else {
                    FileTool pPFileUtility2 = new FileTool();

                    pPFileUtility2.setFilePath(szDesFolder);
                    pPFileUtility2.setFileBytes(pPFileUtility.getBuffer(), pPFileUtility.getBufferLenght());

                    if (pPFileUtility2.write() == false) {
                        blResult = false;
                    }
                }
            }
        }

        return blResult;
    }

    /**
     * Works like copyFile, but szDesFolder is a directory and the source file name is appended:
     * "/s/x.txt" with "/d" writes "/d/x.txt". The destination directory must already exist;
     * copyFolder creates it before copyChildFile calls this.
     */
    protected boolean copyFileEx(String szSrcFolder, String szDesFolder) {
        boolean blResult = false;

        FileTool pPFileUtility = new FileTool();

        if(szSrcFolder != null && szDesFolder != null) {
            FilePathTool pFilePath = new FilePathTool();
            pFilePath.setPath(szSrcFolder);
            String szFileName = pFilePath.getFileName();
            String szDesFilePath = szDesFolder + "/" + szFileName;

            blResult = true;
            File pFile = new File(szSrcFolder);
            if(pFile.isDirectory() == true) {
                blResult = false;
            } else {
                pPFileUtility.setFilePath(szSrcFolder);
                if (pPFileUtility.read() == false) {
                    blResult = false;
                } else {
                    FileTool pPFileUtility2 = new FileTool();

                    pPFileUtility2.setFilePath(szDesFilePath);
                    // Both tools share the same byte array; getBuffer and setFileBytes pass the
                    // reference without copying.
                    pPFileUtility2.setFileBytes(pPFileUtility.getBuffer(), pPFileUtility.getBufferLenght());

                    if (pPFileUtility2.write() == false) {
                        blResult = false;
                    }
                }
            }
        }

        return blResult;
    }

    public void setFilePath(String szFilePath)
    {
        m_filePath = szFilePath;
    }

    public void setTargetFilePath(String m_targetFilePath) {
        this.m_targetFilePath = m_targetFilePath;
    }
}
