/*
 * Drives the CPL page from the state machine's lifecycle messages, all addressed to
 * ControllCPLPage. The start message shows the loading tip and resets every status of the machine.
 * The complete message shows the detail page and sends three load messages. The result message
 * sends the network error message when isComplete() is true. The machine is stored by the start
 * message, which must arrive before any result message.
 */
package com.belredex.xqll.business.controller.serviceProcess.taskDetailCPLManage.helper.component;

import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.business.controller.serviceProcess.taskDetailCPLManage.helper.ServiceCPLStateMachine;
import com.belredex.xqll.business.view.serviceProcess.cplTaskDetailPageManage.CPLPageManage;
import com.belredex.xqll.frame.base.Factoray;

public class ServiceCPLStateMachineResultHandle extends ComponentBase {

	protected CPLPageManage cplPageManage;
	protected ServiceCPLStateMachine appprogramCPLStateMachine;

	public ServiceCPLStateMachineResultHandle() {
		super();
		this.cplPageManage = (CPLPageManage) Factoray.getInstance().getTool("CPLTaskPageManage");
	}

	@Override
	public boolean receiveMsg(String controllName, String msgName, Object objectParam) {
		// All three handlers run on every message and their results are ignored; returning false
		// means this component never reports a message as claimed, even one it acted on.
		this.startDownloadMsgHandle(controllName, msgName, objectParam);
		this.stateMachineFailMsgHandle(controllName, msgName, objectParam);
		this.stateMachineFinishMsgHandle(controllName, msgName, objectParam);
		return false;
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
			this.cplPageManage.showLoadTips();
			this.appprogramCPLStateMachine = (ServiceCPLStateMachine) Factoray.getInstance()
					.getTool("TSMServiceAppprogramCplStateMachine");
			// Runs on each start message, so every page load begins by resetting the machine's
			// statuses.
			this.appprogramCPLStateMachine.initAllStatus();
			return true;
		}
		return false;
	}

	/**
	 * 数据机加载失败消息处理
	 * 
	 * @param controllName
	 * @param msgName
	 * @param objectParam
	 * @return
	 */
	protected boolean stateMachineFailMsgHandle(String controllName, String msgName, Object objectParam) {
		if (controllName.equals("ControllCPLPage") && msgName.equals("ServiceCPLStateMachineResultHandle") == true) {
			// Any other outcome claims the message with no effect.
			if (this.appprogramCPLStateMachine.isComplete() == true) {
				Factoray.getInstance().getMsgObject().sendMessage("MsgNetworkError", "ControllNetExcPage", "", "");
			}
			return true;
		}
		return false;
	}

	/**
	 * 软件游戏CPL 页面数据加载完成
	 * 
	 * @param controllName
	 * @param msgName
	 * @param objectParam
	 * @return
	 */
	protected boolean stateMachineFinishMsgHandle(String controllName, String msgName, Object objectParam) {
		if (controllName.equals("ControllCPLPage") && msgName.equals("AppprogramCplStateMachineCompleteMsg") == true) {
			// The page is shown first, then user info, reward type and stage list are requested in
			// that order.
			this.cplPageManage.showCPLTaskDetailPage();
			this.sendCPLUserInfoLoadMsg();
			this.sendCPLTaskRewardTypeMsg();
			this.sendCPLTaskStageListMsg();
			return true;
		}
		return false;
	}

	protected void sendCPLUserInfoLoadMsg() {
		Factoray.getInstance().getMsgObject().sendMessage("MSG_CPL_USER_INFO_LOAD", "ControllCPLPage", "", "");
	}

	protected void sendCPLTaskRewardTypeMsg() {
		Factoray.getInstance().getMsgObject().sendMessage("MSG_CPL_TASK_REWARD_TYPE_LOAD", "ControllCPLPage", "", "");
	}
	
	protected void sendCPLTaskStageListMsg() {
		Factoray.getInstance().getMsgObject().sendMessage("MSG_CPL_TASK_STAGE_LOAD", "ControllCPLPage", "", "");
	}

}
