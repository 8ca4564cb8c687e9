/*
 * Builds the task page's top tab list. creatTabList reads the current order of the four title
 * buttons and pairs each with its type key, its content page code and a visibility flag. It takes
 * that flag from the TaskPageLabeInfo model, then sorts the entries. getObjTypeKeyList returns the
 * same list object, so a later creatTabList call clears and refills what earlier callers hold.
 */
package com.frame.abs.business.controller.v5.taskPage.bztool;

import com.frame.abs.business.model.v5.TaskPageLabeInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.ui.iteration.control.UIButtonView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 任务页上部TabList工具
 */
public class TaskTopTabTool extends ToolsObjectBase {
	
	public final static String objKey = "TaskTopTabTool"; 				/**唯一码*/
	protected ArrayList<ObjTypeInfo> objTypeKeyList;					//需要排序的控件的Key集与排序的int
	protected TaskPageLabeInfo taskPageLabeInfo;						//配置信息
	
	/**
	 * 构造方法
	 */
	public TaskTopTabTool(){
		objTypeKeyList = new ArrayList<>();
		// The model is fetched once here; later changes to it are seen only if the same object is
		// updated.
		taskPageLabeInfo = (TaskPageLabeInfo) Factoray.getInstance().getModel("TaskPageLabeInfo");
	}
	
	/**
	 * 创建需排序对象集合
	 */
	public void creatTabList() {
		// Cleared first so that repeated calls replace the entries instead of adding duplicates.
		objTypeKeyList.clear();
		UIButtonView gameTabButton = (UIButtonView) Factoray.getInstance().getUiObject().getControl("5.2任务页-标题-游戏");
		UIButtonView appTabButton = (UIButtonView) Factoray.getInstance().getUiObject().getControl("5.2任务页-标题-应用");
		UIButtonView auditTabButton = (UIButtonView) Factoray.getInstance().getUiObject().getControl("5.2任务页-标题-审核");
		UIButtonView oldTabButton = (UIButtonView) Factoray.getInstance().getUiObject().getControl("5.2任务页-标题-老版本");
		// The sort value is the button order minus one: a title at order 2 gives sort 1.
		// Visibility is whether the label info contains the tab's label; the audit entry is always
		// hidden.
		objTypeKeyList.add(getObjTypeInfo(gameTabButton.getOrder()-1, "game", "5.2任务页-内容层-游戏列表页", taskPageLabeInfo.getLabelInfo().contains("游戏")));
		objTypeKeyList.add(getObjTypeInfo(appTabButton.getOrder()-1, "appprogram", "5.2任务页-内容层-应用列表页", taskPageLabeInfo.getLabelInfo().contains("应用")));
		objTypeKeyList.add(getObjTypeInfo(auditTabButton.getOrder()-1, "audit", "5.2任务页-内容层-审核列表页", false));
		objTypeKeyList.add(getObjTypeInfo(oldTabButton.getOrder()-1, "old", "5.2任务页-内容层-老版本页", taskPageLabeInfo.getLabelInfo().contains("更多")));
		// Uses ObjTypeInfo's natural ordering, so ObjTypeInfo must implement Comparable.
		Collections.sort(objTypeKeyList);
	}
	
	/**
	 * Takes sort first but passes it third to the constructor, after the key and page code.
	 */
	protected ObjTypeInfo getObjTypeInfo(int sort,String objTypeKey,String pageCode, boolean isShow) {
		return new ObjTypeInfo(objTypeKey,pageCode, sort, isShow);
	}

	
	public ArrayList<ObjTypeInfo> getObjTypeKeyList() {
		return objTypeKeyList;
	}
	
}
