/*
 * Runs can-play checks for activity tasks requested under the "guide" key, one check at a time.
 * init_activity_task_can_play_detection_msg clears its state. ActivityTaskCanPlayDetectionStartMsg
 * records the task key and the reply key, sets isDetetion and hands off to startMsgHelper. The
 * server verify reply is mapped to result 0 (playable), 1 (not playable, with errorMsg) or 2
 * (network error). Every result goes back as ActivityTaskCanPlayDetectionEndMsg and clears
 * isDetetion and detectionFlags.
 */
package com.belredex.xqll.business.controller.taskCanPlayDetectionManage.helper.component;

import com.belredex.xqll.business.model.ActivityTaskTopInfo;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.model.general.taskStateVerify.ActivityRewardTaskStateVerifyInfo;
import com.belredex.xqll.business.model.installRecordManage.InstallRecordManage;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.frame.iteration.tools.SystemTool;
import com.belredex.xqll.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class ActivityTaskCanPlayDetectionHandle extends TaskCanPlayDetectionHandleBase{
	/**
	 * Used only by isNeedAppInstallDetetion to check whether an install record has expired.
	 */
	protected InstallRecordManage installRecordManage =((InstallRecordManage)Factoray.getInstance().getModel("InstallRecordManage"));
	
	/**
	 * 接收消息
	 * 
	 * @param key 消息key;
	 * @param msgName 消息名；
	 * @param msgParam 消息参数；
	 * @return true为该组件能处理接收到的消息;
	 */
	@Override
	public boolean receiveMsg(String key, String msgName, Object msgParam) {
		//父类消息处理--------------------------------------------------------------------------
		if(super.receiveMsg(key, msgName, msgParam)){
			return true;
		}
		//消息处理逻辑--------------------------------------------------------------------------
		//1. 初始化可玩检测任务={init_activity_task_can_play_detection_msg};
		if(this.initDetectionTaskMsgHandle(key, msgName, msgParam)) {
			return true;
		}
		return false;
	}
	
	/**
	 * 是否进行处理；
	 * @param key
	 * @return
	 */
	protected boolean isHandle(String key){
		// startMsg substitutes "guide" when the start message has no key, so start messages
		// without a key are handled.
		if(key.equals("guide")){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * 初始化可玩检测任务 = init_activity_task_can_play_detection_msg;
	 * @param key 消息key;
	 * @param msgName 消息名；
	 * @param msgParam 消息参数；
	 * @return true：当前组件能处理该消息
	 */
	protected boolean initDetectionTaskMsgHandle(String key, String msgName, Object msgParam) {
		if(msgName.equals("init_activity_task_can_play_detection_msg")==false){
			return false;
		}
		// Clearing isDetetion here lets a new run start even if an earlier check never sent its
		// result.
		errorMsg="";
		detectionFlags="";
		taskObjKey="";
		isDetetion=false;
		return true;
	}
	
	/**
	 * 服务器v2数据接收=DataSynchronizerDowload;
	 * @param key 消息key;
	 * @param msgName 消息名；
	 * @param msgParam 消息参数；
	 * @return true：当前组件能处理该消息
	 */
	protected boolean serverV2SucMsgHandle(String key,String msgName,Object msgParam){
		// The key carries the current detectionFlags, so only the reply to this check's request
		// from sendServerV2Msg matches.
		if(key.equals(detectionFlags+"_ActivityRewardTaskStateVerifyInfo")==false || msgName.equals("DataSynchronizerDowload")==false){
			return false;
		}
		String objKey=taskObjKey+"_ActivityRewardTaskStateVerifyInfo";
		ActivityRewardTaskStateVerifyInfo activityRewardTaskStateVerifyInfo=(ActivityRewardTaskStateVerifyInfo)Factoray.getInstance().getModel(objKey);
		// Code "1" means playable. Otherwise a non-empty errorKey goes to noPlayHandle, and
		// without one the server message is sent back with result 1.
		if(activityRewardTaskStateVerifyInfo.getCode().equals("1")){
			sendResultMsg(0);
		}else{
			if(SystemTool.isEmpty(activityRewardTaskStateVerifyInfo.getErrorKey())==false){
				noPlayHandle(activityRewardTaskStateVerifyInfo.getErrorKey());
			}else{
				errorMsg=activityRewardTaskStateVerifyInfo.getMsg();
				sendResultMsg(1);
			}
		}
		return true;
	}
	
	/**
	 * 处理服务器失败消息=DataSynchronizerDowloadFail
	 * @param key 消息key;
	 * @param msgName 消息名；
	 * @param msgParam 消息参数；
	 * @return true：当前组件能处理该消息
	 */
	protected boolean serverV2FailMsgHandle(String key,String msgName,Object msgParam){
		if(key.equals(detectionFlags+"_ActivityRewardTaskStateVerifyInfo")==false || msgName.equals("DataSynchronizerDowloadFail")==false){
			return false;
		}
		errorMsg="网络异常";
		// Result 2 makes ActiveRecommendV2Handle end its whole search instead of trying the next
		// task.
		sendResultMsg(2);
		return true;
	}
	
	/**
	 * 处理开始消息 = ActivityTaskCanPlayDetectionStartMsg
	 * @param key 消息key;
	 * @param msgName 消息名；
	 * @param msgParam 消息参数；
	 * @return true：当前组件能处理该消息
	 */
	@SuppressWarnings("unchecked")
	protected boolean startMsg(String key,String msgName,Object msgParam){
		if(msgName.equals("ActivityTaskCanPlayDetectionStartMsg")==false){
			return false;
		}
		ControlMsgParam param=(ControlMsgParam) msgParam;
		HashMap<String, Object> paramMap=(HashMap<String, Object>)param.getParam();
		// The key argument of the message is replaced by the "key" entry of the parameter map.
		key = (String) paramMap.get("key");
		
		key = !SystemTool.isEmpty(key)?key:"guide";
		
		// Start messages for other keys are consumed without any reply.
		if(this.isHandle(key)==false) return true;
		if(isDetetion){
			return true;
		}

		errorMsg="";
		detectionFlags="";
		detectionFlags=(String)paramMap.get("detectionFlags");
		taskObjKey=(String) paramMap.get("taskObjKey");
		// A missing task key is answered at once with result 1 unless a check is already running.
		// Missing detection flags, or a check already running, get no reply at all.
		if(SystemTool.isEmpty(taskObjKey)){
			errorMsg="任务不存在";
			sendResultMsg(1);
			return true;
		}
		if(SystemTool.isEmpty(detectionFlags)){
			return true;
		}
		if(isDetetion){
			return true;
		}
		// Set before startMsgHelper runs, so start messages arriving during the check are ignored.
		isDetetion=true;
		this.startMsgHelper();
		
		return true;
	}

	@Override
	public boolean isHaveBronze(TaskBase taskBase) {
		// Exact match on the task type flag string.
		if(taskBase.getTaskTypeFlags().equals("铜牌")) {
			return true;
		}
		return false;
	}
	
	/**
	 * 开始服务器检测；
	 * @param taskObj
	 */
	protected void startServerDetection(TaskBase taskObj) {
		// A CPA ("0") non-gain task that the tool reports as finished is rejected as
		// "CpaTaskAllComplete" without any server call.
		if(taskObj.getBillingType().equals("0") && !taskObj.isGainTask() && tool.isFinish(taskObj.getObjTypeKey(), taskObj.getObjKey())) {
			this.noPlayHandle("CpaTaskAllComplete");
			return;
		}
		if(this.isNeedAppInstallDetetion(taskObj)){
			//发送软件检测消息；
			ControlMsgParam msgParam=new ControlMsgParam();
			HashMap<String, Object> paramMap=new HashMap<String, Object>();
			// The reply key joins card and detectionFlags, which ties the install query's answer
			// to this check.
			paramMap.put("idCard",card+"_"+detectionFlags);
			paramMap.put("packageName",taskObj.getAppPackageName());
			msgParam.setParam(paramMap);
			Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "HttpApiQueryDeviceIsSoftwareSync", "", msgParam);
		}else{
			sendServerMsg(taskObj);
		}
	}
	
	/**
	 * 发送服务器检测消息=HttpApiActivityTaskStateVerifyDataSync;
	 * @param item 任务体
	 */
	protected void sendServerV2Msg(TaskBase item){
		ControlMsgParam param=new ControlMsgParam();
		HashMap<String, Object> paramMap=new HashMap<String, Object>();
		param.setParam(paramMap);
		paramMap.put("idCard",detectionFlags+"_ActivityRewardTaskStateVerifyInfo");
		paramMap.put("objectTypeKey",item.getObjTypeKey());
		paramMap.put("mediaKey",mediaInfoManage.getMediaKey());
		paramMap.put("mediaProductID",mediaInfoManage.getAppKey());
		paramMap.put("vendorKey",item.getVendorKey());
		paramMap.put("taskKey", item.getTaskKey());
		paramMap.put("taskObjKey", taskObjKey);
		// Empty when the task has no CPA can-play phase key.
		paramMap.put("phaseObjKey", !SystemTool.isEmpty(item.getCpaCanPlayPhaseObjKey())?item.getCpaCanPlayPhaseObjKey():"");
		Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiActivityTaskStateVerifyDataSync", "", param);
	}
	
	
	

	@Override
	/**
	 * 发送消息=ActivityTaskCanPlayDetectionEndMsg;
	 */
	protected void sendResultMsg(int result){
		// Non-zero results with no message get a default text.
		if(result!=0&&SystemTool.isEmpty(errorMsg)){
			errorMsg="任务今日已领完，请明日早点来.";
		}
		// Cleared before sending, so a start message sent in response to this result is not
		// ignored.
		isDetetion=false;
		ControlMsgParam resultMsg=new ControlMsgParam();
		HashMap<String, Object> paramMap=new HashMap<String, Object>();
		paramMap.put("taskObjKey",taskObjKey);
		paramMap.put("result",result); 
		paramMap.put("errorMsg", errorMsg);
		resultMsg.setParam(paramMap);
		Factoray.getInstance().getMsgObject().sendMessage("ActivityTaskCanPlayDetectionEndMsg", detectionFlags, "", resultMsg);	
		// Cleared only after sending, because it was needed as the reply key.
		detectionFlags="";
	}
	
	/**
	 * 是否需要进行安装检测，需要返回true，不需要返回false;
	 * */
	protected boolean isNeedAppInstallDetetion(TaskBase taskBase) {
		// An install check is needed only for CPA tasks that have a package name, have
		// history-install flag "2" and an expired install record, and are not in the remedy list.
		if(SystemTool.isEmpty(taskBase.getAppPackageName()) == false && taskBase.getBillingType().equals("0")){
			if(taskBase.getIshistoryInstallCanDo().equals("2")){
				if(installRecordManage.isExpire(1,taskBase.getAppPackageName(),taskBase.getObjKey()) == false){
					return false;
				}
				//补救任务不需要安装检测；
				ActivityTaskTopInfo activityTaskTopInfo = (ActivityTaskTopInfo)Factoray.getInstance().getModel("ActivityTaskTopInfo");
				return activityTaskTopInfo.getRemedyTaskList().isEmpty() || activityTaskTopInfo.getRemedyTaskList().contains(taskBase) == false;
			}
		}
		return false;
	}

	@Override
	protected boolean isNeedDetetion(TaskBase taskBase) {
		// Every task goes through detection.
		return true;
	}
}
