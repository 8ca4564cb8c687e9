/*
 * Requests the task detail sync for an appprogram-type CPL task and tracks it under its own flag
 * in the CPL state machine fetched by the tool key "TSMServiceAppprogramCplStateMachine". A start
 * message from ControllCPLPage either sends the request or, for any other task type, completes the
 * flag straight away. The success reply addressed to idCard completes the flag and, when
 * getState() then reports true, sends the complete message; the failure reply fails the flag and
 * sends the failed message. The failure popup's confirm resets a failed flag to waiting and
 * resends. The request carries task, vendor and media keys, but not the OS version or media
 * extension info that the award progress request adds.
 */
package com.belredex.xqll.business.controller.serviceProcess.taskDetailCPLManage.helper.component;

import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.business.controller.StateMachineRecords;
import com.belredex.xqll.business.controller.serviceProcess.taskDetailCPLManage.helper.ServiceCPLStateMachine;
import com.belredex.xqll.business.controller.serviceProcess.taskDetailCPLManage.helper.ServiceCPLStateMachine.Flags;
import com.belredex.xqll.business.model.general.mediaInfo.MediaInfoManage;
import com.belredex.xqll.business.tool.TaskFallPageOpenRecords;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class ServiceAppprogramCPLTaskDetailDataSyncHandle extends ComponentBase {

	/**
	 * Stays null until a start message arrives; while it is null, the reply and retry handlers
	 * claim the message with no effect.
	 */
	protected ServiceCPLStateMachine appprogramCPLStateMachine;

	protected String idCard = "ServiceAppprogramCPLTaskDetailDataSyncHandle";

	protected TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance()
			.getTool("TaskFallPageOpenRecords");

	@Override
	public boolean receiveMsg(String controllName, String msgName, Object objectParam) {
		// The first handler to return true stops the chain; a message that none of them recognises
		// returns false.
		boolean result = this.startDownloadMsgHandle(controllName, msgName, objectParam);
		if (result == false)
			result = this.downloadSucMsgHandle(controllName, msgName, objectParam);
		if (result == false)
			result = this.downloadErrorMsgHandle(controllName, msgName, objectParam);
		if (result == false)
			result = this.downloadErrorRetryMsgHandle(controllName, msgName, objectParam);
		return result;
	}

	/**
	 * 应用CPL 页面数据加载开始
	 * 
	 * @param controllName
	 * @param msgName
	 * @param objectParam
	 * @return
	 */
	protected boolean startDownloadMsgHandle(String controllName, String msgName, Object objectParam) {
		if (controllName.equals("ControllCPLPage") && msgName.equals("AppprogramCplDownloadSyncDataMsg") == true) {
			this.appprogramCPLStateMachine = (ServiceCPLStateMachine) Factoray.getInstance()
					.getTool("TSMServiceAppprogramCplStateMachine");
			if (taskFallPageOpenRecords.getTaskBase().getObjTypeKey().equals("appprogram") == false) {
				// For a task whose type is not "appprogram", no request is sent, so the flag is
				// completed here; otherwise the machine would be left waiting on a reply that
				// cannot come.
				this.appprogramCPLStateMachine
						.setFalgComplete(Flags.ServiceAppprogramCPLTaskDetailDataSyncHandle);
				if (this.appprogramCPLStateMachine.getState() == true) {
					this.appprogramCPLStateMachine.sendCompleteMsg();
				}
				return true;
			}
			this.sendMsgStartDownload();
			return true;
		}
		return false;
	}

	/**
	 * 数据同步加载成功Msg消息处理
	 * 
	 * @param controllName
	 * @param msgName
	 * @param objectParam
	 * @return
	 */
	protected boolean downloadSucMsgHandle(String controllName, String msgName, Object objectParam) {
		if (controllName.equals(this.idCard) && msgName.equals("DataSynchronizerDowload") == true) {
			try {
				// An objectParam that is not a HashMap throws here, before the flag is touched, so
				// the catch shows the error tip and the flag keeps its previous state.
				@SuppressWarnings("unchecked")
				HashMap<String, String> hashParam = (HashMap<String, String>) objectParam;
				if (this.appprogramCPLStateMachine == null)
					return true;
				this.appprogramCPLStateMachine
						.setFalgComplete(Flags.ServiceAppprogramCPLTaskDetailDataSyncHandle);
				if (this.appprogramCPLStateMachine.getState() == true) {
					this.appprogramCPLStateMachine.sendCompleteMsg();
				}
			} catch (Exception e) {
				showErrTips("我玩过的数据同步处理类",
						"我玩过的数据同步处理类 - 加载数据网络请求成功消息处理 - " + "消息参数错误");
			}
			return true;
		}
		return false;
	}

	/***
	 * 数据同步加载失败Msg消息处理
	 * 
	 * @param controllName
	 * @param msgName
	 * @param objectParam
	 * @return
	 */
	protected boolean downloadErrorMsgHandle(String controllName, String msgName, Object objectParam) {
		if (controllName.equals(this.idCard) && msgName.equals("DataSynchronizerDowloadFail") == true) {
			if (this.appprogramCPLStateMachine == null)
				return true;
			this.appprogramCPLStateMachine.setFlagFailed(Flags.ServiceAppprogramCPLTaskDetailDataSyncHandle);
			// Failure is reported immediately, without waiting on other flags.
			this.appprogramCPLStateMachine.sendFailedMsg();
			return true;
		}
		return false;
	}

	/**
	 * 错误重试Msg消息处理
	 * 
	 * @param controllName
	 * @param msgName
	 * @param objectParam
	 * @return
	 */
	protected boolean downloadErrorRetryMsgHandle(String controllName, String msgName, Object objectParam) {
		if (controllName.equals("PopProcess") && msgName.equals(
				"AppprogramCplPageId_stateMachineFailMsgHandle_error_确定消息") == true) {
			if (this.appprogramCPLStateMachine == null)
				return true;
			// Resending only from the failed state, after moving the flag back to waiting, keeps a
			// confirm from refetching data this handle already has.
			if (this.appprogramCPLStateMachine.getFlagState(Flags.ServiceAppprogramCPLTaskDetailDataSyncHandle)
					.equals(StateMachineRecords.stateStatus.failed) == true) {
				this.appprogramCPLStateMachine
						.setFlagWaitting(Flags.ServiceAppprogramCPLTaskDetailDataSyncHandle);
				this.sendMsgStartDownload();
			}
			return true;
		}
		return false;
	}

	/**
	 * 发送数据同步消息
	 */
	protected void sendMsgStartDownload() {
		TaskFallPageOpenRecords taskRecords = (TaskFallPageOpenRecords) Factoray.getInstance()
				.getTool("TaskFallPageOpenRecords");
		
		ControlMsgParam msgParam = new ControlMsgParam();

		HashMap<String, String> hashParam = new HashMap<String, String>();

		MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance()
				.getModel(MediaInfoManage.objKey);

		hashParam.put("idCard", this.idCard);
		hashParam.put("objectTypeKey", "appprogram");
		hashParam.put("mediaKey", mediaInfoManage.getMediaKey());
		hashParam.put("mediaProductID", mediaInfoManage.getAppKey());
		hashParam.put("vendorKey", taskRecords.getTaskBase().getVendorKey());
		hashParam.put("taskKey", taskRecords.getTaskBase().getTaskKey());
		hashParam.put("taskObjKey", taskRecords.getTaskBase().getObjKey());
		// The handlers above match the reply by a controllName equal to idCard, the value sent
		// here under "idCard".
		msgParam.setParam(hashParam);

		Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload",
				"HttpApiAppprogramTaskDetailDataSync", "", msgParam);
	}

}
