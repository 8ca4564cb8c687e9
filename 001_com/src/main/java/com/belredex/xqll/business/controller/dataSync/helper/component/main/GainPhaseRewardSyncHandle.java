/*
 * Claims a phase reward for a task through a data-synchronizer download and reports the outcome. A
 * "GainPhaseRewardSyncMsg" map supplies "idCard", "taskBase", "maxRewardMoney" and "rewardProp".
 * The id is stored, and syncHandle builds a push map from the task, the current media keys, the
 * first award tier and the two money values. It then starts a "GainPhaseReward" download keyed by
 * the id. Later "DataSynchronizerDowload" or "DataSynchronizerDowloadFail" messages sent under
 * that id become "GainPhaseRewardSyncCompleteMsg", with 0 or 1.
 */
package com.belredex.xqll.business.controller.dataSync.helper.component.main;

import com.belredex.xqll.MsgBridgingTool;
import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.belredex.xqll.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.belredex.xqll.business.model.game.gameTaskManage.GameTaskInfo;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.model.general.mediaInfo.MediaInfoManage;
import com.belredex.xqll.business.model.tool.DataSynchronizer;
import com.belredex.xqll.business.model.tool.DataSynchronizerReturnOnly;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class GainPhaseRewardSyncHandle extends ComponentBase {
	
	protected MsgBridgingTool msgBridgingTool = (MsgBridgingTool)Factoray.getInstance().getTool("MsgBridgingTool");
	
	/** 同步标识，用于匹配同步结果消息 */
	protected String idCard = "";
	
	@Override
	public boolean receiveMsg(String frontName, String messageName,
			Object params) {
		
		// Result messages are tried before the start message; each handler returns true once it
		// claims the message.
		boolean isDo = downloadGetSucMsgHandle(frontName, messageName, params);
		if (!isDo) {
			isDo = downloadGetFailMsgHandle(frontName, messageName, params);
		}
		if (!isDo) {
			isDo = startSyncHandle(frontName, messageName, params);
		}
		return isDo;
	}
	
	protected boolean startSyncHandle(String frontName, String messageName,
			Object params) {
		boolean isDo = false;
		// Any sender may trigger this; only the message name is checked.
		if (messageName.equals("GainPhaseRewardSyncMsg")) {
			isDo = true;
			try {
				HashMap msgHashMap = (HashMap) ((ControlMsgParam)params).getParam();
				// If the payload cast fails before this line, the failure report in the catch uses
				// the previous idCard.
				idCard = (String) msgHashMap.get("idCard");
				
				// Any cast or lookup failure here or in syncHandle is reported as a failed
				// completion, and the message still counts as handled.
				TaskBase taskBase = (TaskBase) msgHashMap.get("taskBase");
				String maxMoney = (String) msgHashMap.get("maxRewardMoney");
				String profit = (String) msgHashMap.get("rewardProp");
				
				syncHandle(maxMoney, profit, taskBase);
			} catch (Exception e) {
				// Status 1 matches the download-failure report, so callers get one failure code
				// whichever step failed.
				msgBridgingTool.sendMainMsg("GainPhaseRewardSyncCompleteMsg", idCard, 1);
			}
		}
		return isDo;
	}
	
	protected boolean downloadGetSucMsgHandle(String frontName, String messageName, Object params) {
		
		boolean isDo = false;
		// The stored id must equal the sender name, the same value passed as the sync key in
		// syncHandle.
		if (frontName.equals(idCard) && messageName.equals("DataSynchronizerDowload")){
			isDo = true;
			msgBridgingTool.sendMainMsg("GainPhaseRewardSyncCompleteMsg", idCard, 0);
		} 
		return isDo;
	}
	
	protected boolean downloadGetFailMsgHandle(String frontName, String messageName, Object params) {
		boolean isDo = false;
		if (frontName.equals(idCard) && messageName.equals("DataSynchronizerDowloadFail")){
			msgBridgingTool.sendMainMsg("GainPhaseRewardSyncCompleteMsg", idCard, 1);
			isDo = true;
		} 
		return isDo;
	}
	
	private void syncHandle(String maxMoney, String profit, TaskBase taskBase) {
		MediaInfoManage media = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
		DataSynchronizer dataSyn = (DataSynchronizer) Factoray.getInstance().getTool("DataSynchronizer");
		// The sync id doubles as the synchronizer's cache key for this download.
		String userCaCheKey = this.idCard;
		HashMap<String, String> pushParam = new HashMap<>();
		pushParam.put("objectTypeKey", taskBase.getObjTypeKey());
		pushParam.put("mediaKey", media.getMediaKey());
		pushParam.put("mediaProductID", media.getAppKey());
		pushParam.put("taskKey", taskBase.getTaskKey());
		pushParam.put("vendorKey", taskBase.getVendorKey());
		
		// Both keys come from the first award type or phase of the task; see the two helpers
		// below.
		pushParam.put("taskStageObjectKey", getTaskStageObjectKey(taskBase));
		pushParam.put("stairTypeKey", getStairTypeKey(taskBase));
		pushParam.put("profit", profit);
		pushParam.put("maxMoney", maxMoney);
		
		// The synchronizer is asked for its "DataSynchronizerReturnOnly" variant instead of
		// running startSyn on itself.
		DataSynchronizerReturnOnly dataReturn = (DataSynchronizerReturnOnly) dataSyn.getDataSyncObj("DataSynchronizerReturnOnly");
		dataReturn.startSyn("GainPhaseReward", "download", userCaCheKey, pushParam);
		
	}
	
	/**
	 * Returns the objKey of the first phase under the first award type for app and game tasks, or
	 * of the first phase for any other task. Any type besides these three fails the AuditTaskInfo
	 * cast, and an empty list throws an index error.
	 */
	private String getTaskStageObjectKey(TaskBase taskBase) {
		if (taskBase instanceof AppprogramTaskInfo) {
			return ((AppprogramTaskInfo)taskBase).getAwardTypeObjList().get(0).getTaskPhaseObjList().get(0).getObjKey();
		} else if (taskBase instanceof GameTaskInfo) {
			return ((GameTaskInfo)taskBase).getAwardTypeObjList().get(0).getTaskPhaseObjList().get(0).getObjKey();
		} else {
			return ((AuditTaskInfo)taskBase).getPhaseObjList().get(0).getObjKey();
		}
		
	}
	
	
	/**
	 * Audit tasks and any other type besides app and game tasks get an empty stair type; only app
	 * and game tasks read it from their first award type.
	 */
	private String getStairTypeKey(TaskBase taskBase) {
		if (taskBase instanceof AppprogramTaskInfo) {
			return ((AppprogramTaskInfo)taskBase).getAwardTypeObjList().get(0).getStairTypeKey();
		} else if (taskBase instanceof GameTaskInfo) {
			return ((GameTaskInfo)taskBase).getAwardTypeObjList().get(0).getStairTypeKey();
		} else {
			return "";
		}
	}

}
