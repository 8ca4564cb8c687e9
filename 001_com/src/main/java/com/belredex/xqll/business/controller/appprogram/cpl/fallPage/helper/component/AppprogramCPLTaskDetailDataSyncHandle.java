/*
 * Runs the task-detail sub-task of the CPL page's shared state machine. It fetches the machine on
 * the page's task-detail sync message and starts an HTTP API download, whose replies come back
 * with this component's idCard as msgId. DataSynchronizerDowload marks the flag complete, sends
 * the complete message once getState() is true, and passes any errCode other than "10000" to
 * ErrCodeTool. DataSynchronizerDowloadFail marks the flag failed and sends the failed message.
 * Confirming the failure popup re-sends the download only while this flag is still failed, first
 * setting it back to waiting.
 */
package com.belredex.xqll.business.controller.appprogram.cpl.fallPage.helper.component;

import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.business.controller.StateMachineRecords;
import com.belredex.xqll.business.controller.appprogram.cpl.fallPage.helper.AppprogramCPLStateMachine;
import com.belredex.xqll.business.model.general.mediaInfo.MediaInfoManage;
import com.belredex.xqll.business.tool.TaskFallPageOpenRecords;
import com.belredex.xqll.business.tool.errCodeTool.ErrCodeTool;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Objects;

public class AppprogramCPLTaskDetailDataSyncHandle extends ComponentBase{

	/**
	 * Sent as the "idCard" request parameter and compared with each reply's msgId, so replies are
	 * routed by this value.
	 */
	protected String idCard = "AppprogramCPLTaskDetailDataSyncHandle";
	protected AppprogramCPLStateMachine appprogramCPLStateMachine;
	
	@Override
	public boolean receiveMsg(String msgId, String msgName, Object msgParam) {
		// The first handler to match both msgId and msgName claims the message and stops the
		// chain, even if it then returns early.
		boolean isHandle = false;
		isHandle = startDownloadMsgHandle(msgId, msgName, msgParam);
		if(!isHandle) isHandle = downloadSucMsgHandle(msgId, msgName, msgParam);
		if(!isHandle) isHandle = downloadErrorMsgHandle(msgId, msgName, msgParam);
		if(!isHandle) isHandle = downloadErrorRetryMsgHandle(msgId, msgName, msgParam);
		return isHandle;
	}
	
	protected boolean startDownloadMsgHandle(String msgId, String msgName, Object msgParam){
		boolean isHandle = false;
		if(!msgId.equals("AppprogramCplPageId")){ return isHandle; }
		if(!msgName.equals("AppprogramCplTaskDetailDataSyncMsg")){ return isHandle; }
		isHandle = true;
		
		appprogramCPLStateMachine = (AppprogramCPLStateMachine)(Factoray.getInstance().getTool("T_S_M_APPPROGRAM_CPL_STATE_MACHINE"));
		
		sendMsgStartDownload();
		
		return isHandle;
	}
	
	protected boolean downloadSucMsgHandle(String msgId, String msgName, Object msgParam){
		boolean isHandle = false;
		if(!msgId.equals(this.idCard)){ return isHandle;		}
		if(!msgName.equals("DataSynchronizerDowload")){ return isHandle;	}
		isHandle = true;
		
		// A null machine means no start message has been seen yet, so the reply is claimed and
		// ignored.
		if(appprogramCPLStateMachine == null){
			return isHandle;
		}

		String falgName = AppprogramCPLStateMachine.Flags.AppprogramCPLTaskDetailDataSyncHandle;
		//设置状态信息为完成
		appprogramCPLStateMachine.setFalgComplete(falgName);
		//检测状态机状态
		if(appprogramCPLStateMachine.getState()){
			appprogramCPLStateMachine.sendCompleteMsg();
		}
		
		// Completion is recorded before errCode is read, so an error code does not change the
		// flag. A null or missing code differs from "10000" and is handed on as an error. If
		// msgParam is not a HashMap, an error tip is shown instead.
		try{
			HashMap<String, String> msgParamTmp = (HashMap<String, String>)msgParam;
			String errCode = msgParamTmp.get("errCode");
			if(!Objects.equals(errCode, "10000")){
				ErrCodeTool errCodeTool = (ErrCodeTool)(Factoray.getInstance().getTool("ErrCodeTool"));
				errCodeTool.startHandle( msgParamTmp.get("errCode"), msgParamTmp.get("errMsg"));
			}
		}catch (Exception e) {
			showErrTips("我玩过的数据同步处理类", "我玩过的数据同步处理类 - 加载数据网络请求成功消息处理 - 消息参数错误");
		}
		
		return isHandle;
	}
	
	protected boolean downloadErrorMsgHandle(String msgId, String msgName, Object msgParam){
		boolean isHandle = false;
		if(!msgId.equals(this.idCard)){ return isHandle; }
		if(!msgName.equals("DataSynchronizerDowloadFail")){ return isHandle; }
		isHandle = true;
		if(appprogramCPLStateMachine == null){
			return isHandle;
		}

		String falgName = AppprogramCPLStateMachine.Flags.AppprogramCPLTaskDetailDataSyncHandle;
		//设置状态信息为失败
		appprogramCPLStateMachine.setFlagFailed(falgName);
		// The failed message goes out at once, with no getState() check.
		appprogramCPLStateMachine.sendFailedMsg();
		return isHandle;
	}
	
	protected boolean downloadErrorRetryMsgHandle(String msgId, String msgName, Object msgParam){
		boolean isHandle = false;
		if(!msgId.equals("PopProcess")){ return isHandle; }
		if(!msgName.equals("AppprogramCplPageId_stateMachineFailMsgHandle_error_确定消息")){ return isHandle; }
		isHandle = true;
		if(appprogramCPLStateMachine == null){ return isHandle; }
		
		String falgName = AppprogramCPLStateMachine.Flags.AppprogramCPLTaskDetailDataSyncHandle;
		
		// Flags in any state other than failed are left alone, so a confirmation that arrives for
		// another sub-task's failure re-sends nothing here.
		if(appprogramCPLStateMachine.getFlagState(falgName).equals(StateMachineRecords.stateStatus.failed)){
			appprogramCPLStateMachine.setFlagWaitting(falgName);
			sendMsgStartDownload();
		}
		return isHandle;
	}

	/**
	 * The opened task's base is read without a null check, so a task must be recorded in
	 * TaskFallPageOpenRecords before this runs, both on start and on retry.
	 */
	protected void sendMsgStartDownload(){
		TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords)(Factoray.getInstance().getTool("TaskFallPageOpenRecords"));
		ControlMsgParam controlMsgParam = new ControlMsgParam();
		HashMap<String, Object> paramInfo = new HashMap<String, Object>();
		MediaInfoManage mediaInfoManage = (MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);
		paramInfo.put("idCard", this.idCard);
		// The media key and app key come from the media model. The vendor, task and object keys
		// come from the opened task, and the request carries all of them.
		paramInfo.put("objectTypeKey", "appprogram");
		paramInfo.put("mediaKey", mediaInfoManage.getMediaKey());
		paramInfo.put("mediaProductID", mediaInfoManage.getAppKey());
		paramInfo.put("vendorKey", taskFallPageOpenRecords.getTaskBase().getVendorKey());
		paramInfo.put("taskKey", taskFallPageOpenRecords.getTaskBase().getTaskKey());
		paramInfo.put("taskObjKey", taskFallPageOpenRecords.getTaskBase().getObjKey());
		controlMsgParam.setParam(paramInfo);
		// The first argument is the message name and the second the target id, the same order the
		// receiving handlers compare.
		Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiAppprogramTaskDetailDataSync", "", controlMsgParam);
	}
}
