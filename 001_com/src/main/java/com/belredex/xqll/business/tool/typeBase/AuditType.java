/*
 * Builds and shows the audit task list. creatData takes the sorted tasks of the audit task
 * manager, drops hidden or closed ones, and moves replay tasks that are gained or not playable to
 * the end of the inherited taskInfoObjList. getListView creates the content view on first use,
 * sends an "audit" init message and returns the view detached from any parent. Icon download
 * completion is reported as a JSON array of task keys.
 */
package com.belredex.xqll.business.tool.typeBase;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.belredex.xqll.business.controller.listPage.bztool.TaskOpenHelperTool;
import com.belredex.xqll.business.model.audit.auditTaskManage.AuditTaskManage;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.frame.iteration.tools.EnvironmentTool;
import com.belredex.xqll.ui.base.FactoryUI;
import com.belredex.xqll.ui.iteration.control.UIPageBaseView;
import com.belredex.xqll.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class AuditType extends TypeBase  {
	/**
	 * 审核列表
	 */
	protected AuditTaskManage auditTaskManage =  (AuditTaskManage) Factoray.getInstance().getModel("VendorPublishManage");


	public AuditType() {
		super("audit");
	}

	@Override
	protected void creatData() {
		// Cleared first so that each call yields only the current filtered tasks.
		this.taskInfoObjList.clear();
		//排序
		Collections.sort(auditTaskManage.getTaskObjList());
		ArrayList<TaskBase> taskList = auditTaskManage.getTaskObjList();
		// Holds replay tasks held back for the end of the list.
		ArrayList<TaskBase> myRePlayTaskList = new ArrayList<TaskBase>();
		for(int i=0;i<taskList.size();i++) {
			TaskBase task = taskList.get(i);
			if(task.isStopNewAdd())continue;
			if(!gainTaskVerifyRequestTool.isCanShow(task)) continue;
			// For a replay task: if it can't be played now or is already gained, its sort value
			// becomes "9999999999" and it is held back; otherwise it is shown in place. Non-replay
			// tasks are always shown in place.
			if(taskVerifyTool.isUserRePlay(task)==true) {					
				if(tool.isTaskNowCanPlay(task)==false || task.isGainTask()==true) {
					task.setTaskSort("9999999999");
					myRePlayTaskList.add(task);
				}else{
					this.taskInfoObjList.add(task);
				}
			}else{
				this.taskInfoObjList.add(task);
			}
		}
		// Appending after the loop puts every held-back task behind all tasks shown in place,
		// while keeping their loop order.
		this.taskInfoObjList.addAll(myRePlayTaskList);
	}

	@Override
	protected void sendDownloadFinishCallBack(ArrayList<TaskBase> taskObjTypeList) {
		// Each task becomes its object key; two tasks x and y give msg ["x","y"].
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
		Factoray.getInstance().getMsgObject().sendMessage("CallBackAuditTaskIconDownloadFinishMsg", "CallBackMsgId", "",msgParam);
	}

	/**
	 * 打开列表点
	 */
	public void openListPage() {
		openActivity("51星球SDK-列表页");
	}


	/**
	 * 关闭列表点
	 */
	public void closeListPage() {
		// Ends the Activity EnvironmentTool currently holds, unless it is already finishing.
		if(!EnvironmentTool.getInstance().getActivity().isFinishing()){
			EnvironmentTool.getInstance().getActivity().finish();
		}
	}

	/**
	 * 打开任务详情页
	 */
	public void openDestailPage(String obkKeyParam) {
		TaskOpenHelperTool taskOpenHelperTool = (TaskOpenHelperTool) Factoray.getInstance().getTool("TaskOpenHelperTool");
		taskOpenHelperTool.openDetailPage(obkKeyParam);
	}


	/**
	 * 关闭任务详情页
	 */
	public void closeDestailPage() {
		if(!EnvironmentTool.getInstance().getActivity().isFinishing()){
			EnvironmentTool.getInstance().getActivity().finish();
		}		
	}	


	/**
	 * 获取列表View
	 * @return
	 */
	public View getListView() {
		UIPageBaseView uiPageBaseViewConfig = (UIPageBaseView) FactoryUI.getInstance().getUIControlConfig("51星球SDK-列表页-内容层");
		UIPageBaseView uiPageBaseView = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl("51星球SDK-列表页-内容层");
		// The config-based init runs only while the control has no view yet.
		if(uiPageBaseView.getView()==null) {
			uiPageBaseView.init(uiPageBaseViewConfig);
		}
		// Asks listeners to load the "audit" list each time the view is requested.
		this.initListPage();
		
		View view= uiPageBaseView.getView();
		// A view can sit under only one parent in Android, so it is removed from the old one
		// before being handed out.
		ViewGroup vg = (ViewGroup) view.getParent();
		if(vg!=null)
			vg.removeView(view);
		return view;
	}

	/**
	 * 更新列表数据
	 */
	public void updateListPage() {
		ControlMsgParam msgParam = new ControlMsgParam();
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("objTypeKey", "audit");
		msgParam.setParam(param);
		// Uses the same "audit" key as initListPage but asks for a refresh instead of a first
		// load.
		Factoray.getInstance().getMsgObject().sendMessage("ListPageUpdateStartMsg", "ListPageId", "",msgParam);
	}		

	/**
	 * 初始化列表数据
	 */
	protected void initListPage(){
		ControlMsgParam msgParam = new ControlMsgParam();
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("objTypeKey", "audit");
		msgParam.setParam(param);
		Factoray.getInstance().getMsgObject().sendMessage("ListPageInitStartMsg", "ListPageId", "",msgParam);
	}	
}
