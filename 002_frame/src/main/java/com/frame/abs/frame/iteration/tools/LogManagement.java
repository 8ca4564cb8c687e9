package com.frame.abs.frame.iteration.tools;

import com.frame.abs.frame.base.ToolsObjectBase;

/**
 * Log lines of the business layer: level "1" serious error, "2" business error, other levels debug.
 */
public class LogManagement extends ToolsObjectBase {

    public void LogPrintln(String className, String methodName, String objId, String lev, String text) {
        String line = className + "." + methodName + " (" + objId + "): " + text;
        if ("1".equals(lev)) {
            android.util.Log.e("abs", line);
        } else if ("2".equals(lev)) {
            android.util.Log.w("abs", line);
        } else {
            android.util.Log.d("abs", line);
        }
    }
}
