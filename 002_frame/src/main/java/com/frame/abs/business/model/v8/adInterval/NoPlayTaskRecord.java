package com.frame.abs.business.model.v8.adInterval;

import com.frame.abs.business.model.BusinessModelBase;

import java.util.ArrayList;
import java.util.List;

/**
 * The tasks the user said he cannot do (model "NoPlayTaskRecord", the lateral guide's "该任务做不了"): the
 * guide recommends them no more while the app runs.
 */
public class NoPlayTaskRecord extends BusinessModelBase {
    protected final List<String> taskObjKeyList = new ArrayList<>();

    public List<String> getTaskObjKeyList() {
        return taskObjKeyList;
    }
}
