/*
 * Keeps a registry of task managers, one per objTypeKey, and finds tasks across them. Managers
 * join through registerManageObj, which TaskExecuteManageBase.setTaskList calls after loading a
 * list. Lookups scan the registry in registration order. The constructor also fetches six managers
 * from the Factoray model registry by string key.
 */
package com.belredex.xqll.business.model.general.allTaskExecuteManage;

import com.belredex.xqll.business.model.BusinessModelBase;
import com.belredex.xqll.business.model.appprogram.appprogramTaskManage.AppprogramGainTaskManage;
import com.belredex.xqll.business.model.appprogram.appprogramTaskManage.AppprogramTaskManage;
import com.belredex.xqll.business.model.audit.auditTaskManage.AuditGainTaskManage;
import com.belredex.xqll.business.model.audit.auditTaskManage.AuditTaskManage;
import com.belredex.xqll.business.model.game.gameTaskManage.GameGainTaskManage;
import com.belredex.xqll.business.model.game.gameTaskManage.GameTaskManage;
import com.belredex.xqll.frame.base.Factoray;

import java.util.ArrayList;

/**
 * 通用任务管理 1） 适配不同触发任务的流程
 *
 */

public class AllTaskExecuteManage extends BusinessModelBase
{
    /**
     * TaskExecuteManageBase.setTaskList fetches this registry from Factoray under this key.
     */
    public static final String objKey = "AllTaskExecuteManage";

    /**
     * Registration order decides which manager answers first in the one-argument getTaskObj.
     */
    protected ArrayList<TaskExecuteManageBase> taskExecuteManageObjList = new ArrayList<TaskExecuteManageBase>();
    protected boolean isInit = false;

    private AppprogramGainTaskManage appprogramGainTaskManage;
    private AppprogramTaskManage appprogramTaskManage;
    private AuditGainTaskManage auditGainTaskManage;
    private AuditTaskManage auditTaskManage;
    private GameTaskManage gameTaskManage;
    private GameGainTaskManage gameGainTaskManage;

    public AllTaskExecuteManage()
    {
        // Each model is fetched by key and cast; a model of another type would throw
        // ClassCastException while this object is being built.
        appprogramGainTaskManage = (AppprogramGainTaskManage) Factoray.getInstance().getModel("AppprogramGainTaskConfigManage");
        appprogramTaskManage = (AppprogramTaskManage) Factoray.getInstance().getModel("AppprogramTaskManage");

        auditGainTaskManage = (AuditGainTaskManage) Factoray.getInstance().getModel("AuditGainTaskManage");
        auditTaskManage = (AuditTaskManage) Factoray.getInstance().getModel("VendorPublishManage");

        gameTaskManage = (GameTaskManage) Factoray.getInstance().getModel("GameTaskConfigManage");
        gameGainTaskManage = (GameGainTaskManage) Factoray.getInstance().getModel("GameGainTaskConfigManage");
    }

    // 通过任务Key 获取任务实体
    public TaskBase getTaskObj(String objKey)
    {
        TaskExecuteManageBase taskExecuteManage;
        // The first non-null task wins. Later managers are asked only when earlier ones return
        // null.
        for (int i = 0; i < taskExecuteManageObjList.size(); i++)
        {
            taskExecuteManage = taskExecuteManageObjList.get(i);
            if (taskExecuteManage != null)
            {
                TaskBase task = taskExecuteManage.getTaskObj(objKey);
                if (task != null)
                {
                    return task;
                }
            }
        }
        return null;
    }

    // 通过对象类型Key和任务Key 获取任务实体
    public TaskBase getTaskObj(String objTypeKey, String objKey)
    {
        TaskExecuteManageBase taskExecuteManage;
        for (int i = 0; i < taskExecuteManageObjList.size(); i++)
        {
            taskExecuteManage = taskExecuteManageObjList.get(i);
            // Stops at the first manager whose type key matches and returns its answer even when
            // that is null, so other managers are never searched.
            if (taskExecuteManage.getObjTypeKey().equals(objTypeKey))
            {
                return taskExecuteManage.getTaskObj(objKey);
            }
        }
        return null;
    }

    public void registerManageObj(TaskExecuteManageBase obj)
    {
        if (obj == null)
        {
            return;
        }
        TaskExecuteManageBase manageObjTem;
        // At most one manager per objTypeKey. A second instance with the same key is ignored, and
        // the first keeps answering lookups.
        String objTypeKey = obj.getObjTypeKey();
        for (int i = 0; i < taskExecuteManageObjList.size(); i++)
        {
            manageObjTem = taskExecuteManageObjList.get(i);
            if (manageObjTem.getObjTypeKey().equals(objTypeKey)) //不允许重复添加
            {
                return;
            }
        }
        taskExecuteManageObjList.add(obj);
    }

    @Override
    protected void finalize() throws Throwable
    {
        if (taskExecuteManageObjList != null)
        {
            // Clearing and nulling the list when the object is finalized drops its references to
            // the registered managers.
            taskExecuteManageObjList.clear();
            taskExecuteManageObjList = null;
        }
        super.finalize();
    }
}
