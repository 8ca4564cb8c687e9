/*
 * Runs the card-info sub-task of the CPL page's shared state machine through an SDK card
 * component. The page's award-progress sync message fetches the machine and sends CardInfoSyncMsg
 * to SdkCardId with this idCard, showing loading first. The SdkCardSyncCompleteMsg reply closes
 * loading and decides the outcome from its "result" field. "0" marks the flag complete and sends
 * the complete message once getState() is true. Any other value marks it failed and sends the
 * failed message. Confirming the failure popup re-sends the sync only while this flag is failed.
 */
package com.belredex.xqll.business.controller.appprogram.cpl.fallPage.helper.component;

import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.business.controller.StateMachineRecords;
import com.belredex.xqll.business.controller.appprogram.cpl.fallPage.helper.AppprogramCPLStateMachine;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class AppprogramCardInfoSyncHandle extends ComponentBase{

	protected String idCard = "AppprogramCardInfoSyncHandle";
	protected AppprogramCPLStateMachine appprogramCPLStateMachine;
	
	@Override
	public boolean receiveMsg(String msgId, String msgName, Object msgParam) {
		boolean isHandle = false;
		isHandle = startDownloadMsgHandle( msgId,  msgName,  msgParam);
		// There is no separate failure reply, so after start only the completion and retry-confirm
		// handlers remain in the chain.
		if(!isHandle){ isHandle = cardSyncSucMsgHandle( msgId,  msgName,  msgParam); }
		if(!isHandle){ isHandle = downloadErrorRetryMsgHandle( msgId,  msgName,  msgParam); }
		return isHandle;
	}
	
	protected boolean startDownloadMsgHandle(String msgId, String msgName, Object msgParam){
		boolean isHandle = false;
		if(!msgId.equals("AppprogramCplPageId")){ return isHandle; }
		if(!msgName.equals("AppprogramCplAwardProgressDataSyncMsg")){ return isHandle; }
		isHandle = true;
		
		appprogramCPLStateMachine = (AppprogramCPLStateMachine)(Factoray.getInstance().getTool("T_S_M_APPPROGRAM_CPL_STATE_MACHINE"));
		
		sendCardInfoSyncMsg();
		return isHandle;
	}
	
	protected boolean cardSyncSucMsgHandle(String msgId, String msgName, Object msgParam){
		boolean isHandle = false;
		if(!msgId.equals(this.idCard)){ return isHandle; }
		if(!msgName.equals("SdkCardSyncCompleteMsg")){ return isHandle; }
		isHandle = true;

		//提示信息操作 - 关闭页面的加载状态显示
		loaddingClose();
		
		// Only the string "0" counts as success. For example, a result of "1" or "-1" takes the
		// failed branch.
		String result = ((HashMap<String,String>)msgParam).get("result");
		if(result.equals("0")){
			appprogramCPLStateMachine.setFalgComplete(AppprogramCPLStateMachine.Flags.AppprogramCardInfoSyncHandle);
			//检测状态机状态
			if(appprogramCPLStateMachine.getState()){
				appprogramCPLStateMachine.sendCompleteMsg();
			}
		}else{
			appprogramCPLStateMachine.setFlagFailed(AppprogramCPLStateMachine.Flags.AppprogramCardInfoSyncHandle);
			appprogramCPLStateMachine.sendFailedMsg();
		}
		
		return isHandle;
	}
	
	protected boolean downloadErrorRetryMsgHandle(String msgId, String msgName, Object msgParam){
		boolean isHandle = false;
		if(!msgId.equals("PopProcess")){ return isHandle; }
		if(!msgName.equals("AppprogramCplPageId_stateMachineFailMsgHandle_error_确定消息")){ return isHandle; }
		isHandle = true;
		if(appprogramCPLStateMachine == null){ return isHandle; }
		
		String falgName = AppprogramCPLStateMachine.Flags.AppprogramCardInfoSyncHandle;
		
		// Only a failed flag is reset to waiting and retried. A confirmation that arrives while
		// this flag is waiting or complete does nothing.
		if(appprogramCPLStateMachine.getFlagState(falgName).equals(StateMachineRecords.stateStatus.failed)){
			appprogramCPLStateMachine.setFlagWaitting(falgName);
			sendCardInfoSyncMsg();
		}
		return isHandle;
	}
	
	/**
	 * Loading is shown on every send, including retries, and the completion reply closes it.
	 */
	protected void sendCardInfoSyncMsg(){
		//提示信息操作 - 在页面上显示加载中
		loaddingShow("加载中...");

		ControlMsgParam style = new ControlMsgParam();
		HashMap<String, Object> paramInfo = new HashMap<String, Object>();
		paramInfo.put("idCard", idCard);
		style.setParam(paramInfo);
		Factoray.getInstance().getMsgObject().sendMessage("CardInfoSyncMsg", "SdkCardId", "", style);
	}
	
}
