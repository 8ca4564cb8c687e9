package com.frame.abs.business.controller.v8.startModule.helper.component;

import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIConfigManager;

//界面配置初始化：官方目录下的界面配置 u（安装时的种子配置，或壳下载的新配置），后续步骤按名称取页面
public class UiConfigInitHandle extends StartBusinessHandleBase {

	public UiConfigInitHandle(int mode) {
		super(mode);
	}

	@Override
	public void startExecute() {
		UIConfigManager config = FactoryUI.getInstance().getUIConfig(UIKeyDefine.UIBaseConfig);
		config.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/u");
		if (config.initData()) {
			sendExecuteCompleteMsg();
		} else {
			sendExecuteFailMsg();
		}
	}
}
