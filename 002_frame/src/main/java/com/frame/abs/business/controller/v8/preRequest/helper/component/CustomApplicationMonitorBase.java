package com.frame.abs.business.controller.v8.preRequest.helper.component;

import android.os.Handler;
import android.os.Looper;

import com.frame.abs.business.controller.v4.frame.ComponentBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.List;

/**
 * A monitor that polls the server for a while: "MonitorApplicationStart" (id "MonitorApplicationId")
 * addressed to receiveObjKey starts it (initData, then a tick muchGetNum ms later and every delayTime ms
 * after, at most allNum ticks). At each tick it stops when isCustomStop(), else calls timeToolHandle()
 * when isTimeToolHandle(). A reply to idCard ends the request in flight (isNetWork); a good one calls
 * networkSucHandle(). With pageUICode set, ticks only count while one of those pages is on top.
 */
public abstract class CustomApplicationMonitorBase extends ComponentBase {
	protected List<String> pageUICode = new ArrayList<>();
	protected int allNum;
	protected int muchGetNum;
	protected int delayTime;
	protected String receiveObjKey;
	protected String idCard;
	protected boolean isNetWork = false;
	protected int tickNum = 0;
	protected boolean isRunning = false;
	protected final Handler handler = new Handler(Looper.getMainLooper());
	protected final Runnable tick = new Runnable() {
		@Override
		public void run() {
			tick();
		}
	};

	public CustomApplicationMonitorBase(String receiveObjKey, int allNum, int muchGetNum, int delayTime) {
		this.receiveObjKey = receiveObjKey;
		this.allNum = allNum;
		this.muchGetNum = muchGetNum;
		this.delayTime = delayTime;
		this.idCard = receiveObjKey + "IDCard";
	}

	protected void initData() {
	}

	public abstract boolean isCustomStop();

	public abstract boolean isTimeToolHandle();

	public abstract void timeToolHandle();

	public abstract void networkSucHandle();

	@Override
	public boolean receiveMsg(String id, String msg, Object param) {
		if (id.equals("MonitorApplicationId") && msg.equals("MonitorApplicationStart")
				&& param instanceof ControlMsgParam && receiveObjKey.equals(((ControlMsgParam) param).getReciveObjKey())) {
			start();
			return true;
		}
		if (id.equals(idCard) && msg.startsWith("DataSynchronizerDowload")) {
			isNetWork = false;
			if (msg.equals("DataSynchronizerDowload") && "10000".equals(((java.util.Map<?, ?>) param).get("errCode"))) {
				networkSucHandle();
			}
			return true;
		}
		return false;
	}

	//a new start begins the count again
	protected void start() {
		handler.removeCallbacks(tick);
		tickNum = 0;
		isNetWork = false;
		isRunning = true;
		initData();
		handler.postDelayed(tick, muchGetNum);
	}

	protected void tick() {
		if (!isRunning) {
			return;
		}
		if (isPageShown()) {
			tickNum++;
			if (isCustomStop()) {
				isRunning = false;
				return;
			}
			if (isTimeToolHandle()) {
				timeToolHandle();
			}
		}
		if (tickNum >= allNum) {
			isRunning = false;
			return;
		}
		handler.postDelayed(tick, delayTime);
	}

	protected boolean isPageShown() {
		if (pageUICode.isEmpty()) {
			return true;
		}
		UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		return pageUICode.contains(uiManager.getCurrentView());
	}
}
