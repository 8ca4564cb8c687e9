package com.belredex.xqll.business.controller.taskCanPlayDetectionManage.helper.component;

import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.business.controller.listPage.bztool.TaskCanExecuteTool;
import com.belredex.xqll.business.controller.taskCanPlayDetectionManage.bztool.TaskExecuteTimeVerifyTool;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.AllTaskExecuteManage;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.model.general.mediaInfo.MediaInfoManage;
import com.belredex.xqll.business.model.noPlayInfo.NoPlayConfig;
import com.belredex.xqll.business.tool.UnlockVerifyTool;
import com.belredex.xqll.frame.base.Factoray;

import java.util.HashMap;
import java.util.Objects;

/**
 * Checks whether one task can be played now, for a caller that names itself by detectionFlags:
 * the task is looked up, checked locally (bronze lock, execute time), then, when its app needs it,
 * by the install check (HttpApiQueryDeviceIsSoftwareSync, idCard card_detectionFlags) and by the
 * server's verdict. Each check ends in one sendResultMsg: 0 playable, 1 not, 2 network failure.
 */
public abstract class TaskCanPlayDetectionHandleBase extends ComponentBase {
    protected String errorMsg = "";
    protected String detectionFlags = "";
    protected String taskObjKey = "";
    //idCard prefix of the install check
    protected String card = "TaskCanPlayDetectionHandleBase";
    protected boolean isDetetion = false;
    protected TaskBase detectionTask;
    protected TaskCanExecuteTool tool = (TaskCanExecuteTool) Factoray.getInstance().getTool("TaskCanExecuteTool");
    protected MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
    protected NoPlayConfig noPlayConfig = (NoPlayConfig) Factoray.getInstance().getModel("NoPlayConfig");

    @Override
    public boolean receiveMsg(String key, String msgName, Object msgParam) {
        return startMsg(key, msgName, msgParam)
                || serverV2SucMsgHandle(key, msgName, msgParam)
                || serverV2FailMsgHandle(key, msgName, msgParam)
                || installSucMsgHandle(key, msgName, msgParam)
                || installFailMsgHandle(key, msgName, msgParam);
    }

    //only the checks of these keys are done
    protected abstract boolean isHandle(String key);

    protected abstract boolean startMsg(String key, String msgName, Object msgParam);

    protected abstract boolean serverV2SucMsgHandle(String key, String msgName, Object msgParam);

    protected abstract boolean serverV2FailMsgHandle(String key, String msgName, Object msgParam);

    //the install check and then the server check, or the server check alone
    protected abstract void startServerDetection(TaskBase taskObj);

    protected abstract void sendServerV2Msg(TaskBase taskObj);

    protected abstract void sendResultMsg(int result);

    public abstract boolean isHaveBronze(TaskBase taskBase);

    protected abstract boolean isNeedDetetion(TaskBase taskBase);

    protected abstract boolean isNeedAppInstallDetetion(TaskBase taskBase);

    //the checks of the task named by taskObjKey
    protected void startMsgHelper() {
        detectionTask = ((AllTaskExecuteManage) Factoray.getInstance().getModel(AllTaskExecuteManage.objKey)).getTaskObj(taskObjKey);
        if (detectionTask == null) {
            errorMsg = "任务不存在";
            sendResultMsg(1);
            return;
        }
        if (!isNeedDetetion(detectionTask)) {
            sendResultMsg(0);
            return;
        }
        if (isHaveBronze(detectionTask) && !((UnlockVerifyTool) Factoray.getInstance().getTool("UnlockVerifyTool")).isBronzeUnlock()) {
            errorMsg = "任务今日已领完，请改日再来";
            sendResultMsg(1);
            return;
        }
        if (!((TaskExecuteTimeVerifyTool) Factoray.getInstance().getTool("TaskExecuteTimeVerifyTool")).isExecuteTime(detectionTask)) {
            noPlayHandle("NoExecuteTime");
            return;
        }
        //sets the phase the server check names
        tool.isTaskNowCanPlay(detectionTask);
        startServerDetection(detectionTask);
    }

    //the task is refused for errorKey: its tip is the error and the result is sent
    protected void noPlayHandle(String errorKey) {
        errorMsg = noPlayConfig.noPlayHandle(errorKey, taskObjKey, errorMsg);
        sendResultMsg(1);
    }

    protected void sendServerMsg(TaskBase taskObj) {
        sendServerV2Msg(taskObj);
    }

    //install check answered: a device that had the app before may not do the task
    protected boolean installSucMsgHandle(String key, String msgName, Object msgParam) {
        if (!isDetetion || !key.equals(card + "_" + detectionFlags) || !msgName.equals("DataSynchronizerUpload")) {
            return false;
        }
        if (msgParam instanceof HashMap && !Objects.equals(((HashMap<?, ?>) msgParam).get("errCode"), "10000")) {
            noPlayHandle("HistoryInstallApp");
        } else {
            sendServerMsg(detectionTask);
        }
        return true;
    }

    protected boolean installFailMsgHandle(String key, String msgName, Object msgParam) {
        if (!isDetetion || !key.equals(card + "_" + detectionFlags) || !msgName.equals("DataSynchronizerUploadFail")) {
            return false;
        }
        errorMsg = "网络异常";
        sendResultMsg(2);
        return true;
    }
}
