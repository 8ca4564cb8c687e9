package com.frame.abs.business.controller.v8.startModule.helper.component;

//登录后手机号验证：本应用没有手机号验证页，开始即完成
public class PhoneVerifyHandle extends StartBusinessHandleBase {

	public PhoneVerifyHandle(int mode) {
		super(mode);
	}

	@Override
	public void startExecute() {
		sendExecuteCompleteMsg();
	}
}
