/*
 * Drives the CPL page's loading cycle around the shared state machine. The page's download message
 * fetches the machine, shows loading, resets every flag and broadcasts three sync messages that
 * the sub-task handlers pick up. The machine's fail message, when isComplete() is true, clears the
 * downloading state and shows a retry popup. The sub-task handlers wait for a PopProcess message
 * named after that popup's userData plus a confirm suffix. The machine's complete message, for a
 * task with billing type "1", closes loading and sends init messages to the page's phase, button
 * and award-progress parts.
 */
package com.belredex.xqll.business.controller.appprogram.cpl.fallPage.helper.component;

import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.business.controller.appprogram.cpl.fallPage.helper.AppprogramCPLStateMachine;
import com.belredex.xqll.business.tool.TaskFallPageOpenRecords;
import com.belredex.xqll.business.view.TipsManage;
import com.belredex.xqll.business.view.cplFallPage.CPLDetailTaskInfoShowManage;
import com.belredex.xqll.frame.base.Factoray;

public class AppprogramCPLStateMachineResultHandle extends ComponentBase {
	
	protected AppprogramCPLStateMachine appprogramCPLStateMachine;
	protected CPLDetailTaskInfoShowManage cplDetailTaskInfoShowManage;
	protected TaskFallPageOpenRecords taskFallPageOpenRecords;
	
	/**
	 * Both helpers are fetched once, at construction, and reused for every message.
	 */
	public AppprogramCPLStateMachineResultHandle(){
		this.cplDetailTaskInfoShowManage = (CPLDetailTaskInfoShowManage)(Factoray.getInstance().getTool("CplDetailTaskInfoShowManage"));
		this.taskFallPageOpenRecords = (TaskFallPageOpenRecords)(Factoray.getInstance().getTool("TaskFallPageOpenRecords"));
	}
	
	@Override
	public boolean receiveMsg(String msgId, String msgName, Object msgParam) {
		startDownloadMsgHandle( msgId,  msgName,  msgParam);
		stateMachineFailMsgHandle( msgId,  msgName,  msgParam );
		stateMachineFinishMsgHandle( msgId,  msgName,  msgParam );
		return false;
	}
	
	protected boolean startDownloadMsgHandle(String msgId, String msgName, Object msgParam){
		boolean isHandle = false;
		if(msgId.equals("AppprogramCplPageId")){
			if(msgName.equals("AppprogramCplDownloadSyncDataMsg")){
				isHandle = true;
				appprogramCPLStateMachine = (AppprogramCPLStateMachine)(Factoray.getInstance().getTool("T_S_M_APPPROGRAM_CPL_STATE_MACHINE"));
				
				//提示信息操作 - 在页面上显示加载中
				loaddingShow("加载中...");
				
				// Flags are reset before the sync messages go out. A reset done afterwards could
				// wipe a flag already set by a sub-task that replied during sendInitMsg.
				appprogramCPLStateMachine.initAllStatus();
				
				sendInitMsg();
				appprogramCPLStateMachine.isDownloading = true;
			}
		}
		return isHandle;
	}
	
	protected boolean stateMachineFailMsgHandle(String msgId, String msgName, Object msgParam){
		boolean isHandle = false;
		if(msgId.equals("AppprogramCplPageId")){
			if(msgName.equals("AppprogramCplStateMachineFailMsg")){
				isHandle = true;
				// The popup is shown only when isComplete() is true. Otherwise the fail message is
				// claimed and loading stays on.
				if(appprogramCPLStateMachine.isComplete()){
					appprogramCPLStateMachine.isDownloading = false;
					//提示信息操作 - 关闭页面的加载状态显示
					cplDetailTaskInfoShowManage.isShowLoadding(false);

					//错误提示：网络异常，请点击重试！
					TipsManage tipsManage = (TipsManage)(Factoray.getInstance().getBussiness("TipsManage"));
					tipsManage.setTipsInfo("网络异常，请点击重试！");
					tipsManage.setSureText("重试");
					// The sub-task retry handlers match a message name built from this string, so
					// changing it breaks retry.
					tipsManage.setUserData("AppprogramCplPageId_stateMachineFailMsgHandle_error");
					tipsManage.showSureTipsPage();
					
					tipsManage.clearPopupInfo();
				}
			}
		}
		return isHandle;
	}
	
	protected boolean stateMachineFinishMsgHandle(String msgId, String msgName, Object msgParam){
		boolean isHandle = false;
		if(msgId.equals("AppprogramCplPageId")){
			if(msgName.equals("AppprogramCplStateMachineCompleteMsg")){
				isHandle = true;

				// With no task base, or a billing type other than "1", the message is claimed but
				// loading, isDownloading and the init messages are all left untouched.
				if(taskFallPageOpenRecords.getTaskBase() == null) return isHandle;
				if(!taskFallPageOpenRecords.getTaskBase().getBillingType().equals("1")) return isHandle;
				
				appprogramCPLStateMachine.isDownloading = false;
				loaddingClose();
				//给任务阶段展示管理类发送一个初始化的消息。
				sendTaskPhaseShowinitMsg();
				sendButtonInitMsg();
				sendAwardProgressInitMsg();
				cplDetailTaskInfoShowManage.isShowLoadding(false);
			}
		}
		return isHandle;
	}
	
	protected void sendTaskPhaseShowinitMsg(){
		//给任务阶段展示管理类发送一个初始化的消息。
		Factoray.getInstance().getMsgObject().sendMessage("AppprogramCplAwardPhaseTypeInitMsg", "AppprogramCplPageId", "", "");
	}
	
	protected void sendButtonInitMsg(){
		//给按钮发送一个初始化的消息。
		Factoray.getInstance().getMsgObject().sendMessage("AppprogramCplButtonInitMsg", "AppprogramCplPageId", "", "");
	}
	
	protected void sendAwardProgressInitMsg(){
		//给奖励进度发送一个初始化的消息。
		Factoray.getInstance().getMsgObject().sendMessage("AwardProgressInitMsg", "AppprogramCplPageId", "", "");
	}
	
	/**
	 * The task-detail sync message starts both the task-detail and the task-to-ticket handlers.
	 * The award-progress sync message starts the card-info handler.
	 */
	protected void sendInitMsg(){
		cplDetailTaskInfoShowManage.isShowLoadding(true);
		Factoray.getInstance().getMsgObject().sendMessage("AppprogramCplTaskDetectionMsg", "AppprogramCplPageId", "", "");
		Factoray.getInstance().getMsgObject().sendMessage("AppprogramCplAwardProgressDataSyncMsg", "AppprogramCplPageId", "", "");
		Factoray.getInstance().getMsgObject().sendMessage("AppprogramCplTaskDetailDataSyncMsg", "AppprogramCplPageId", "", "");
	}

}
