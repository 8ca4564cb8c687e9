/*
 * Runs the guide-task top-tab sync as one step of the task page state machine. On
 * TaskPageSyncStartMsg it starts the sync through BelreDexTool, tagged with idCard. The reply then
 * marks this step completed or failed on TaskPageStateMachine. A retry button on the sync-failure
 * popup resends the request, but only if this step is the one recorded as failed.
 */
package com.frame.abs.business.controller.v5.taskPage.helper.component;

import com.frame.abs.business.controller.v4.frame.ComponentBase;
import com.frame.abs.business.controller.v4.frame.StateMachineRecords;
import com.frame.abs.business.controller.v5.belredex.bztool.BelreDexTool;
import com.frame.abs.business.controller.v5.taskPage.helper.TaskPageStateMachine;
import com.frame.abs.frame.base.Factoray;

public class GuideTaskTopSyncHandle extends ComponentBase
{

	/**
	 * Used both as the tag on the SDK request and as the id expected on the completion reply, so
	 * the two must stay equal.
	 */
	public static final String idCard = "GuideTaskTopSyncHandle";
	
	protected TaskPageStateMachine taskPageStateMachine = (TaskPageStateMachine) Factoray.getInstance().getTool("TaskPageStateMachine");

	@Override
	public boolean receiveMsg(String id, String msg, Object parameter)
	{
		boolean isHandle = false;
		if (!isHandle)
		{ // 开始同步数据处理
			isHandle = startSyncHandle(id, msg, parameter);
		}
		if (!isHandle)
		{ // 检测同步完成
			isHandle = checkCompleteMsgHandle(id, msg, parameter);
		}
		if (!isHandle)
		{ // 错误弹窗提示
			isHandle = errPopTipsMsgHandle(id, msg, parameter);
		}
		return isHandle;
	}

	/**
	 * 开始同步数据处理
	 * 
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean startSyncHandle(String id, String msg, Object parameter)
	{
		boolean isHandle = false;
		if (msg.equals("TaskPageSyncStartMsg"))
		{
			sendSyncHandle();
			isHandle = true;
		}
		return isHandle;
	}

	/**
	 * 任务页标签头部同步完成处理 成功，失败
	 * 
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean checkCompleteMsgHandle(String id, String msg, Object parameter)
	{
		boolean isHandle = false;
		// The parameter is compared as the string "0" for success; any other value, including a
		// different type, counts as failure.
		if (id.equals(idCard) && msg.equals("guide_task_top_sync_complete_msg"))
		{
			if (parameter.equals("0"))
			{ // 同步成功
				taskPageStateMachine.setFalgComplete(idCard);
				if (taskPageStateMachine.getState())
				{
					taskPageStateMachine.sendCompleteMsg();
				}
			}
			else
			{
				// A failure is flagged and reported at once, unlike success, which waits for every
				// step to finish.
				taskPageStateMachine.setFlagFailed(idCard);
				taskPageStateMachine.sendFailedMsg();
			}
			isHandle = true;
		}
		return isHandle;
	}

	/**
     * 弹窗按钮的消息
     *
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean errPopTipsMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // The id is the custom message that TaskPageSyncResultHandle gives to its failure popup,
        // so the retry button there arrives here.
        if (msg.equals("ImmediatelyRetryMsg") && id.equals("TaskPageSyncFailMsg_stateMachine_reuqest_error")) {
            // Resends only when this step failed, so a retry does not repeat a sync that already
            // succeeded; the message is consumed either way.
            if (taskPageStateMachine.getFlagState(idCard) == StateMachineRecords.stateStatus.failed) {
            	sendSyncHandle();
            }
            isHandle = true;
        }
        return isHandle;
    }

	protected void sendSyncHandle(){
		BelreDexTool belreDexTool = (BelreDexTool) Factoray.getInstance().getTool("BelreDexTool");
        // The first argument is empty and the tag is idCard, which must match the id checked in
        // checkCompleteMsgHandle.
        belreDexTool.sendSDKMsg("","start_guide_task_top_sync_msg",idCard);
	}

}
