package com.belredex.xqll.business.controller.listPage.bztool;

import com.belredex.xqll.business.model.general.allTaskExecuteManage.AllTaskExecuteManage;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.tool.TaskFallPageOpenRecords;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.frame.base.ToolsObjectBase;
import com.belredex.xqll.frame.iteration.tools.SystemTool;
import com.belredex.xqll.ui.iteration.UIKeyDefine;
import com.belredex.xqll.ui.iteration.bussiness.UIManager;

/**
 * Opens a task's detail page: the task becomes the open one (TaskFallPageOpenRecords) and its
 * page opens: "51星球SDK详情页" for an audit task, "51星球CPL详情页" for a CPL one.
 */
public class TaskOpenHelperTool extends ToolsObjectBase {

    public void openDetailPage(String objKey) {
        TaskBase taskBase = ((AllTaskExecuteManage) Factoray.getInstance().getModel(AllTaskExecuteManage.objKey)).getTaskObj(objKey);
        if (taskBase == null) {
            SystemTool.LogWarn("任务不存在：" + objKey);
            return;
        }
        ((TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords")).setTaskBase(taskBase);
        UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiManager.openPage(taskBase.getObjTypeKey().equals("audit") ? "51星球SDK详情页" : "51星球CPL详情页");
    }
}
