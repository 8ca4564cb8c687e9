package com.frame.abs.business.controller.v8.startModule.helper.component;

//游客登录：本应用没有游客账号（登录页的游客按钮只发 TouristPageOpenMsg），开始即完成
public class TouristSignInHandle extends StartBusinessHandleBase {

	public TouristSignInHandle(int mode) {
		super(mode);
	}

	@Override
	public void startExecute() {
		sendExecuteCompleteMsg();
	}
}
