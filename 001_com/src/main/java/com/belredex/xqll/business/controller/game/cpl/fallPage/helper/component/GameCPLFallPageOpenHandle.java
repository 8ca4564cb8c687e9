package com.belredex.xqll.business.controller.game.cpl.fallPage.helper.component;

import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.business.controller.game.cpl.fallPage.helper.GameCPLStateMachine;
import com.belredex.xqll.business.controller.taskDetection.bztool.TaskDetectionFactory;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.tool.TaskFallPageOpenRecords;
import com.belredex.xqll.frame.base.Factoray;

/**
 * The CPL task page opened for a CPL game task: its PAGE_OPEN starts the page's loads
 * (GameCplDownloadSyncDataMsg); GameCplTaskDetectionMsg starts the task's detection, which the
 * loads do not wait for, so its answer shows the bottom again once they are complete.
 */
public class GameCPLFallPageOpenHandle extends ComponentBase {

    @Override
    public boolean receiveMsg(String pageId, String msgId, Object msg) {
        boolean isResMsg = pageOpenMsgHandle(pageId, msgId, msg);
        if (!isResMsg) {
            isResMsg = startDetectionMsgHandle(pageId, msgId, msg);
        }
        if (!isResMsg) {
            isResMsg = detectionCompleteMsgHandle(pageId, msgId, msg);
        }
        return isResMsg;
    }

    protected boolean pageOpenMsgHandle(String pageId, String msgId, Object msg) {
        if (!pageId.equals("51星球CPL详情页") || !msgId.equals("PAGE_OPEN") || getGameTask() == null) {
            return false;
        }
        Factoray.getInstance().getMsgObject().sendMessage("GameCplDownloadSyncDataMsg", "GameCplPageId", "", "");
        return true;
    }

    protected boolean startDetectionMsgHandle(String pageId, String msgId, Object msg) {
        if (!pageId.equals("GameCplPageId") || !msgId.equals("GameCplTaskDetectionMsg") || getGameTask() == null) {
            return false;
        }
        ((TaskDetectionFactory) Factoray.getInstance().getTool("TaskDetectionTool")).startDetection(getGameTask());
        return true;
    }

    protected boolean detectionCompleteMsgHandle(String pageId, String msgId, Object msg) {
        TaskBase taskBase = getGameTask();
        if (!msgId.equals("TaskDetectionCompleteMsg") || taskBase == null || !pageId.equals(taskBase.getObjKey())) {
            return false;
        }
        if (((GameCPLStateMachine) Factoray.getInstance().getTool("TSMGameCplStateMachine")).getState()) {
            Factoray.getInstance().getMsgObject().sendMessage("GameCplButtomInitMsg", "GameCplPageId", "", "");
        }
        return true;
    }

    //the open task when it is a game task, else null
    protected TaskBase getGameTask() {
        TaskBase taskBase = ((TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords")).getTaskBase();
        return taskBase != null && taskBase.getObjTypeKey().equals("game") ? taskBase : null;
    }
}
