/*
 * Requests the award progress sync for an appprogram-type CPL task and records the outcome under
 * this class's flag in the CPL state machine. The start message from ControllCPLPage fetches the
 * machine, then either sends the request through the message object or, for any other task type,
 * completes the flag at once. Replies addressed to idCard either complete the flag, sending the
 * complete message once getState() is true, or fail it and send the failed message. A confirm from
 * the failure popup resends only while the flag is failed, so the start message must come before
 * the other handlers can act.
 */
package com.belredex.xqll.business.controller.serviceProcess.taskDetailCPLManage.helper.component;

import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.business.controller.StateMachineRecords;
import com.belredex.xqll.business.controller.serviceProcess.taskDetailCPLManage.helper.ServiceCPLStateMachine;
import com.belredex.xqll.business.controller.serviceProcess.taskDetailCPLManage.helper.ServiceCPLStateMachine.Flags;
import com.belredex.xqll.business.model.general.mediaInfo.MediaInfoManage;
import com.belredex.xqll.business.tool.TaskFallPageOpenRecords;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.frame.iteration.tools.SystemTool;
import com.belredex.xqll.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/*
 * 我安装软件CPL 的 应用 数据同步任务
 */
public class ServiceAppprogramCPLAwardProgressDataSyncHandle extends ComponentBase {

	/**
	 * Set by each start message; until then the reply and retry handlers see null, claim the
	 * message and do nothing.
	 */
	protected ServiceCPLStateMachine appprogramCPLStateMachine;

	/**
	 * Sent in the request under "idCard" and compared with controllName by the reply handlers, so
	 * both uses rely on this one value.
	 */
	protected String idCard = "ServiceAppprogramCPLAwardProgressDataSyncHandle";

	protected TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance()
			.getTool("TaskFallPageOpenRecords");

	@Override
	public boolean receiveMsg(String controllName, String msgName, Object objectParam) {
		// Handlers are tried in order and the first that returns true ends the chain, so each
		// message is acted on by at most one of them.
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
	 * 软件游戏CPL 页面数据加载开始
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
			// 相应渠道类型只计入相应的应用CPL状态机，并发送给应用状态机 。这里软件 不做处理 ，直接告诉机器是 完成状态 。
			if (taskFallPageOpenRecords.getTaskBase().getObjTypeKey().equals("appprogram") == false) {
				// No request is sent for such a task, so no success reply will ever complete this
				// flag; completing it here lets getState() go true without it.
				this.appprogramCPLStateMachine.setFalgComplete(Flags.ServiceAppprogramCPLAwardProgressDataSyncHandle);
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
	 */
	protected boolean downloadSucMsgHandle(String controllName, String msgName, Object objectParam) {
		if (controllName.equals(this.idCard) && msgName.equals("DataSynchronizerDowload") == true) {
			try {
				if (this.appprogramCPLStateMachine == null)
					return true;
				this.appprogramCPLStateMachine.setFalgComplete(Flags.ServiceAppprogramCPLAwardProgressDataSyncHandle);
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
	 */
	protected boolean downloadErrorMsgHandle(String controllName, String msgName, Object objectParam) {
		if (controllName.equals(this.idCard) && msgName.equals("DataSynchronizerDowloadFail") == true) {
			if (this.appprogramCPLStateMachine == null)
				return true;
			this.appprogramCPLStateMachine.setFlagFailed(Flags.ServiceAppprogramCPLAwardProgressDataSyncHandle);
			// The failed message is sent right after this flag fails, whatever the other flags
			// hold.
			this.appprogramCPLStateMachine.sendFailedMsg();
			return true;
		}
		return false;
	}

	/**
	 * 错误重试Msg消息处理
	 */
	protected boolean downloadErrorRetryMsgHandle(String controllName, String msgName, Object objectParam) {
		if (controllName.equals("PopProcess") && msgName.equals(
				"AppprogramCplPageId_stateMachineFailMsgHandle_error_确定消息") == true) {
			if (this.appprogramCPLStateMachine == null)
				return true;
			// A retry happens only from the failed state, and the flag is reset to waiting first;
			// a confirm while the request is pending or done is claimed without a resend.
			if (this.appprogramCPLStateMachine.getFlagState(Flags.ServiceAppprogramCPLAwardProgressDataSyncHandle)
					.equals(StateMachineRecords.stateStatus.failed) == true) {
				this.appprogramCPLStateMachine
						.setFlagWaitting(Flags.ServiceAppprogramCPLAwardProgressDataSyncHandle);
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
		// Task data is read when the request is built, so a retry carries the task that is open at
		// that moment.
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
		hashParam.put("androidosv", "" + SystemTool.SystemVersion());
		hashParam.put("mediaAdditionalInfo", mediaInfoManage.getMediaCustomExtensionInfo());
		msgParam.setParam(hashParam);

		// Nothing is awaited here; the handlers above expect the outcome as a later message whose
		// controllName is idCard.
		Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload",
				"HttpApiAppprogramTaskAwardProgressSync", "", msgParam);
	}

}
