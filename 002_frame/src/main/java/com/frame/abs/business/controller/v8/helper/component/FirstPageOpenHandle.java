package com.frame.abs.business.controller.v8.helper.component;

import com.frame.abs.business.controller.v4.frame.ComponentBase;
import com.frame.abs.business.controller.v5.taskPage.bztool.TaskPageOpenTool;
import com.frame.abs.business.model.PackageInfo;
import com.frame.abs.frame.base.Factoray;

import java.util.HashMap;

/**
 * 启动完成（V8StartModuleAllCompleteMsg）后打开应用的第一页：日历版（"ordinary"）打开日历首页
 * （OpenStoreHomePageMsg），赚钱版打开任务页（第一页，默认标签）。
 */
public class FirstPageOpenHandle extends ComponentBase {

	@Override
	public boolean receiveMsg(String id, String msg, Object param) {
		if (!msg.equals("V8StartModuleAllCompleteMsg")) {
			return false;
		}
		PackageInfo packageInfo = Factoray.getInstance().getModel("PackageInfo");
		if (packageInfo.getVersionType().equals("ordinary")) {
			Factoray.getInstance().getMsgObject().sendMessage("OpenStoreHomePageMsg", "StartModule", "", "");
		} else {
			HashMap<String, Object> map = new HashMap<>();
			map.put("pageTypeCode", "");
			map.put("isOpenFirst", true);
			TaskPageOpenTool tool = Factoray.getInstance().getTool(TaskPageOpenTool.objKey);
			tool.openTaskPage(map);
		}
		return true;
	}
}
