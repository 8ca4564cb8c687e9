package com.belredex.xqll.business.model.general.allTaskExecuteManage;

import com.belredex.xqll.business.model.BusinessModelBase;
import com.belredex.xqll.frame.base.Factoray;

import java.util.ArrayList;

import org.json.JSONArray;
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
    //last part of the tasks' objKey
    protected String taskObjKeySuffix = "TaskBase";

    public TaskExecuteManageBase(String objTypeKey)
    {
        this.objTypeKey = objTypeKey;
        serverRequestObjKey = "SdkTaskController";
        serverRequestMsgKey = "getTaskList";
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

    /**
     * A task list reply (SdkTaskController/getTaskList with the manager's objectTypeKey): returnData
     * {"taskList": [task, …]}.
     */
    @Override
    public void jsonToObject(String json)
    {
        JSONObject data = getReturnData(json);
        if (data != null)
        {
            setTaskList(data.optJSONArray("taskList"));
        }
    }

    /**
     * Takes a server task list: a task already held keeps its object and is updated in place, a
     * new one is made by creatTask and keyed objTypeKey_vendorKey_taskKey_<taskObjKeySuffix>;
     * tasks no longer listed are dropped. The manager then registers itself in
     * AllTaskExecuteManage (not from its constructor, which AllTaskExecuteManage's own constructor
     * reaches).
     */
    protected void setTaskList(JSONArray list)
    {
        ArrayList<TaskBase> newList = new ArrayList<TaskBase>();
        for (int i = 0; list != null && i < list.length(); i++)
        {
            JSONObject item = list.optJSONObject(i);
            if (item == null)
            {
                continue;
            }
            String key = objTypeKey + "_" + item.optString("vendorKey") + "_" + item.optString("taskKey") + "_" + taskObjKeySuffix;
            TaskBase task = getTaskObj(key);
            if (task == null)
            {
                task = creatTask();
                task.setObjKey(key);
            }
            task.jsonToObj(item);
            task.setGainTask("1".equals(item.optString("isGainTask")));
            newList.add(task);
        }
        taskObjList = newList;
        isInitSuc = true;
        ((AllTaskExecuteManage) Factoray.getInstance().getModel(AllTaskExecuteManage.objKey)).registerManageObj(this);
    }

    //a task of this manager's type
    protected TaskBase creatTask()
    {
        return new TaskBase();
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
