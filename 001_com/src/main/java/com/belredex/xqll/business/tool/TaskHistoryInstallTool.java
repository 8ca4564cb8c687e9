package com.belredex.xqll.business.tool;

import com.belredex.xqll.business.model.general.allTaskExecuteManage.AllTaskExecuteManage;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.model.installRecordManage.InstallRecordManage;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.frame.base.ToolsObjectBase;
import com.belredex.xqll.frame.iteration.tools.SystemTool;

/**
 * Whether a task can be played as far as its app's install history goes (tool "TaskHistoryIstallTool"):
 * a task that does not take earlier installs (ishistoryInstallCanDo "2") is refused when its app is on
 * the device without having been installed through the task.
 */
public class TaskHistoryInstallTool extends ToolsObjectBase {

    //"" when it can be played, else the reason
    public String isCanPlay(String objKey) {
        TaskBase task = ((AllTaskExecuteManage) Factoray.getInstance().getModel(AllTaskExecuteManage.objKey)).getTaskObj(objKey);
        if (task == null || !task.getIshistoryInstallCanDo().equals("2") || !SystemTool.isInstall(task.getAppPackageName())) {
            return "";
        }
        InstallRecordManage record = (InstallRecordManage) Factoray.getInstance().getModel("InstallRecordManage");
        if (!record.isExpire(1, task.getAppPackageName(), objKey)) {
            return "";
        }
        return "您的设备已安装过该应用，无法参与此任务";
    }
}
