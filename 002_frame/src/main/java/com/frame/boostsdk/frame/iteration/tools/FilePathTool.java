/*
 * Answers questions about a single path stored by setPath (its parent, last name, name without
 * extension and extension) and creates or removes that directory. The queries work on the string
 * through java.io.File without touching the disk, and each returns null when no path is set.
 */
package com.frame.boostsdk.frame.iteration.tools;

import com.frame.boostsdk.frame.base.ToolsObjectBase;

import java.io.File;

public class FilePathTool extends ToolsObjectBase{
    private String m_path;
    
    /**
     * mkdirs also creates missing parents; it returns false when the directory already exists.
     */
    public boolean mkDir()
    {
        boolean blResult = false;
        
        if(m_path != null)
        {
            File dir = new File(m_path);
            blResult = dir.mkdirs();
        }
        
        return blResult;
    }
    
    /**
     * File.delete removes a file or an empty directory only; a non-empty directory gives false.
     */
    public boolean delDir()
    {
        boolean blResult = false;
        
        if(m_path != null)
        {
            File dir = new File(m_path);
            blResult = dir.delete();
        }
        
        return blResult;
    }
    
    /**
     * Parent path: "/a/b/c.txt" gives "/a/b". A bare name such as "c.txt" has no parent and gives
     * null.
     */
    public String getDir()
    {
        String szResult = null;
        
        if(m_path == null)
        {
            szResult = null;
        }
        else
        {
            File file = new File(m_path);
            szResult = file.getParent();
        }
        
        return szResult;
    }
    /**
     * Last component of the parent: "/a/b/c.txt" gives "b". The result is null when there is no
     * parent, or when the parent has no "/", as with "b" in "b/c.txt".
     */
    public String getDirName()
    {
        String szResult = null;

        if(m_path != null)
        {
            File file = new File(m_path);
            String szPath = file.getParent();
            if (szPath != null) {
                int index = szPath.lastIndexOf("/");
                if (index != -1) {
                    szResult = szPath.substring(index+1);
                }
            }
        }

        return szResult;
    }
    public String getFileName()
    {
        String szResult = null;
        
        if(m_path == null)
        {
            szResult = null;
        }
        else
        {
            File file = new File(m_path);
            szResult = file.getName();
        }
        
        return szResult;
    }
    
    public String getFileNameWithoutExtension()
    {
        String szResult = null;
        
        if(m_path == null)
        {
            szResult = null;
        }
        else
        {
            File file = new File(m_path);
            // The regex strips the last dot and what follows it, as long as at least one character
            // follows: "a.tar.gz" gives "a.tar". "README" and "name." are left unchanged.
            szResult = file.getName().replaceFirst("[.][^.]+$", "");
        }
        
        return szResult;
    }
    
    /**
     * Everything after the last dot in the stored path: "/x/a.tar.gz" gives "gz", and "/x/a" gives
     * null.
     */
    public String getExtension()
    {
        String szExt = null;
        
        if(m_path != null)
        {
            int nLen = m_path.lastIndexOf(".");
            if(nLen != -1)
            {
                szExt = m_path.substring(nLen + 1);
            }
        }
        
        return szExt;
    }
    
    public String getPath()
    {
        return m_path;
    }

    public void setPath(String m_path) {
        this.m_path = m_path;
    }
}
