/*
 * Runs several independent server checks for one task and reports a single combined result through
 * the detection callback. startDetection resets the error and the five volatile flags, then sends
 * up to five asynchronous messages. Each message carries an idCard built from the task's object
 * key plus "_ServerDetectionBase_" and a slot number (0, 1, 6, 7 or 8). Replies come back through
 * receiveMsg, which tries each handler until one matches both the slot tag and the message code.
 * That handler may record an error, sets its own flag and calls isCompleteHandle, which reports
 * once all five flags are true.
 */
package com.belredex.xqll.business.controller.taskDetection.bztool.cpa;

import com.belredex.xqll.business.controller.listPage.bztool.TaskCanExecuteTool;
import com.belredex.xqll.business.controller.taskDetection.bztool.ServerDetectionBase;
import com.belredex.xqll.business.controller.taskDetection.bztool.TaskDetectionBase;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.model.general.mediaInfo.MediaInfoManage;
import com.belredex.xqll.business.model.general.taskStateVerify.TaskListStateVerifyInfo;
import com.belredex.xqll.business.model.general.taskStateVerify.TaskStateVerifyInfo;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.frame.iteration.tools.SystemTool;
import com.belredex.xqll.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Objects;

public class CpaServerDetection extends ServerDetectionBase {
	/**
	 * Set from the task's object key in the constructor; it prefixes every request tag, so a
	 * handler only claims replies whose tag was built from this same value.
	 */
	protected String idCard = "";; // 生成idCard的
	/**
	 * The five flags below are reset by startDetection, each is set by exactly its own success or
	 * failure handler, and isCompleteHandle reads them together.
	 */
	protected volatile boolean isHistoryState = false; // 老设备检测-Api已返回
	protected volatile boolean isCanPlayState = false;//可执行验证-Api已返回
	protected volatile boolean isUserProgressAudit = false; //获取登录审核跳进度信息-Api已返回
	protected volatile boolean isUserProgressAppprogram = false;//获取软件跳进度信息-Api已返回
	protected volatile boolean isListCanPlayState = false; //新的可执行验证-Api已返回
	/**
	 * Both helpers are fetched from the factory when the object is built, not per detection run.
	 */
	protected TaskCanExecuteTool tool = (TaskCanExecuteTool)Factoray.getInstance().getTool("TaskCanExecuteTool");
	protected MediaInfoManage mediaInfoManage = (MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);
	public CpaServerDetection(TaskBase task, TaskDetectionBase.DetectionCallBack callBack){
		super(task,callBack);
		idCard = task.getObjKey();
	}
	
	/**
	 * Handlers are tried in a fixed order, and the first one that matches stops the chain. It
	 * returns false when no handler recognises the tag and code pair, so unrelated messages are
	 * left unclaimed.
	 */
	public boolean receiveMsg(String idCard, String msgCode, Object msgParam) {
		boolean isResponse = serverSucMsgHandle(idCard, msgCode, msgParam);
		if(!isResponse) isResponse = serverFailMsgHandle(idCard, msgCode, msgParam);
		if(!isResponse) isResponse = serverV2SucMsgHandle(idCard, msgCode, msgParam);
		if(!isResponse) isResponse = serverV2FailMsgHandle(idCard, msgCode, msgParam);
		if(!isResponse) isResponse = appSucHandle(idCard, msgCode, msgParam);
		if(!isResponse) isResponse = appFailHandle(idCard, msgCode, msgParam);
		if(!isResponse) isResponse = downloadUserSucMsgHandle(idCard, msgCode, msgParam);
		if(!isResponse) isResponse = downloadUserErrorMsgHandle(idCard, msgCode, msgParam);
		if(!isResponse) isResponse = downloadAuditUserSucMsgHandle(idCard, msgCode, msgParam);
		if(!isResponse) isResponse = downloadAuditUserErrorMsgHandle(idCard, msgCode, msgParam);
		return isResponse;
	}
	
	protected boolean serverSucMsgHandle(String idCard, String msgCode, Object msgParam) {
		// Slot 0 is the can-play check sent by sendServerMsg. For a task key "T1", the reply tag
		// must be exactly "T1_ServerDetectionBase_0".
		if(idCard.equals(this.idCard + "_ServerDetectionBase_" + 0) && msgCode.equals("DataSynchronizerDowload")){
			String taskstateverifyidCard = taskBase.getObjKey() + "_TaskStateVerifyInfo";
			TaskStateVerifyInfo tts = (TaskStateVerifyInfo)Factoray.getInstance().getModel(taskstateverifyidCard);
			// Any code other than "1" means the task is not playable. A non-empty errorKey is
			// passed to noPlayHandle; otherwise the server message becomes the error, but only if
			// no earlier check already set one.
			if(!tts.getCode().equals("1")){
				if(!SystemTool.isEmpty(tts.getErrorKey())){
					noPlayHandle(tts.getErrorKey());
				}else{
					String msg = tts.getMsg();
					if(SystemTool.isEmpty(error)) error = msg;
				}
			}
			// The flag is set whatever the outcome, so a refusal still counts as a finished check
			// and does not stall completion.
			isCanPlayState = true;
			isCompleteHandle();
			return true;
		}
		return false;
	}
	
	protected boolean serverFailMsgHandle(String idCard, String msgCode, Object msgParam) {
		if(idCard.equals(this.idCard +  "_ServerDetectionBase_" + 0) && msgCode.equals("DataSynchronizerDowloadFail")){
			// A failed request stores a generic network error text, keeping any error recorded
			// earlier.
			if(SystemTool.isEmpty(error)) error = "网络异常";
			isCanPlayState = true;
			isCompleteHandle();
			return true;
		}
		return false;	
	}
	
	protected boolean serverV2SucMsgHandle(String idCard, String msgCode, Object msgParam) {
		// Same logic as slot 0, but for the list-based check on slot 8, which reads the model
		// stored under "<objKey>_TaskListStateVerifyInfo".
		if(idCard.equals(this.idCard + "_ServerDetectionBase_" + 8) && msgCode.equals("DataSynchronizerDowload")){
			String taskV2Stateverifyidcard = taskBase.getObjKey() + "_TaskListStateVerifyInfo";
			TaskListStateVerifyInfo tts = (TaskListStateVerifyInfo)Factoray.getInstance().getModel(taskV2Stateverifyidcard);
			if(!tts.getCode().equals("1")){
				if(!SystemTool.isEmpty(tts.getErrorKey())){
					noPlayHandle(tts.getErrorKey());
				}else{
					String msg = tts.getMsg();
					if(SystemTool.isEmpty(error)) error = msg;
				}
			}
			isListCanPlayState = true;
			isCompleteHandle();
			return true;
		}
		return false;
	}
	
	protected boolean serverV2FailMsgHandle(String idCard, String msgCode, Object msgParam) {
		if(idCard.equals(this.idCard + "_ServerDetectionBase_" + 8) && msgCode.equals("DataSynchronizerDowloadFail")){
			if(SystemTool.isEmpty(error)) error = "网络异常";
			isListCanPlayState = true;
			isCompleteHandle();
			return true;
		}
		return false;
	}
	
	/**
	 * Flags and error must be cleared before any request goes out. startServerDetection can call
	 * isCompleteHandle synchronously, and stale flags from a previous run could then report too
	 * early.
	 */
	public void startDetection(){
		error = "";
		isHistoryState = false; 
		isCanPlayState = false;
		isUserProgressAudit = false;
		isUserProgressAppprogram = false;
		isListCanPlayState = false;
		sendServerMsg(taskBase); 
		sendServerV2Msg(taskBase); //执行新的可执行的验证
		// When the installed-package check does not apply, this call marks that check as done
		// immediately instead of sending a request.
		startServerDetection(taskBase); 
		sendUserAppProgress();
		sendUserAuditProgress();
	}
	
	//软件登录进度获取成功
	protected boolean downloadUserSucMsgHandle(String idCard, String msgCode, Object msgParam) {
		// Slot 6 carries the app-progress reply. No branch here records an error, and a payload
		// that is not a HashMap throws a ClassCastException, which is caught, so the flag is still
		// set.
		if(idCard.equals(this.idCard + "_ServerDetectionBase_" + 6) && msgCode.equals("DataSynchronizerDowload")){
			try {
				HashMap map = (HashMap) msgParam;
				if(Objects.equals(map.get("errCode"), "10000")) { 
					
				}
			}catch (Exception e) { 
			}
			isUserProgressAppprogram = true;
			isCompleteHandle();
			return true;
		}
		return false;
	}
	
	//软件登录进度获取失败
	protected boolean downloadUserErrorMsgHandle(String idCard, String msgCode, Object msgParam) {
		// Network failure on slot 6 records the generic error but still completes this check.
		if(idCard.equals(this.idCard + "_ServerDetectionBase_" + 6) && msgCode.equals("DataSynchronizerDowloadFail")){
			if(SystemTool.isEmpty(error)) error = "网络异常"; 
			isUserProgressAppprogram = true;
			isCompleteHandle();
			return true;
		}
		return false;
	}
	
	//审核登录状态获取成功
	protected boolean downloadAuditUserSucMsgHandle(String idCard, String msgCode, Object msgParam) {
		// Slot 7 carries the audit-progress reply and is handled the same way as slot 6.
		if(idCard.equals(this.idCard + "_ServerDetectionBase_" + 7) && msgCode.equals("DataSynchronizerDowload")){
			try {
				HashMap map = (HashMap) msgParam;
				if(Objects.equals(map.get("errCode"), "10000")) { 
					
				}
			}catch (Exception e) {
			}
			isUserProgressAudit = true;
			isCompleteHandle();
			return true;
		}
		return false;
	}
	
	protected boolean downloadAuditUserErrorMsgHandle(String idCard, String msgCode, Object msgParam) {
		// Network failure on slot 7 is treated like the slot 6 failure.
		if(idCard.equals(this.idCard + "_ServerDetectionBase_" + 7) && msgCode.equals("DataSynchronizerDowloadFail")){
			if(SystemTool.isEmpty(error)) error = "网络异常"; 
			isUserProgressAudit = true;
			isCompleteHandle();
			return true;
		}
		return false;
	}
	//程序是否安装检测
	protected boolean appSucHandle(String idCard, String msgCode, Object msgParam){
		// Slot 1 matches the upload message codes, because its request goes out through
		// "HttpApiStartUpload". An errCode other than "10000", including a missing key, marks the
		// task unplayable through noPlayHandle("HistoryInstallApp").
		if(idCard.equals(this.idCard +  "_ServerDetectionBase_" + 1) && msgCode.equals("DataSynchronizerUpload")){
			try {
				HashMap map = (HashMap) msgParam;
				if(Objects.equals(map.get("errCode"), "10000")) { 
					
				}else{
					//有警告的设备不可玩
					noPlayHandle("HistoryInstallApp");
				}
			}catch (Exception e) {
			}
			isHistoryState = true;
			isCompleteHandle();
			return true;
		}
		return false;
	}
	
	protected boolean appFailHandle(String idCard, String msgCode, Object msgParam) {
		// An upload failure does not mark the task unplayable; it only records the generic network
		// error.
		if(idCard.equals(this.idCard +  "_ServerDetectionBase_" + 1) && msgCode.equals("DataSynchronizerUploadFail")){
			if(SystemTool.isEmpty(error)) error = "网络异常";
			isHistoryState = true;
			isCompleteHandle();
			return true;
		}
		return false;
	}
	
	/**
	 * 向后台服务发送检测消息
	 */
	protected void sendServerMsg(TaskBase task) {
		tool.isTaskNowCanPlay(task);
		ControlMsgParam param = new ControlMsgParam();
		HashMap map = new HashMap();
		param.setParam(map);
		// This tag must match the slot 0 check in serverSucMsgHandle and serverFailMsgHandle, or
		// the reply goes unclaimed.
		map.put("idCard", this.idCard + "_ServerDetectionBase_" + 0);
		map.put("objectTypeKey", task.getObjTypeKey());
		map.put("mediaKey", mediaInfoManage.getMediaKey());
		map.put("mediaProductID", mediaInfoManage.getAppKey());
		map.put("vendorKey", task.getVendorKey());
		map.put("taskKey", task.getTaskKey());
		map.put("taskObjKey", task.getObjKey());
		// A missing phase key is sent as an empty string rather than being left out of the map.
		map.put("phaseObjKey", !SystemTool.isEmpty(task.getCpaCanPlayPhaseObjKey())?task.getCpaCanPlayPhaseObjKey():"");
		// The send only starts the request; its reply arrives later through receiveMsg.
		Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiTaskStateVerifyDataSync", "",param);
	}
	
	protected void sendServerV2Msg(TaskBase task) {
		tool.isTaskNowCanPlay(task);
		ControlMsgParam param = new ControlMsgParam();
		HashMap map = new HashMap();
		param.setParam(map);
		// Slot 8 pairs with serverV2SucMsgHandle and serverV2FailMsgHandle.
		map.put("idCard", this.idCard + "_ServerDetectionBase_" + 8);
		map.put("objectTypeKey", task.getObjTypeKey());
		map.put("mediaKey", mediaInfoManage.getMediaKey());
		map.put("mediaProductID", mediaInfoManage.getAppKey());
		map.put("vendorKey", task.getVendorKey());
		map.put("taskKey", task.getTaskKey());
		map.put("taskObjKey", task.getObjKey());
		map.put("phaseObjKey", !SystemTool.isEmpty(task.getCpaCanPlayPhaseObjKey())?task.getCpaCanPlayPhaseObjKey():"");
		Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiListTaskStateVerifyDataSync", "",param);
	}
	
	/**
	 * 开始发送检测消息
	 */
	protected void startServerDetection(TaskBase task) {
		// The installed-app query is sent only when all three conditions hold. For example, a task
		// with billing type "1" skips it and counts as passed.
		if(!SystemTool.isEmpty(task.getAppPackageName())
				&& task.getBillingType().equals("0")
				&& task.getIshistoryInstallCanDo().equals("2")) {
			ControlMsgParam param = new ControlMsgParam();
			HashMap map = new HashMap();
			map.put("idCard", this.idCard +  "_ServerDetectionBase_" + 1);
			map.put("packageName", task.getAppPackageName());
			param.setParam(map);
			Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "HttpApiQueryDeviceIsSoftwareSync", "", param);
		}else {
			isHistoryState = true;
			isCompleteHandle();
		}
	}
	
	/**
	 * The result code is 0 when no error was recorded and 1 otherwise. Flags stay set until the
	 * next startDetection, so any further matching reply calls complete again.
	 */
	protected synchronized void isCompleteHandle() {
		if(isHistoryState && isCanPlayState && isUserProgressAudit && isUserProgressAppprogram && isListCanPlayState) {
			detectionCallBack.complete((SystemTool.isEmpty(error)?0:1),error);
		} 
	}
	/**
	 * 获取老人软件登录进度
	 */
	private void sendUserAppProgress() {
		ControlMsgParam param = new ControlMsgParam();
		HashMap map = new HashMap();
		// Unlike the task checks, this request uses the fixed type "appprogram" and sends no task
		// fields.
		map.put("idCard", this.idCard + "_ServerDetectionBase_" + 6);
		map.put("objectTypeKey", "appprogram");
		map.put("mediaKey", mediaInfoManage.getMediaKey());
		map.put("mediaProductID", mediaInfoManage.getAppKey());
		param.setParam(map);
		Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiApprogramUserProgressTaskDataSync", "",param);
	}
	/**
	 * 获取老人登录审核跳进度
	 */
	private void sendUserAuditProgress() {
		ControlMsgParam param = new ControlMsgParam();
		HashMap map = new HashMap();
		// Uses the fixed type "audit"; the reply is expected on slot 7.
		map.put("idCard", this.idCard + "_ServerDetectionBase_" + 7);
		map.put("objectTypeKey", "audit");
		map.put("mediaKey", mediaInfoManage.getMediaKey());
		map.put("mediaProductID", mediaInfoManage.getAppKey());
		param.setParam(map);
		Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiUserProgressTaskDataSync", "",param);
	}
	
}
