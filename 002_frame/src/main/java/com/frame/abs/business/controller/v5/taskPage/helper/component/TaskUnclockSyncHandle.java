/*
 * Requests the task type-count data download when task-page sync starts, tagging the request with
 * idCard. Replies are matched on that same idCard. A successful download is only claimed. A failed
 * one shows a retry error popup, and the popup's retry message sends the same request again.
 */
package com.frame.abs.business.controller.v5.taskPage.helper.component;

import com.frame.abs.business.controller.v4.frame.ComponentBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 任务解锁数据同步处理
 *
 */
public class TaskUnclockSyncHandle extends ComponentBase {

    /**
     * This id matches download replies, and with "_stateMachine_reuqest_error" appended it is also
     * the id of the error popup.
     */
    protected String idCard = "TaskUnclockSyncHandleV8";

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
            isHandle = checkFailMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = errPopTipsMsgHandle(id, msg, parameter);
        }
        return isHandle;
    }

    protected boolean startSyncHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (msg.equals("TaskPageSyncStartMsg")) {
            sendTaskUnclockMsgHandle();
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean checkCompleteMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // A successful download is claimed with no further work.
        if (id.equals(idCard) && msg.equals("DataSynchronizerDowload")) {
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean checkFailMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(idCard) && msg.equals("DataSynchronizerDowloadFail")) {
            String customMsg = idCard + "_stateMachine_reuqest_error";
            // The custom id given to the popup is the one errPopTipsMsgHandle waits for, so the
            // retry comes back to this component.
            showErrTipsV2(customMsg, "网络异常，请重试！", "1");
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean errPopTipsMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals("ImmediatelyRetryMsg") && id.equals(idCard + "_stateMachine_reuqest_error")) {
            // The retry resends without checking any state, so every retry message with this id
            // starts a new download.
            sendTaskUnclockMsgHandle();
            isHandle = true;
        }
        return isHandle;
    }

    protected void sendTaskUnclockMsgHandle() {
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        // idCard travels in the request's parameter map, and the success and failure handlers
        // match replies on that same id.
        HashMap<String, String> map = new HashMap<>();
        map.put("idCard", idCard);
        controlMsgParam.setParam(map);
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "TaskTypeCountSyncMsg", "",
                controlMsgParam);
    }
}
