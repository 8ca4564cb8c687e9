package com.frame.abs.business.controller.v8.startModule.helper.component;

import com.frame.abs.business.controller.v4.frame.ComponentBase;
import com.frame.abs.frame.base.Factoray;

/**
 * One step of the start module (StartModuleBzHandle runs them in order). Mode 0: the start waits
 * for the step, which ends with "V8StartModuleCompleteMsg" or "V8StartModuleFailMsg". Mode 1: the
 * start goes on at once and the step reports later with "V8StartModuleNoTimelyCompleteMsg".
 * State: 0 running, 1 done, 2 failed. Each message carries the step.
 */
public abstract class StartBusinessHandleBase extends ComponentBase {
	protected int mode;
	protected volatile int state = 0;

	public StartBusinessHandleBase(int mode) {
		this.mode = mode;
	}

	public abstract void startExecute();

	//a step that waits for no message takes none
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		return false;
	}

	public int getMode() {
		return mode;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	protected void sendExecuteCompleteMsg() {
		state = 1;
		sendResult(mode == 1 ? "V8StartModuleNoTimelyCompleteMsg" : "V8StartModuleCompleteMsg");
	}

	protected void sendExecuteFailMsg() {
		state = 2;
		sendResult(mode == 1 ? "V8StartModuleNoTimelyCompleteMsg" : "V8StartModuleFailMsg");
	}

	protected void sendResult(String msg) {
		Factoray.getInstance().getMsgObject().sendMessage(msg, "", "", this);
	}
}
