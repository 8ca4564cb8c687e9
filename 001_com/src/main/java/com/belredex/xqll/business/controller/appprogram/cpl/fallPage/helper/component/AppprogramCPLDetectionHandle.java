/*
 * Runs the task-detection step of the CPL landing page and records its result in the shared CPL
 * state machine. A start message from the CPL page fetches the state machine and starts detection
 * for the open task. A later TaskDetectionCompleteMsg is accepted only when the open task has
 * billing type "1", object type "appprogram" and an object key equal to the message's caller key.
 * Accepting it marks this component's flag complete and sends the machine's complete message once
 * getState reports done.
 */
package com.belredex.xqll.business.controller.appprogram.cpl.fallPage.helper.component;

import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.business.controller.appprogram.cpl.fallPage.helper.AppprogramCPLStateMachine;
import com.belredex.xqll.business.controller.taskDetection.bztool.TaskDetectionFactory;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.tool.TaskFallPageOpenRecords;
import com.belredex.xqll.frame.base.Factoray;

/**
 * CPL 落地页检测（转测）完成消息处理
 * */
public class AppprogramCPLDetectionHandle extends ComponentBase {

    /**
     * Set by the start message, and the completion handler uses it without a null check, so
     * detection has to be started through this component first.
     */
    protected AppprogramCPLStateMachine appprogramCPLStateMachine;

    protected TaskDetectionFactory taskDetectionFactory = (TaskDetectionFactory)Factoray.getInstance()
            .getTool("TaskDetectionTool");

    protected TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords)Factoray.getInstance()
            .getTool("TaskFallPageOpenRecords");

    /**
     * Tries the completion handler before the start handler; the first one to claim the message
     * wins.
     */
    @Override
    public boolean receiveMsg(String pageId, String msgKey, Object msgData) {
        boolean isHandle = false;
        do {

            isHandle = detectionCompleteMsgHandle(pageId, msgKey, msgData);
            if (isHandle) {
                break;
            }

            isHandle = startDownloadMsgHandle(pageId, msgKey, msgData);
            if (isHandle) {
                break;
            }
        } while (false);

        return isHandle;
    }

    /**
     * 开始下载消息处理
     * @param callingComponentKey 消息key
     * @param msgKey 消息值
     * @param msgData 消息携带数据
     * */
    protected boolean startDownloadMsgHandle(String callingComponentKey, String msgKey, Object msgData) {
        boolean isHandle = false;
        boolean isfoul = (callingComponentKey.equals("AppprogramCplPageId"))
                && (msgKey.equals("AppprogramCplTaskDetectionMsg"));
        do {
            if (!isfoul) {
                break;
            }
            isHandle = true;
            appprogramCPLStateMachine = (AppprogramCPLStateMachine)Factoray.getInstance().getTool("T_S_M_APPPROGRAM_CPL_STATE_MACHINE");
            taskDetectionFactory.startDetection(taskFallPageOpenRecords.getTaskBase());
        } while (false);
        return isHandle;
    }


    /**
     * 检测（转测）完成消息处理
     * @param callingComponentKey 消息key
     * @param msgKey 消息值
     * @param msgData 消息携带数据
     * */
    protected boolean detectionCompleteMsgHandle(String callingComponentKey, String msgKey, Object msgData) {
        boolean isHandle = false;
        // Matches on msgKey alone; the caller key is compared with the task's object key further
        // down instead of a fixed page id.
        boolean isfoul = (msgKey.equals("TaskDetectionCompleteMsg"));

        do{
            if (!isfoul) {
                break;
            }
            // Read again so the checks use the task open now rather than the one held since
            // construction.
            taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
            TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();
            if(taskBase == null ) {
                break;
            }
            // Other billing types leave the message unclaimed for other components. For example,
            // billing type "2" breaks out with false.
            if(!taskBase.getBillingType().equals("1")) {
                break;
            }
            if(!taskBase.getObjTypeKey().equals("appprogram")) {
                // Returns false directly, which has the same result as a break at this point.
                return false;
            }

            // Completions for other tasks are ignored. A caller key that differs from the open
            // task's object key leaves isHandle false.
            if(!callingComponentKey.equals(taskBase.getObjKey())) { //是否是该页面的
                break;
            }
            isHandle = true;

            appprogramCPLStateMachine.setFalgComplete(AppprogramCPLStateMachine.Flags.AppprogramCPLDetectionHandle);

            if(appprogramCPLStateMachine.getState()) { //完成
                appprogramCPLStateMachine.sendCompleteMsg();
            }

        } while (false);

        return isHandle;

    }


}
