/*
 * Builds the mixed task list kept under the "allTypes" key. It merges the entries of the all-type
 * task manager with the task objects held by AllTaskExecuteManage. creatData sorts those entries,
 * turns each into a TaskBase through getTask, filters it, and fills the inherited taskInfoObjList.
 * isMyRePlay and its three helpers decide whether a task sits in one of the three replay managers.
 * sendDownloadFinishCallBack reports finished icon downloads as a JSON list of task keys.
 */
package com.belredex.xqll.business.tool.typeBase;

import com.google.gson.Gson;
import com.belredex.xqll.business.model.appprogram.rePlayManage.AppprogramRePlayManage;
import com.belredex.xqll.business.model.audit.rePlayManage.AuditRePlayManage;
import com.belredex.xqll.business.model.game.rePlayManage.GameRePlayManage;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.AllTaskExecuteManage;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.model.general.allTypeTaskManage.AllTypeGainTaskManage;
import com.belredex.xqll.business.model.general.allTypeTaskManage.AllTypeTask;
import com.belredex.xqll.business.model.general.allTypeTaskManage.AllTypeTaskManage;
import com.belredex.xqll.business.tool.gainTaskTool.GainTaskVerifyRequestTool;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class AllTypes extends TypeBase  {
	/**
	 * 审核回放列表
	 */
	protected AuditRePlayManage auditRePlayManageObj = (AuditRePlayManage) Factoray.getInstance().getModel("MyReplayData");
	/**
	 * app回放列表
	 */
	protected AppprogramRePlayManage appprogramRePlayManageObj = (AppprogramRePlayManage) Factoray.getInstance().getModel("AppprogramMyReplayData");
	/**
	 * 游戏回放列表
	 */
	protected GameRePlayManage gameRePlayManageObj = (GameRePlayManage) Factoray.getInstance().getModel("GameMyReplayData");
	/** 
	 * 全类型任务管理器对象
	 */
	protected AllTypeTaskManage allTypeTaskManageObj = (AllTypeTaskManage) Factoray.getInstance().getModel("allTypeTaskManage");

	/** 
	 * 全类型领取任务管理器对象
	 */
	protected AllTypeGainTaskManage allTypeGainTaskManage = (AllTypeGainTaskManage) Factoray.getInstance().getModel("AllTypeGainTaskManage");

	/** 
	 * 任务请求工具对象
	 */
	protected GainTaskVerifyRequestTool gainTaskVerifyRequestTool = (GainTaskVerifyRequestTool) Factoray.getInstance().getTool("GainTaskVerifyRequestTool");

	public AllTypes() {
		super("allTypes");
	}

	@Override
	protected void creatData() {
		// The list is rebuilt from scratch on every call, so entries from an earlier pass never
		// survive.
		this.taskInfoObjList.clear();
		// 排序
		Collections.sort(allTypeTaskManageObj.getAllTypeTaskObjList());
		for(int i=0;i<allTypeTaskManageObj.getAllTypeTaskObjList().size();i++){
			AllTypeTask allTypeTaskObj = allTypeTaskManageObj.getAllTypeTaskObjList().get(i);
			// An entry whose type and key no longer resolve to a task gives null, and the next
			// line drops it.
			TaskBase task = getTask(allTypeTaskObj.getObjTypeKey(),allTypeTaskObj.getTaskObjKey());
			if(task==null)continue;
			if(task.isStopNewAdd())continue;
			if(!gainTaskVerifyRequestTool.isCanShow(task))continue;
			// A replay task is kept only while the inherited tool says it can be played now; tasks
			// that are not replays skip this check entirely.
			if(isMyRePlay(task)==true) {
				if(tool.isTaskNowCanPlay(task)==false) {
					continue;
				}
			}
			this.taskInfoObjList.add(task);
		}
	}

	@Override
	protected void sendDownloadFinishCallBack(ArrayList<TaskBase> taskObjTypeList) {
		// Only the object keys are sent. With tasks keyed a and b, msg becomes the JSON text
		// ["a","b"], and an empty input gives "[]".
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < taskObjTypeList.size(); i++) {
			TaskBase task = taskObjTypeList.get(i);
			list.add(task.getObjKey());
		}
		ControlMsgParam msgParam = new ControlMsgParam();
		HashMap<String, String> param = new HashMap<String, String>();
		String msg = new Gson().toJson(list);
		param.put("msg", msg);
		msgParam.setParam(param);
		Factoray.getInstance().getMsgObject().sendMessage("CallBackAllTypeTaskIconDownloadFinishMsg", "CallBackMsgId", "",msgParam);
	}

	
	/**
	 * 判断是否是我的回放任务
	 * @param task
	 * @return
	 */
	protected boolean isMyRePlay(TaskBase task){
		// The checks run audit, then app, then game, and stop at the first match, so a task found
		// in the audit replay list is never looked up in the other two managers.
		boolean ret = isMyAuditRePlay(task);
		if(ret==false) {
			ret = isMyAppprogramRePlay(task);
		}
		if(ret==false) {
			ret = isMyGameRePlay(task);
		}		
		return ret;
	}


	/**
	 * 判断审核的是否是我的回放任务
	 * @param task
	 * @return
	 */
	protected boolean isMyAuditRePlay(TaskBase task) {
		// The stage key is the task key plus a fixed suffix, so key t1 becomes t1_TaskStageManage;
		// the app and game helpers add their own suffixes the same way.
		String taskStageObjKey = task.getObjKey() + "_TaskStageManage";
		return auditRePlayManageObj.isInTaskStageList(taskStageObjKey);
	}
	
	/**
	 * 判断app的是否是我回放任务
	 * @param task
	 * @return
	 */
	protected boolean isMyAppprogramRePlay(TaskBase task) {
		String taskStageObjKey = task.getObjKey() + "_AppprogramTaskStageManage";
		return appprogramRePlayManageObj.isInTaskStageList(taskStageObjKey);
	}	
	
	/**
	 * 判断游戏的是否是我的回放任务
	 * @param task
	 * @return
	 */
	protected boolean isMyGameRePlay(TaskBase task) {
		String taskStageObjKey = task.getObjKey() + "_GameTaskStageManage";
		return gameRePlayManageObj.isInTaskStageList(taskStageObjKey);
	}		
	/**
	 * 判断是否是审核类型
	 * @param task
	 * @return
	 */
	protected boolean isAuditType(TaskBase task) {
		// equals is called on getObjTypeKey's result, so that value must not be null here;
		// isAppprogramType and isGameType share this rule.
		if(!task.getObjTypeKey().equals("audit")) {
			return false;
		}
		return true;
	}
	
	/**
	 * 判断是否是app类型
	 * @param task
	 * @return
	 */
	protected boolean isAppprogramType(TaskBase task) {
		if(!task.getObjTypeKey().equals("appprogram")) {
			return false;
		}
		return true;
	}
	
	/**
	 * 判断是否是游戏类型
	 * @param task
	 * @return
	 */
	protected boolean isGameType(TaskBase task) {
		if(!task.getObjTypeKey().equals("game")) {
			return false;
		}
		return true;
	}	
	
	
	/**
	 * 获取任务
	 * @param objTypeKeyParam
	 * @param taskObjKeyParam
	 * @return
	 */
	protected TaskBase getTask(String objTypeKeyParam,String taskObjKeyParam){
		// The execute manager is looked up on each call rather than kept in a field. The result
		// may be null, which creatData allows for.
		AllTaskExecuteManage allTaskExecuteManage = (AllTaskExecuteManage) Factoray.getInstance().getModel("AllTaskExecuteManage");
		return allTaskExecuteManage.getTaskObj(objTypeKeyParam, taskObjKeyParam);
	}		
	
}
