package com.belredex.xqll.business.tool.v10.taskInstallExecute;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.model.installRecordManage.InstallRecordManage;
import com.belredex.xqll.business.tool.TaskActionUploadTool;
import com.belredex.xqll.business.tool.v10.taskInstallExecute.taskExecute.TaskInstallExecuteTool;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.frame.base.ToolsObjectBase;
import com.belredex.xqll.frame.iteration.tools.EnvironmentTool;
import com.belredex.xqll.frame.iteration.tools.SystemTool;

/**
 * Sends the user into a task's app: an installed app is opened (its install recorded and reported),
 * otherwise the task's page (h5Url) is opened to get it.
 */
public class AppInstallTaskExecuteTool extends ToolsObjectBase {

    public void startExecute(TaskBase taskBase) {
        ((TaskInstallExecuteTool) Factoray.getInstance().getTool("TaskInstallExecuteTool")).setExecuteTask(taskBase);
        Context context = EnvironmentTool.getInstance().getActivity() != null
                ? EnvironmentTool.getInstance().getActivity() : EnvironmentTool.getInstance().getApplicationContext();
        Intent intent = null;
        if (SystemTool.isInstall(taskBase.getAppPackageName())) {
            InstallRecordManage record = (InstallRecordManage) Factoray.getInstance().getModel("InstallRecordManage");
            if (record.isExpire(1, taskBase.getAppPackageName(), taskBase.getObjKey())) {
                record.addInstallRecord(1, taskBase.getAppPackageName(), taskBase.getObjKey());
                ((TaskActionUploadTool) Factoray.getInstance().getTool("TaskActionUploadTool"))
                        .uploadAction(taskBase, TaskActionUploadTool.Type.INSTALL_COMPLETE);
            }
            intent = context.getPackageManager().getLaunchIntentForPackage(taskBase.getAppPackageName());
        } else if (!SystemTool.isEmpty(taskBase.getH5Url())) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(taskBase.getH5Url()));
        }
        if (intent == null) {
            SystemTool.LogWarn("任务无法打开：" + taskBase.getObjKey());
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
