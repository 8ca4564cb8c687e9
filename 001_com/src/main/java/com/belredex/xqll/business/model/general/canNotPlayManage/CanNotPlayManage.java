package com.belredex.xqll.business.model.general.canNotPlayManage;

import com.belredex.xqll.business.model.BusinessModelBase;

import java.util.ArrayList;

/**
 * The tasks the server has paused (model "CanNotPlayManage"); TaskControlManage fills it.
 */
public class CanNotPlayManage extends BusinessModelBase {
    protected ArrayList<String> taskObjKeyList = new ArrayList<>();

    public void setTaskObjKeyList(ArrayList<String> taskObjKeyList) {
        this.taskObjKeyList = taskObjKeyList;
    }

    public boolean isNoCanPlayTask(String objKey) {
        return taskObjKeyList.contains(objKey);
    }
}
