/*
 * Opens the task page through TaskPageManage, choosing between a full open and a path that shows
 * the page, shows the top tab and closes the bottom tab. The public openTaskPage stores the
 * caller's map first. The private openTaskPage then reads "isOpenFirst" from it to pick the path.
 * getParameterMap returns the map from the most recent call.
 */
package com.frame.abs.business.controller.v5.taskPage.bztool;

import com.frame.abs.business.view.v5.taskPage.TaskPageManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;

import java.util.HashMap;

/**
 * 任务页打开通用工具
 */
public class TaskPageOpenTool extends ToolsObjectBase {
	
	public final static String objKey = "TaskPageOpenTool";							/**唯一码*/
	protected HashMap<String, Object> parameterMap;									//跳转参数MAP
	protected UIManager uiManager = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager); //UIManager
	/**
	 * Looked up once when the tool is created; both open paths go through this instance.
	 */
	protected TaskPageManage taskPageManageObj = (TaskPageManage)Factoray.getInstance().getTool("TaskPageManage");		//任务管理工具
	
	public void openTaskPage(HashMap<String, Object> parameterMap) {
		this.parameterMap = parameterMap;
		openTaskPage();
	}

	/**
	 * 打开任务页 步骤（保证先后顺序）
	 */
	private void openTaskPage() {
		boolean isFirst = isOpenFirstPage(parameterMap);
		if (isFirst) {
			openPage();
		} else {
			challengeGameOpenGame();
		}
	}
	
	/**
	 * 打开页面
	 */
	protected void openPage() {
		taskPageManageObj.openTaskPage();
	}
	
	/**
	 * 挑战游戏打开 指定游戏
	 */
	protected void challengeGameOpenGame() {
		// Runs in this order: showPage, then setTopTabShow, then setBottomTabClose.
		taskPageManageObj.showPage();
		taskPageManageObj.setTopTabShow();
		taskPageManageObj.setBottomTabClose();
	}
	
	/**
	 * 指定页是否为第一页
	 * 默认返回true 
	 */
	protected boolean isOpenFirstPage(HashMap<String, Object> parameterMap) {
		// Defaults to true. A null map, a missing key (unboxing null) or a non-Boolean value
		// throws inside the try and keeps true, so only an explicit false takes the
		// challengeGameOpenGame path.
		boolean result = true;
		try {
			result = (boolean) parameterMap.get("isOpenFirst");
		} catch (Exception e) {
		}
		return result;
	}

	public HashMap<String, Object> getParameterMap() {
		return parameterMap;
	}
	
}
