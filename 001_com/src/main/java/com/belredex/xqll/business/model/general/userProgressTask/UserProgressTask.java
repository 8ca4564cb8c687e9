package com.belredex.xqll.business.model.general.userProgressTask;

import org.json.JSONObject;

/**
 * A task the user is doing (claimed, not finished), as the progress lists give it. expireTime is
 * when the claim runs out (seconds since 1970, 0 = none).
 */
public class UserProgressTask {
    protected String vendorKey = "";
    protected String objectTypeKey = "";
    protected String taskKey = "";
    protected String mediaKey = "";
    protected String mediaProductId = "";
    protected String applyTaskStageObjectKey = "";
    protected long expireTime = 0;

    public UserProgressTask(JSONObject json) {
        vendorKey = json.optString("vendorKey");
        objectTypeKey = json.optString("objectTypeKey");
        taskKey = json.optString("taskKey");
        mediaKey = json.optString("mediaKey");
        mediaProductId = json.optString("mediaProductID");
        applyTaskStageObjectKey = json.optString("applyTaskStageObjectKey");
        expireTime = json.optLong("expireTime");
    }

    public String getVendorKey() {
        return vendorKey;
    }

    public String getObjectTypeKey() {
        return objectTypeKey;
    }

    public String getTaskKey() {
        return taskKey;
    }

    public String getMediaKey() {
        return mediaKey;
    }

    public String getMediaProductId() {
        return mediaProductId;
    }

    public String getApplyTaskStageObjectKey() {
        return applyTaskStageObjectKey;
    }

    public long getExpireTime() {
        return expireTime;
    }
}
