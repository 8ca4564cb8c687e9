package com.belredex.xqll.business.controller.appprogram.cpl.fallPage.helper.component;

import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.business.controller.listPage.bztool.TaskCanExecuteTool;
import com.belredex.xqll.business.controller.taskDetection.bztool.TaskDetectionBase;
import com.belredex.xqll.business.controller.taskDetection.bztool.TaskDetectionFactory;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.tool.TaskFallPageOpenRecords;
import com.belredex.xqll.business.tool.v10.taskInstallExecute.AppInstallTaskExecuteTool;
import com.belredex.xqll.business.view.cplFallPage.CPLDetailButtonShowManage;
import com.belredex.xqll.frame.base.Factoray;

/**
 * The CPL task page's bottom: its button init message (AppprogramCplButtonInitMsg for an app task,
 * GameCplButtomInitMsg for a game task) shows, by the task's detection, the reason it cannot be
 * done, that it is done, or the start button; the start button sends the user into the task's app.
 * One instance serves one task type.
 */
public class CPLFallPageButtonHandle extends ComponentBase {
    public static final String START_BUTTON_CODE = CPLDetailButtonShowManage.START_BUTTON_CODE;

    protected String pageId;
    protected String initMsgKey;
    protected String objTypeKey;
    protected CPLDetailButtonShowManage pageManage = (CPLDetailButtonShowManage) Factoray.getInstance().getTool("CplDetailButtonShowManage");

    public CPLFallPageButtonHandle(String pageId, String initMsgKey, String objTypeKey) {
        this.pageId = pageId;
        this.initMsgKey = initMsgKey;
        this.objTypeKey = objTypeKey;
    }

    @Override
    public boolean receiveMsg(String msgId, String msgName, Object msgParam) {
        boolean isHandle = initMsgHandle(msgId, msgName, msgParam);
        if (!isHandle) {
            isHandle = startClickMsgHandle(msgId, msgName, msgParam);
        }
        return isHandle;
    }

    protected boolean initMsgHandle(String msgId, String msgName, Object msgParam) {
        if (!msgId.equals(pageId) || !msgName.equals(initMsgKey) || getTaskBase() == null) {
            return false;
        }
        pageManage.hideAll();
        TaskBase taskBase = getTaskBase();
        TaskDetectionBase detection = ((TaskDetectionFactory) Factoray.getInstance().getTool("TaskDetectionTool")).getResult(taskBase);
        // Nothing is shown until the task's detection has an answer.
        if (detection == null || detection.isRun()) {
            return true;
        }
        if (detection.getResult() == TaskDetectionBase.Result.NoPASS) {
            pageManage.setNoPlayShow(detection.getError());
        } else if (((TaskCanExecuteTool) Factoray.getInstance().getTool("TaskCanExecuteTool")).isFinish(objTypeKey, taskBase.getObjKey())) {
            pageManage.setNoPlayShow("任务已完成");
        } else {
            pageManage.setStartButtonShow();
        }
        return true;
    }

    protected boolean startClickMsgHandle(String msgId, String msgName, Object msgParam) {
        if (!msgId.equals(START_BUTTON_CODE) || !msgName.equals("MSG_CLICK") || getTaskBase() == null) {
            return false;
        }
        ((AppInstallTaskExecuteTool) Factoray.getInstance().getTool("AppInstallTaskExecuteTool")).startExecute(getTaskBase());
        return true;
    }

    //the open task when it is of this instance's type, else null
    protected TaskBase getTaskBase() {
        TaskBase taskBase = ((TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords")).getTaskBase();
        return taskBase != null && taskBase.getObjTypeKey().equals(objTypeKey) ? taskBase : null;
    }
}
