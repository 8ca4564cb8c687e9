package com.frame.abs.business.controller.v8.startModule.bztool;

import com.frame.abs.business.controller.v8.startModule.helper.component.StartBusinessHandleBase;
import com.frame.abs.frame.base.ToolsObjectBase;

import java.util.ArrayList;

/**
 * The start steps (tool "StartStateRecord") in the order StartModuleBzHandle runs them.
 */
public class StartStateRecord extends ToolsObjectBase {
	protected final ArrayList<StartBusinessHandleBase> startModuleObjList = new ArrayList<>();

	public void clear() {
		startModuleObjList.clear();
	}

	public void register(StartBusinessHandleBase handle) {
		startModuleObjList.add(handle);
	}

	public ArrayList<StartBusinessHandleBase> getStartModuleObjList() {
		return startModuleObjList;
	}
}
