package com.belredex.xqll.business.model.general.allTypeTaskManage;

import org.json.JSONObject;

/**
 * One entry of the all-types task index: which task of which type, and its place.
 */
public class AllTypeTask implements Comparable<AllTypeTask> {
    protected String objTypeKey = "";
    protected String taskObjKey = "";
    protected long taskSort = 0;

    public AllTypeTask(JSONObject json) {
        objTypeKey = json.optString("objTypeKey");
        taskObjKey = json.optString("taskObjKey");
        taskSort = json.optLong("taskSort");
    }

    @Override
    public int compareTo(AllTypeTask other) {
        return Long.compare(taskSort, other.taskSort);
    }

    public String getObjTypeKey() {
        return objTypeKey;
    }

    public String getTaskObjKey() {
        return taskObjKey;
    }
}
