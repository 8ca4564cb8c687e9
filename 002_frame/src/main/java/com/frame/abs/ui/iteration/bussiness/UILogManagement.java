package com.frame.abs.ui.iteration.bussiness;

import com.frame.abs.frame.iteration.tools.SystemTool;

/**
 * @desc UI层日志
 */
public class UILogManagement extends BussinessBase {

    public void LogPrintln(String className, String methodName, String objId, String level, String text) {
        SystemTool.LogWarn("[" + level + "] " + className + "." + methodName + " (" + objId + "): " + text);
    }
}
