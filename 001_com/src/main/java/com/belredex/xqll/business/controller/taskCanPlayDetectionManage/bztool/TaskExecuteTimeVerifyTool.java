package com.belredex.xqll.business.controller.taskCanPlayDetectionManage.bztool;

import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.frame.base.ToolsObjectBase;
import com.belredex.xqll.frame.iteration.tools.SystemTool;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Whether a task may be done now: until its expirationTime (seconds since 1970, or
 * "yyyy-MM-dd HH:mm:ss"); a task without one, or with one that does not read, always may.
 */
public class TaskExecuteTimeVerifyTool extends ToolsObjectBase {

    public boolean isExecuteTime(TaskBase taskBase) {
        String time = taskBase.getExpirationTime();
        if (SystemTool.isEmpty(time)) {
            return true;
        }
        long end;
        try {
            end = time.matches("\\d+") ? Long.parseLong(time) * 1000L
                    : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime();
        } catch (Exception e) {
            return true;
        }
        return System.currentTimeMillis() < end;
    }
}
