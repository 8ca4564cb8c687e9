/*
 * Takes part in task-page sync by reporting its own flag, "TaskTopSyncHandle", to
 * TaskPageStateMachine. On TaskPageSyncStartMsg it either marks itself complete at once when the
 * config is in promotion mode, or asks BelreDexTool to start the top-list sync.
 * TaskTopSyncCompleteMsg then completes or fails the flag. A retry from the error popup resends
 * the request only while this flag is failed.
 */
package com.frame.abs.business.controller.v5.taskPage.helper.component;

import com.frame.abs.business.controller.v4.frame.ComponentBase;
import com.frame.abs.business.controller.v4.frame.StateMachineRecords;
import com.frame.abs.business.controller.v5.belredex.bztool.BelreDexTool;
import com.frame.abs.business.controller.v5.taskPage.helper.TaskPageStateMachine;
import com.frame.abs.business.model.localFileModel.AppBaseConfig;
import com.frame.abs.frame.base.Factoray;

/**
 * 顶部列表刷新处理
 *
 */
public class TaskTopSyncHandle extends ComponentBase {

    protected TaskPageStateMachine taskPageStateMachine = (TaskPageStateMachine) Factoray.getInstance()
            .getTool("TaskPageStateMachine");
    protected AppBaseConfig appBaseConfig = (AppBaseConfig) Factoray.getInstance().getModel("AppBaseConfig");

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (!isHandle) {
            isHandle = startSyncHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = checkCompleteMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = errPopTipsMsgHandle(id, msg, parameter);
        }
        return isHandle;
    }

    protected boolean startSyncHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (msg.equals("TaskPageSyncStartMsg")) {
            if (appBaseConfig.isPromotion()) {
                taskPageStateMachine.setFalgComplete("TaskTopSyncHandle");
                // The shared completion message is sent only when the state machine's getState
                // returns true after this flag is set.
                if (taskPageStateMachine.getState()) {
                    taskPageStateMachine.sendCompleteMsg();
                }
            } else {
                sendSyncHandle();
            }

            isHandle = true;
        }
        return isHandle;
    }

    protected boolean checkCompleteMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals("TaskTopSyncCompleteMsg")) {
            // The parameter "0" means success, and any other value fails the flag. The parameter
            // must not be null, since equals is called on it.
            if (parameter.equals("0")) {
                taskPageStateMachine.setFalgComplete("TaskTopSyncHandle");
                if (taskPageStateMachine.getState()) {
                    taskPageStateMachine.sendCompleteMsg();
                }
            } else {
                taskPageStateMachine.setFlagFailed("TaskTopSyncHandle");
                taskPageStateMachine.sendFailedMsg();
            }
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean errPopTipsMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals("ImmediatelyRetryMsg") && id.equals(
                "TaskPageSyncFailMsg_stateMachine_reuqest_error")) {
            // The resend happens only when this component's own flag is failed, so a retry caused
            // by another component's failure does not repeat this sync. The message is claimed
            // either way.
            if (taskPageStateMachine.getFlagState("TaskTopSyncHandle") == StateMachineRecords.stateStatus.failed) {
                sendSyncHandle();
            }
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * Starts the top-list sync through BelreDexTool with an empty id and parameter; the reply
     * arrives as TaskTopSyncCompleteMsg.
     */
    protected void sendSyncHandle() {
        ((BelreDexTool) Factoray.getInstance().getTool("BelreDexTool")).sendSDKMsg("", "StartTaskTopSyncMsg",
                "");
    }

}
