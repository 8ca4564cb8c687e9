package com.belredex.xqll.business.model.installRecordManage;

import com.belredex.xqll.business.model.BusinessModelBase;

import java.util.HashMap;

/**
 * When the SDK saw a task's app installed (model "InstallRecordManage"), per type and package; a
 * record is valid for a day.
 */
public class InstallRecordManage extends BusinessModelBase {
    public static final long VALID_TIME = 24 * 3600 * 1000L;
    protected HashMap<String, Long> recordMap = new HashMap<>();

    protected static String recordKey(int type, String packageName, String objKey) {
        return type + "_" + packageName + "_" + objKey;
    }

    public synchronized void addInstallRecord(int type, String packageName, String objKey) {
        recordMap.put(recordKey(type, packageName, objKey), System.currentTimeMillis());
    }

    //true when there is no record of the install, or it is more than a day old
    public synchronized boolean isExpire(int type, String packageName, String objKey) {
        Long time = recordMap.get(recordKey(type, packageName, objKey));
        return time == null || System.currentTimeMillis() - time > VALID_TIME;
    }
}
