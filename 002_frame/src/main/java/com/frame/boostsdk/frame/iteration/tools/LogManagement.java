/*
 * Formats log lines through Log and keeps the latest one in memory. When SystemTool.isOpenLog is
 * set, it also echoes the line through SystemTool.LogWarn and appends it to error.log under
 * EnvironmentTool's official directory. The output stream is opened on the first write and kept in
 * fileOs for every later write by the same instance.
 */
package com.frame.boostsdk.frame.iteration.tools;

import com.frame.boostsdk.frame.base.ToolsObjectBase;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;

public class LogManagement extends ToolsObjectBase {

    /**
     * File name only; the directory is looked up from EnvironmentTool each time LogPrintln or
     * getLastError runs.
     */
    private static String filePath = "error.log";
    /**
     * Latest formatted line, returned by getLastError.
     */
    protected String logArray;
    private FileOutputStream fileOs;
    private String m_LogFilePath;

    /**
     * lev "1" labels the console echo as a serious error and "2" as a business logic error; any
     * other value is labelled debug information. lev must not be null, because equals is called on
     * it.
     */
    public void LogPrintln(String classFuncName, String methodName, String objId, String lev, String log) {
        m_LogFilePath = EnvironmentTool.getInstance().getOfficialDir() + "/" + filePath;

        long time = System.currentTimeMillis();
        // Timestamp to the second, in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String str_time = format.format(time);

        Log pLog = new Log();
        String logStr = pLog.LogPrintln(lev,classFuncName, methodName, objId, str_time, log);

        logArray = logStr;
        
        if (SystemTool.isOpenLog) {
            if (lev.equals("1")) {
                SystemTool.LogWarn("严重错误：" + logStr);
            } else if (lev.equals("2")) {
                SystemTool.LogWarn("业务逻辑错误：" + logStr);
            } else {
                SystemTool.LogWarn("调试信息：" + logStr);
            }
        }
        
        if (SystemTool.isOpenLog) {
            writeLog(logStr);
        }
    }

    public String getLastError() {
        m_LogFilePath = EnvironmentTool.getInstance().getOfficialDir() + "/" + filePath;

        if (logArray != null && !logArray.isEmpty()) {
            return logArray;
        } else {
            return "";
        }
    }

    private boolean writeLog(String log) {
        return write(m_LogFilePath,log);
    }
    /**
     * The first call creates the file if needed and opens an appending stream that stays open.
     * Later calls write to that stream and ignore szFile, so changing the path after the first
     * write does not redirect output. All I/O errors are swallowed.
     */
    private boolean write(String szFile, String attr) {
        if (fileOs == null) {
            File resFile = new File(szFile);
            try {
                if(!(resFile.exists()) || (resFile.isDirectory() == true))
                    resFile.createNewFile();
            } catch (Exception e) { 
            }
            try {
                fileOs = new FileOutputStream(resFile, true);
                fileOs.write(attr.getBytes());
            } catch(Exception e) { 
            }
        } else {
            try {
                fileOs.write(attr.getBytes());
            } catch (Exception e) { 
            }
        }
        return false;
    }

    /**
     * Returns the text of the whole log file, not just the last line, or "" when no path is known.
     */
    private String readLastLog() {
        if(m_LogFilePath != null && m_LogFilePath.isEmpty() == false) {
            FileTool fileTool = new FileTool();
            fileTool.setFilePath(m_LogFilePath);
            fileTool.read();
            return fileTool.getFileContent();
        } else {
            System.out.println("路径为空");
            return "";
        }
    }

    public String getM_LogFilePath() {
        return m_LogFilePath;
    }

    public void setM_LogFilePath(String m_LogFilePath) {
        this.m_LogFilePath = m_LogFilePath;
    }
}
