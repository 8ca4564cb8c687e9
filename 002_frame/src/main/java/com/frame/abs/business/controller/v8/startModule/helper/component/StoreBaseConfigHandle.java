package com.frame.abs.business.controller.v8.startModule.helper.component;

import com.frame.abs.business.model.PackageInfo;
import com.frame.abs.frame.base.Factoray;

//日历版（"ordinary"）基础配置：其页面读取的备案、客服等应用基础配置（AppBaseConfig，应用配置文件）
public class StoreBaseConfigHandle extends StartBusinessHandleBase {

	public StoreBaseConfigHandle(int mode) {
		super(mode);
	}

	@Override
	public void startExecute() {
		PackageInfo packageInfo = Factoray.getInstance().getModel("PackageInfo");
		if (packageInfo.getVersionType().equals("ordinary")) {
			Factoray.getInstance().getModel("AppBaseConfig");
		}
		sendExecuteCompleteMsg();
	}
}
