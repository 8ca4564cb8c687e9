package com.belredex.xqll.business.model.general.allTaskExecuteManage;

import com.belredex.xqll.business.model.BusinessModelBase;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Base class for a manager of one task type. AllTaskExecuteManage registers it by objTypeKey,
 * removes duplicates by that key and routes typed lookups with it.
 */
public class TaskExecuteManageBase extends BusinessModelBase
{
    protected String objTypeKey = "";
    protected volatile ArrayList<TaskBase> taskObjList = new ArrayList<TaskBase>();
    protected boolean isInitSuc = false;

    public TaskExecuteManageBase(String objTypeKey)
    {
        this.objTypeKey = objTypeKey;
    }

    /**
     * Linear search that returns the first task with an equal objKey, or null. Every stored task
     * must have a non-null objKey.
     */
    public TaskBase getTaskObj(String objKey)
    {
        for (int i = 0; i < taskObjList.size(); i++)
        {
            TaskBase itemTem = taskObjList.get(i);
            if (itemTem.getObjKey().equals(objKey))
            {
                return itemTem;
            }
        }

        return null;
    }

    /**
     * Updates every task with a matching objKey, not just the first one. Because jsonToObj keeps
     * objKey, the same tasks still match afterwards.
     */
    public void updateTaskInfo(String objKey, JSONObject json)
    {
        for (int i = 0; i < taskObjList.size(); i++)
        {
            TaskBase itemTem = taskObjList.get(i);
            if (itemTem.getObjKey().equals(objKey))
            {
                itemTem.jsonToObj(json);
            }
        }
    }

    public String getObjTypeKey()
    {
        return this.objTypeKey;
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller are seen by getTaskObj and
     * updateTaskInfo.
     */
    public ArrayList<TaskBase> getTaskObjList()
    {
        return taskObjList;
    }

    @Override
    protected void finalize() throws Throwable
    {
        if (taskObjList != null)
        {
            taskObjList.clear();
            taskObjList = null;
        }
        super.finalize();
    }

    public boolean isInitSuc()
    {
        return isInitSuc;
    }

    public void setInitSuc(boolean isInitSuc)
    {
        this.isInitSuc = isInitSuc;
    }
}
