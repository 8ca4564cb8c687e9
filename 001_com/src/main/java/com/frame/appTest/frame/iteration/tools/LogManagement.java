package com.frame.appTest.frame.iteration.tools;

import com.frame.appTest.frame.base.ToolsObjectBase;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;

/**
 * Formats log lines through Log. When SystemTool.isOpenLog is set, each line is printed and
 * appended to error.log in the EnvironmentTool official directory.
 */
public class LogManagement extends ToolsObjectBase {

    private static String filePath = "error.log";
    private FileOutputStream fileOs;

    /**
     * lev "1" and "2" select the first two prefixes; any other value falls through to the third.
     */
    public void LogPrintln(String classFuncName, String methodName, String objId, String lev, String log) {
        if (!SystemTool.isOpenLog) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String logStr = new Log().LogPrintln(lev, classFuncName, methodName, objId, format.format(System.currentTimeMillis()), log);
        if ("1".equals(lev)) {
            SystemTool.LogWarn("严重错误：" + logStr);
        } else if ("2".equals(lev)) {
            SystemTool.LogWarn("业务逻辑错误：" + logStr);
        } else {
            SystemTool.LogWarn("调试信息：" + logStr);
        }
        write(EnvironmentTool.getInstance().getOfficialDir() + "/" + filePath, logStr);
    }

    /**
     * The stream is opened in append mode on first use and kept for the life of the object.
     */
    private void write(String szFile, String attr) {
        try {
            if (fileOs == null) {
                fileOs = new FileOutputStream(new File(szFile), true);
            }
            fileOs.write(attr.getBytes());
        } catch (Exception e) {
            SystemTool.LogException(e);
        }
    }
}
