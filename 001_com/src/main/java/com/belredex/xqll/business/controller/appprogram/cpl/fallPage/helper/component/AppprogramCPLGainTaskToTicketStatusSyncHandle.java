/*
 * Runs one sub-task of the CPL page's shared state machine: asking the task-to-ticket tool for
 * status and reporting the outcome back to that machine. The page's task-detail sync message
 * fetches the state machine and sends the request, tagged with this component's idCard. The
 * success reply marks this component's flag complete and sends the machine's complete message once
 * getState() is true. The failure reply marks the flag failed and sends the failed message. When
 * the failure popup is confirmed, a flag still in the failed state is reset to waiting and the
 * request is sent again.
 */
package com.belredex.xqll.business.controller.appprogram.cpl.fallPage.helper.component;

import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.business.controller.StateMachineRecords;
import com.belredex.xqll.business.controller.appprogram.cpl.fallPage.helper.AppprogramCPLStateMachine;
import com.belredex.xqll.business.tool.errCodeTool.ErrCodeTool;
import com.belredex.xqll.business.tool.v10.challengeGame.tool.TaskToTicketHandleTool;
import com.belredex.xqll.frame.base.Factoray;

import java.util.HashMap;
import java.util.Objects;

public class AppprogramCPLGainTaskToTicketStatusSyncHandle extends ComponentBase {

	/**
	 * Replies are matched by comparing their msgId with this value, and the same value is passed
	 * to the tool with each request, so both must stay in step.
	 */
	protected String idCard = "AppprogramCPLGainTaskToTicketStatusSyncHandle";
	protected AppprogramCPLStateMachine appprogramCPLStateMachine;

	@Override
	public boolean receiveMsg(String msgId, String msgName, Object msgParam) {
		// Handlers are tried in order and the chain stops at the first that returns true. Each
		// returns true as soon as msgId and msgName match, even if it then exits early, so a
		// matched message is always claimed here.
		boolean isHandle = false;
		isHandle = startDownloadMsgHandle( msgId,  msgName,  msgParam);
		if(!isHandle){ isHandle = downloadSucMsgHandle( msgId,  msgName,  msgParam); }
		if(!isHandle){ isHandle = downloadErrorMsgHandle( msgId,  msgName,  msgParam); }
		if(!isHandle){ isHandle = downloadErrorRetryMsgHandle( msgId,  msgName,  msgParam); }
		return isHandle;
	}
	
	protected boolean startDownloadMsgHandle(String msgId, String msgName, Object msgParam){
		boolean isHandle = false;
		if(!msgId.equals("AppprogramCplPageId")){ return isHandle; }
		if(!msgName.equals("AppprogramCplTaskDetailDataSyncMsg")){ return isHandle; }
		isHandle = true;
		
		// The state machine is obtained only here, so replies or retry confirmations arriving
		// before this start message find it null and are claimed without effect.
		appprogramCPLStateMachine = (AppprogramCPLStateMachine)(Factoray.getInstance().getTool("T_S_M_APPPROGRAM_CPL_STATE_MACHINE"));
		
		sendMsgStartDownload();
		return isHandle;
	}
	
	protected boolean downloadSucMsgHandle(String msgId, String msgName, Object msgParam){
		boolean isHandle = false;
		if(!msgId.equals(this.idCard)){ return isHandle; }
		if(!msgName.equals("GainTaskToTicketStatusSucMsg")){ return isHandle; }
		isHandle = true;
		if(appprogramCPLStateMachine == null){
			return isHandle;
		}

		String falgName = AppprogramCPLStateMachine.Flags.AppprogramCPLGainTaskToTicketStatusSyncHandle;
		//设置状态信息为完成
		appprogramCPLStateMachine.setFalgComplete(falgName);
		//检测状态机状态
		if(appprogramCPLStateMachine.getState()){
			appprogramCPLStateMachine.sendCompleteMsg();
		}
		
		// The flag is already complete before errCode is checked, so a reply with a code other
		// than "10000" still counts as done and is only passed to ErrCodeTool. A null errCode also
		// differs from "10000". If msgParam is not a map, the cast throws and an error tip is
		// shown instead.
		try{
			HashMap<String, String> msgParamTmp = (HashMap<String, String>)msgParam;
			String errCode = msgParamTmp.get("errCode");
			if(!Objects.equals(errCode, "10000")){
				ErrCodeTool errCodeTool = (ErrCodeTool)(Factoray.getInstance().getTool("ErrCodeTool"));
				errCodeTool.startHandle( msgParamTmp.get("errCode"), msgParamTmp.get("errMsg"));
			}
		}catch (Exception e) {
			showErrTips("我玩过的数据同步处理类", "我玩过的数据同步处理类 - 获取任务转券状态成功消息  应用");
		}
		return isHandle;
	}
	
	protected boolean downloadErrorMsgHandle(String msgId, String msgName, Object msgParam){
		boolean isHandle = false;
		if(!msgId.equals(this.idCard)){ return isHandle; }
		if(!msgName.equals("GainTaskToTicketStatusFailMsg")){ return isHandle; }
		isHandle = true;
		if(appprogramCPLStateMachine == null){
			return isHandle;
		}

		String falgName = AppprogramCPLStateMachine.Flags.AppprogramCPLGainTaskToTicketStatusSyncHandle;
		//设置状态信息为失败
		appprogramCPLStateMachine.setFlagFailed(falgName);
		
		// Unlike success, failure sends the failed message without checking the overall state.
		appprogramCPLStateMachine.sendFailedMsg();
		return isHandle;
	}
	
	protected boolean downloadErrorRetryMsgHandle(String msgId, String msgName, Object msgParam){
		boolean isHandle = false;
		if(!msgId.equals("PopProcess")){ return isHandle; }
		if(!msgName.equals("AppprogramCplPageId_stateMachineFailMsgHandle_error_确定消息")){ return isHandle; }
		isHandle = true;
		
		if(appprogramCPLStateMachine == null){ return isHandle; }

		String falgName = AppprogramCPLStateMachine.Flags.AppprogramCPLGainTaskToTicketStatusSyncHandle;
		
		// Only this component's flag is checked. The other sync handlers listen for the same
		// confirm message and check their own flags, so only the sub-tasks that failed are
		// requested again.
		if(appprogramCPLStateMachine.getFlagState(falgName).equals(StateMachineRecords.stateStatus.failed)){
			appprogramCPLStateMachine.setFlagWaitting(falgName);
			sendMsgStartDownload();
		}
		return isHandle;
	}
	
	protected void sendMsgStartDownload(){
		TaskToTicketHandleTool taskToTicketHandleTool = (TaskToTicketHandleTool)Factoray.getInstance().getTool("TaskToTicketHandleTool");
		taskToTicketHandleTool.sendGainTaskToTicketStatusMsg(this.idCard);
	}
	
}
