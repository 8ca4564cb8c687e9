package com.belredex.xqll.business.model.appprogram.appprogramTaskManage;

import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskExecuteManageBase;

/**
 * The CPL app tasks (model "AppprogramTaskManage", objectTypeKey "appprogram").
 */
public class AppprogramTaskManage extends TaskExecuteManageBase {

    public AppprogramTaskManage() {
        super("appprogram");
        taskObjKeySuffix = "AppprogramTaskInfo";
    }

    @Override
    protected TaskBase creatTask() {
        return new AppprogramTaskInfo();
    }
}
