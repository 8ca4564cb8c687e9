/*
 * Searches an ordered task list for one task to recommend, driven entirely by messages.
 * StartActiveRecommendHandleMsg resets state and builds taskObjList: price-sorted show tasks, game
 * tasks put in front or behind, then activity top lists moved to the front. Each candidate at
 * index either first gets a detail request (answered under gainIdCard) or goes straight to a
 * can-play detection start. Each detection end reply advances index and keeps or rejects the task.
 * The search ends with ActiveRecommendCompleteMsg carrying taskBase, which is null when nothing
 * qualified.
 */
package com.belredex.xqll.business.controller.taskCanPlayDetectionManage.helper.component;

import com.belredex.xqll.MsgBridgingTool;
import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.business.controller.listPage.bztool.TaskVerifyTool;
import com.belredex.xqll.business.controller.taskCanPlayDetectionManage.bztool.FiltPriceInfo;
import com.belredex.xqll.business.model.ActivityTaskTopInfo;
import com.belredex.xqll.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.belredex.xqll.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.belredex.xqll.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.belredex.xqll.business.model.game.gameTaskManage.GameTaskInfo;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.model.general.mediaInfo.MediaInfoManage;
import com.belredex.xqll.business.tool.v10.TaskGetTool;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.frame.iteration.tools.SystemTool;
import com.belredex.xqll.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Objects;

/**
 * 检测可以做的任务，并推荐任务。<br>
 * 依次对任务进行可玩检测，根据结果判断是否能推荐当前任务。<br>
 */
public class ActiveRecommendV2Handle extends ComponentBase {
	/**
	 * Sent as detectionFlags in every detection start message; detection end messages are handled
	 * only when their key equals it.
	 */
	public static final String idCard="ActiveRecommendHandle"; //用于标识检测过程中发生的消息
	/**
	 * Sent as the idCard of the detail request; the download success and fail replies are handled
	 * only when their key equals it.
	 */
	public static final String gainIdCard="gainIdCardActiveRecommendHandle"; //获取任务细节消息的idCard
	/**
	 * Reset to 0 by initData, moved past replayed or null entries by getIndexTaskBase, and
	 * advanced once per detection result.
	 */
	protected int index=0; //任务索引序号
	protected ArrayList<TaskBase> taskObjList=new ArrayList<TaskBase>(); //推荐任务列表
	/**
	 * Package names of accepted tasks, cleared by initData; a playable task whose package is
	 * already here is rejected.
	 */
	protected ArrayList<String> packageNameList=new ArrayList<String>(); //包名
	protected TaskGetTool taskGetTool=((TaskGetTool)Factoray.getInstance().getTool("TaskGetTool")); //任务获取工具
	/**
	 * Set by sendDetectionMsg and set back to null on rejection, so a non-null value means a task
	 * was found and stops the search.
	 */
	protected TaskBase taskBase; //当前检测/推荐的任务
	protected ActivityTaskTopInfo activityTaskTopInfo=((ActivityTaskTopInfo)Factoray.getInstance().getModel("ActivityTaskTopInfo")); //活动置顶数据
	protected ArrayList<String> canRecommendLabelList=new ArrayList<String>(); //可推荐的标签列表
	/**
	 * Returned as the second argument of ActiveRecommendCompleteMsg, so the requester can match
	 * the answer to its request.
	 */
	protected String getTaskIdCard=""; //接单时的idCard
	/**
	 * "Min" sorts by reward ascending, any other non-empty value sorts descending, and empty
	 * leaves the order unchanged.
	 */
	protected String taskPriceSort=""; //任务排序
	/**
	 * When null or empty, every game task passes verifyGameCplMoney.
	 */
	protected ArrayList<FiltPriceInfo> gameFiltPriceObjList; //游戏价格过滤配置集合
	protected TaskVerifyTool taskVerifyTool=((TaskVerifyTool)Factoray.getInstance().getTool("TaskVerifyTool")); //任务验证工具
	
	/**
	 * 接收消息
	 * 
	 * @param key 消息key;
	 * @param msgName 消息名；
	 * @param msgParam 消息参数；
	 * @return true为该组件能处理接收到的消息;
	 */
	public boolean receiveMsg(String key,String msgName, Object msgParam){
		//初始化推荐任务数据='StartActiveRecommendHandleMsg';
		if(startRecommendHandle(key,msgName,msgParam)){
			return true;
		}
		//1. 任务可玩检测完成后=‘ActivityTaskCanPlayDetectionEndMsg’
		if(taskCanPlayDetectionEndMsgHandle(key,msgName,msgParam)){
			return true;
		}
		//2. 游戏推荐任务，获取任务细节成功消息=DataSynchronizerDowload
		if(gainDownloadSucMsgHandle(key,msgName,msgParam)){
			return true;
		}
		//3. 游戏推荐任务，获取任务细节失败消息=DataSynchronizerDowloadFail
		if(gainDownloadErrorMsgHandle(key,msgName,msgParam)){
			return true;
		}
		return false;
	}
	
	/**
	 * 游戏推荐任务，获取任务细节成功消息=DataSynchronizerDowload;
	 * 
	 * @param key 消息key;
	 * @param msgName 消息名；
	 * @param msgParam 消息参数；
	 * @return 处理结果；
	 */
	protected boolean gainDownloadSucMsgHandle(String key,String msgName, Object msgParam){
		// Replies with another key or name return false, so the later handlers in receiveMsg still
		// get to test them.
		if(key.equals(gainIdCard)==false || msgName.equals("DataSynchronizerDowload")==false){
			return false;
		}
		try{
			// Only errCode "10000" counts as success. A missing code, any other code, or a
			// msgParam that is not a HashMap ends the search with no task.
			Object errCode=((HashMap<String, Object>)msgParam).get("errCode");
			if(Objects.equals(errCode, "10000")){
				//检测任务是否可玩；
				sendDetectionMsg(taskObjList.get(index));
			}else{
				//没有推荐任务;
				this.taskBase = null; 
				sendRecommendCompleteMsg();
			}
		}catch(Exception e){
			//没有推荐任务
			this.taskBase = null; 
			sendRecommendCompleteMsg();
		}
		return true;
	}
	
	/**
	 * 游戏推荐任务，获取任务细节失败消息=DataSynchronizerDowloadFail
	 * 
	 * @param key 消息key;
	 * @param msgName 消息名；
	 * @param msgParam 消息参数；
	 * @return 处理结果；
	 */
	protected boolean gainDownloadErrorMsgHandle(String key,String msgName, Object msgParam){
		if(key.equals(gainIdCard)==false || msgName.equals("DataSynchronizerDowloadFail")==false){
			return false;
		}
		//没有推荐任务
		this.taskBase = null;
		sendRecommendCompleteMsg();
		return true;
	}
	
	/**
	 * 初始化推荐任务数据='StartActiveRecommendHandleMsg';
	 * 
	 * @param key 消息key;
	 * @param msgName 消息名；
	 * @param msgParam 消息参数；
	 * @return 处理结果；
	 */
	protected boolean startRecommendHandle(String key,String msgName, Object msgParam){
		if(msgName.equals("StartActiveRecommendHandleMsg")){
			// Sent first so the detection handler clears its flags and busy state before the first
			// check of the new run.
			Factoray.getInstance().getMsgObject().sendMessage("init_activity_task_can_play_detection_msg", "", "", "");
			startRecommend((HashMap<String, Object>)msgParam);
			return true;
		}
		return false;
	}
	
	/**
	 * 任务可玩检测完成后=‘ActivityTaskCanPlayDetectionEndMsg’
	 * 
	 * @param key 消息key;
	 * @param msgName 消息名；
	 * @param msgParam 消息参数；
	 * @return 处理结果；
	 */
	protected boolean taskCanPlayDetectionEndMsgHandle(String key,String msgName, Object msgParam){
		if(key.equals(idCard)==false || msgName.equals("ActivityTaskCanPlayDetectionEndMsg")==false){
			return false;
		}
		// Advanced before the result is read, so every branch below that continues the search
		// starts from the next candidate.
		index++;
		ControlMsgParam param = (ControlMsgParam) msgParam;
		HashMap<String, Object> paramMap = (HashMap<String, Object>) param.getParam();
		String taskObjKey = (String) paramMap.get("taskObjKey");
		// 0 means playable, 2 means the server call failed, and any other value means not
		// playable.
		int result =(int) paramMap.get("result");
		if(result!=0) {
			//不可玩；
			this.taskBase = null;
		}else if(verifyGameCplMoney() == false) {
			//不符合游戏的价格配置；
			this.taskBase = null;
		}
		
		// A network error ends the whole search with no task, because taskBase was already cleared
		// above.
		if(result==2){
			//网络异常，结束推荐；
			sendRecommendCompleteMsg();
			return true;
		}
		if(result==0){
			if(this.taskBase != null) {
				String packageName = this.getPackageName(this.taskBase);
				boolean isInclude = SystemTool.isEmpty(packageName);
				// A playable task is kept only if it has a package name, that package is not yet
				// taken, and its label passes the label filter.
				if(isInclude == false && packageNameList.contains(packageName) == false && this.isCanRecommend(this.taskBase)){
					packageNameList.add(packageName);
					//可以玩;
				}else
					this.taskBase = null;
			}else
				this.taskBase = null;
		}else
			this.taskBase = null;
		
		
		// True when a task was kept or every candidate has been tried; otherwise the next
		// candidate is sent for checking.
		if(getIsComplete()==false){
			TaskBase taskObj = this.getIndexTaskBase();
			if(taskObj==null){
				sendRecommendCompleteMsg();
				return true;
			}
			
			// Tasks whose award or phase data is still empty get their details first;
			// gainDownloadSucMsgHandle then starts the detection.
			if(isNeedDownloadDetail(taskObj)){
				sendGainTaskInfoSyncMsg(taskObj);
			}else{
				sendDetectionMsg(taskObjList.get(index));
			}
		}else{
			sendRecommendCompleteMsg();
		}
		return true;
	}
	
	/**
	 * 跳过用户重玩的任务，返回当前索引的任务，没有可用任务时返回null
	 * @return
	 */
	private TaskBase getIndexTaskBase() {
		// Callers reach this only with taskBase null; otherwise getIsComplete is already true and
		// the loop returns null at once. On return, index points at the returned task.
		while(this.getIsComplete() == false) {
			TaskBase taskBase=taskObjList.get(index);
			if(taskVerifyTool.isUserRePlay(taskBase)) {
				this.index ++;
				continue;
			}
			if(taskBase != null)
				return taskBase;
			this.index ++;
		}
		return null;
	}
	
	/**
	 * 游戏验证完成的金额配置；如果符合配置金额，返回true;
	 * @return
	 */
	protected boolean verifyGameCplMoney() {
		// Only games billed as "1" are filtered by price. Bounds are inclusive: first-phase money
		// 3.5 with ranges [1,2] and [3,5] matches the second range and returns true.
		if(taskBase.getBillingType().equals("1") && taskBase.getObjTypeKey().equals("game")) {
			float v = this.getTaskFirstMoney(taskBase);
			if(this.gameFiltPriceObjList == null || this.gameFiltPriceObjList.isEmpty())
				return true;

			boolean isCorrect = false;
			for(int j=0;j<this.gameFiltPriceObjList.size();j++ ) {
				if(v >= this.gameFiltPriceObjList.get(j).getStartMoney() && v <= this.gameFiltPriceObjList.get(j).getEndMoney()) {
					isCorrect = true;
					break;
				}
			}
			return isCorrect;
		}
		return true;
	}
	
	/**
	 * 获取任务第一阶段的金额
	 * @param taskBase
	 * @return
	 */
	private float getTaskFirstMoney(TaskBase taskBase) {
		// For billing "1", the money is that of the phase with phaseSort "1" in the first award
		// type. It falls back to the total user reward when either list is empty or no such phase
		// exists. Any task type other than AppprogramTaskInfo is read as GameTaskInfo.
		if(taskBase.getBillingType().equals("1") == false)
			return Float.parseFloat(taskBase.getUserRewardMoney());
		
		if(taskBase instanceof AppprogramTaskInfo) {
			AppprogramTaskInfo info = (AppprogramTaskInfo)taskBase;
			
			if(info.getAwardTypeObjList().isEmpty() || info.getAwardTypeObjList().get(0).getTaskPhaseObjList().isEmpty()) {
				return Float.parseFloat(taskBase.getUserRewardMoney());
			}
			for(int j = 0; j<info.getAwardTypeObjList().get(0).getTaskPhaseObjList().size(); j++ ) {
				TaskPhaseConfig config = info.getAwardTypeObjList().get(0).getTaskPhaseObjList().get(j);
				if(config.getPhaseSort().equals("1")) {
					return Float.parseFloat(config.getUserPhaseMoney());
				}
			}
		}else {
			GameTaskInfo info = (GameTaskInfo)taskBase;
			if(info.getAwardTypeObjList().isEmpty() || info.getAwardTypeObjList().get(0).getTaskPhaseObjList().isEmpty()) {
				return Float.parseFloat(taskBase.getUserRewardMoney());
			}
			for(int j = 0; j<info.getAwardTypeObjList().get(0).getTaskPhaseObjList().size(); j++ ) {
				TaskPhaseConfig config = info.getAwardTypeObjList().get(0).getTaskPhaseObjList().get(j);
				if(config.getPhaseSort().equals("1")) {
					return Float.parseFloat(config.getUserPhaseMoney());
				}
			}
		}
		return Float.parseFloat(taskBase.getUserRewardMoney());
	}
	
	/**
	 * 开始推荐
	 */
	@SuppressWarnings("unchecked")
	public void startRecommend(HashMap<String, Object> startRecommendMsg){
		initData(); //数据初始化；
		
		// Optional; when it is absent the label list stays empty and every label passes.
		if(startRecommendMsg.containsKey("canRecommendLabel")){
			ArrayList<String> canRecommendLabelList = (ArrayList<String>)startRecommendMsg.get("canRecommendLabel");
			this.canRecommendLabelList.addAll(canRecommendLabelList);
		}
		//1. 获取推荐任务列表；
		this.getTaskIdCard=(String)startRecommendMsg.get("idCard");
		String taskType=	(String)startRecommendMsg.get("taskType");
		ArrayList<String> taskObjKeyList=(ArrayList<String>)startRecommendMsg.get("taskObjKeyList");
		String taskTypeSort=(String)startRecommendMsg.get("taskTypeSort");
		taskPriceSort=(String)startRecommendMsg.get("taskPriceSort");
		String gameRecommendVendor = (String)startRecommendMsg.get("gameRecommendVendor"); //游戏推荐厂家
		String gameRecommendSign = (String)startRecommendMsg.get("gameRecommendSign"); //游戏推荐标记值
		String priorityRecommend =(String)startRecommendMsg.get("priorityRecommend");//优先推荐任务；
		this.gameFiltPriceObjList = (ArrayList<FiltPriceInfo>) startRecommendMsg.get("gameFiltPriceObjList");

		// The tool is configured here, after initData has reset it, and before both task lists are
		// fetched from it.
		taskGetTool.setTaskType(taskType);
		taskGetTool.setTaskKeyList(taskObjKeyList);
		taskGetTool.setTypeSort(taskTypeSort);
		if(startRecommendMsg.containsKey("filtPriceInfo")) {
			ArrayList<FiltPriceInfo> filtPriceInfo = (ArrayList<FiltPriceInfo>)startRecommendMsg.get("filtPriceInfo");
			taskGetTool.setPriceInfoList(filtPriceInfo);
		}
		//优先推荐游戏时，游戏任务放在列表前面，否则放在后面；
		if(!SystemTool.isEmpty(priorityRecommend)&&priorityRecommend.equals("game")){
			taskObjList = taskGetTool.getCanShowTaskObj();
			this.sortTask();
			taskObjList.addAll(0, taskGetTool.getGameShowList(gameRecommendVendor,gameRecommendSign));
		}else{
			taskObjList = taskGetTool.getCanShowTaskObj();
			this.sortTask();
			taskObjList.addAll(taskGetTool.getGameShowList(gameRecommendVendor,gameRecommendSign));
		}
		// Each call moves its tasks to the front, so remedy tasks end up first. For example,
		// [A,B,C] with push list [C] becomes [C,A,B], and then remedy list [D] gives [D,C,A,B].
		this.sortActivityTask(activityTaskTopInfo.getBaoZangPushDataList());
		this.sortActivityTask(activityTaskTopInfo.getRemedyTaskList());
		
		if(taskObjList.isEmpty()){
			sendRecommendCompleteMsg();
		}else{	
			TaskBase taskObj = this.getIndexTaskBase();
			if(taskObj==null){
				sendRecommendCompleteMsg();
				return;
			}
			
			if(isNeedDownloadDetail(taskObj)){
				sendGainTaskInfoSyncMsg(taskObj);
			}else{
				sendDetectionMsg(taskObjList.get(index));
			}
		}
	}
	
	/**
	 * 是否已结束查找（已有推荐任务或任务已遍历完）
	 * @return
	 */
	protected boolean getIsComplete(){
		// A found task completes the search even if candidates remain.
		if(this.taskBase != null)
			return true;
		return taskObjList.size()<=index;
	}
	
	/**
	 * 发送出发消息，开始进行可玩检测 = ‘ActivityTaskCanPlayDetectionStartMsg’;
	 * 
	 * @param taskBase 任务体
	 */
	protected void sendDetectionMsg(TaskBase taskBase){
		// Stored so that the end handler knows which task the incoming result refers to.
		this.taskBase = taskBase;
		ControlMsgParam startDetectionMsg = new ControlMsgParam();
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		startDetectionMsg.setParam(paramMap);
		// The detection handler reads detectionFlags and taskObjKey from this map and answers
		// under the detectionFlags key.
		paramMap.put("detectionFlags",idCard);
		paramMap.put("taskObjKey",taskBase.getObjKey());
		Factoray.getInstance().getMsgObject().sendMessage("ActivityTaskCanPlayDetectionStartMsg", "", "", startDetectionMsg);
	}
	
	/**
	 * 发送获取任务细节的消息。
	 */
	protected void sendGainTaskInfoSyncMsg(TaskBase item){
		MediaInfoManage mediaInfoManage = ((MediaInfoManage)(Factoray.getInstance().getModel(MediaInfoManage.objKey)));
		ControlMsgParam sendMsg = new ControlMsgParam();
		HashMap<String, Object> param = new HashMap<>();
		// The reply to this request comes back as DataSynchronizerDowload or
		// DataSynchronizerDowloadFail under this key.
		param.put("idCard",gainIdCard);
		
		param.put("mediaKey",mediaInfoManage.getMediaKey()); //媒体标识信息；
		param.put("mediaProductID",mediaInfoManage.getAppKey());
		param.put("objTypeKey",item.getObjTypeKey());
		param.put("vendorKey",item.getVendorKey());
		param.put("taskKey",item.getTaskKey());
		param.put("taskObj",item);
		sendMsg.setParam(param);
		Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiGainTaskDetailSyncMsg", "", sendMsg);
	}
	
	/**
	 * 查询是否需要获取任务明细
	 * @param taskBase
	 * @return true：需要获取任务明细
	 */
	private boolean isNeedDownloadDetail(TaskBase taskBase) {
		// Non-gain tasks never need details. Gain tasks need them when their award-type list, or
		// for audit tasks their phase list, is empty.
		if(taskBase.isGainTask() == false) return false;//免费任务或者普通领取不需要获取;
		boolean isNeed = true;
		if(taskBase instanceof AppprogramTaskInfo){
			isNeed = ((AppprogramTaskInfo)taskBase).getAwardTypeObjList().isEmpty();
		}else if(taskBase instanceof AuditTaskInfo){
			isNeed = ((AuditTaskInfo)taskBase).getPhaseObjList().isEmpty();
		}else
			isNeed = ((GameTaskInfo)taskBase).getAwardTypeObjList().isEmpty();
		return isNeed;
	}
	
	/**
	 * 是否可以推荐，不可以推荐返回false
	 * @return
	 */
	public boolean isCanRecommend(TaskBase taskBase) {
		if(isHaveRecommendLabel(taskBase) == false)
			return false;
		
		return true;
	}
	
	/**
	 * 是否有可推荐的标签
	 * @return
	 */
	protected boolean isHaveRecommendLabel(TaskBase taskBase){
		if(canRecommendLabelList.isEmpty() == false) {
			for(String label : canRecommendLabelList) {
				// Substring match: the filter label "hot" also accepts a task labelled "hotgame".
				// An empty filter list accepts every task.
				if(taskBase.getLabel().indexOf(label)>=0)
					return true;
			}
			return false;
		}
		return true;
	}
	
	/**
	 * 初始化数据
	 */
	protected void initData(){
		packageNameList.clear();
		index=0;
		// Left null here and reassigned in startRecommend before any use.
		taskObjList=null;
		taskBase=null;
		taskGetTool.initData();
		canRecommendLabelList.clear();
	}
	
	/**
	 * 发送推荐结束消息=ActiveRecommendCompleteMsg;
	 */
	protected void sendRecommendCompleteMsg(){
		MsgBridgingTool msgBridgingTool = (MsgBridgingTool)Factoray.getInstance().getTool("MsgBridgingTool");
		// A null taskBase tells the requester that no task can be recommended.
		msgBridgingTool.sendMainMsg("ActiveRecommendCompleteMsg", getTaskIdCard, taskBase);
	}
	
	/**
	 * 获取包名
	 * @param taskObj
	 * @return
	 */
	private String getPackageName(TaskBase taskObj) {
		return taskObj.getAppPackageName();
	}
	
	/**
	 * 按奖励金额排序任务；
	 */
	protected void sortTask(){
		if(SystemTool.isEmpty(taskPriceSort)||SystemTool.isEmpty(taskObjList)){
			return;
		}
		// In max order, rewards 2.0 (arg0) and 5.0 (arg1) give cv 3 > 0, so compare returns 1 and
		// 5.0 sorts first. Collections.sort is stable, so tasks with equal rewards keep their
		// order.
		final boolean isMaxSort=!taskPriceSort.equals("Min");
		Collections.sort(taskObjList, new Comparator<TaskBase>(){
			public int compare(TaskBase arg0, TaskBase arg1) {
				float cv=0;
				if(isMaxSort){
					cv=Float.parseFloat(arg1.getUserRewardMoney())-Float.parseFloat(arg0.getUserRewardMoney());
					if(cv>0){
						return 1;
					}else if(cv==0){
						return 0;
					}else{
						return -1;
					}
				}else{
					cv=Float.parseFloat(arg0.getUserRewardMoney())-Float.parseFloat(arg1.getUserRewardMoney());
					if(cv>0){
						return 1;
					}else if(cv==0){
						return 0;
					}else{
						return -1;
					}
				}
			}
		});
	}
	
	/**
	 * 将活动任务移到任务列表最前面
	 */
	protected void sortActivityTask(ArrayList<TaskBase> list){
		if(list.isEmpty()){
			return;
		}
		// With an empty task list, the activity tasks become the whole list.
		if(taskObjList.isEmpty()){
			this.taskObjList.addAll(list);
			return;
		}
		for(int i=0;i<taskObjList.size();i++){
			TaskBase taskBase = taskObjList.get(i);
			// contains uses equals. After each removal, i is stepped back so the element that
			// shifted into position i is still checked.
			if(list.contains(taskBase)){
				taskObjList.remove(taskBase);
				i--;
			}
		}
		if(list.isEmpty() == false)
			taskObjList.addAll(0, list);
	}
	
}
