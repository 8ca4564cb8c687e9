package com.frame.abs.business.controller.v8.startModule.helper.component;

//非即时处理（模式1）：本应用的启动中没有需它在后台准备的数据，开始即完成
public class NoTimelyHandle extends StartBusinessHandleBase {

	public NoTimelyHandle(int mode) {
		super(mode);
	}

	@Override
	public void startExecute() {
		sendExecuteCompleteMsg();
	}
}
