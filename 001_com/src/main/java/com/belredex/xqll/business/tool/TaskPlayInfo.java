package com.belredex.xqll.business.tool;

/**
 * A task the user is doing, as TaskPlayingVerificationTool names it.
 */
public class TaskPlayInfo {
    protected String objectTypeKey;
    protected String vendorKey;
    protected String taskKey;

    public TaskPlayInfo(String objectTypeKey, String vendorKey, String taskKey) {
        this.objectTypeKey = objectTypeKey;
        this.vendorKey = vendorKey;
        this.taskKey = taskKey;
    }

    public String getObjectTypeKey() {
        return objectTypeKey;
    }

    public String getVendorKey() {
        return vendorKey;
    }

    public String getTaskKey() {
        return taskKey;
    }
}
