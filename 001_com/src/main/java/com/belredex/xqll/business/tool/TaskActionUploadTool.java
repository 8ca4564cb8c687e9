package com.belredex.xqll.business.tool;

import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.model.general.mediaInfo.MediaInfoManage;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.frame.base.ToolsObjectBase;

/**
 * Reports what the user did in a task (SdkTaskController/uploadAction {objectTypeKey, vendorKey,
 * taskKey, mediaKey, mediaProductID, action}); nothing waits for the reply.
 */
public class TaskActionUploadTool extends ToolsObjectBase {
    public enum Type {
        INSTALL_COMPLETE, //the task's app is installed
    }

    public void uploadAction(TaskBase taskBase, Type type) {
        MediaInfoManage media = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        ((DataSyncTool) Factoray.getInstance().getTool("DataSyncTool")).init()
                .setSyncIdCard("TaskActionUploadTool")
                .setSyncInfo("SdkTaskController", "uploadAction")
                .setSyncType("upload")
                .addParameter("objectTypeKey", taskBase.getObjTypeKey())
                .addParameter("vendorKey", taskBase.getVendorKey())
                .addParameter("taskKey", taskBase.getTaskKey())
                .addParameter("mediaKey", media.getMediaKey())
                .addParameter("mediaProductID", media.getAppKey())
                .addParameter("action", type.name())
                .startSync();
    }
}
