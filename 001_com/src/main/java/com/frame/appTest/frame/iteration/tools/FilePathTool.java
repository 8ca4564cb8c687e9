package com.frame.appTest.frame.iteration.tools;

import com.frame.appTest.frame.base.ToolsObjectBase;

import java.io.File;

/**
 * The name part of the path set by setPath; null when no path is set.
 */
public class FilePathTool extends ToolsObjectBase {
    private String m_path;

    public String getFileName() {
        return m_path == null ? null : new File(m_path).getName();
    }

    public void setPath(String m_path) {
        this.m_path = m_path;
    }
}
