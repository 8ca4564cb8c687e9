package com.frame.appTest.frame.iteration.tools;

/**
 * 一行日志的格式，供 LogManagement 打印和写入 error.log。
 */
public class Log {
    public String LogPrintln(String lev, String classFuncName, String methodName, String objId, String time, String log) {
        return time + " [" + lev + "] " + classFuncName + "." + methodName + " (" + objId + "): " + log + "\n";
    }
}
