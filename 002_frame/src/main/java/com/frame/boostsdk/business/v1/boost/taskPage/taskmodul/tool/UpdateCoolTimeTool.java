/*
 * Runs a task cooldown countdown in a text view. updateTime stores the cooldown length and a start
 * second, using now when none is given, then starts a background thread. Once a second that thread
 * posts exchangeTimeText to the UI thread, which writes the remaining time and refreshes the
 * TaskPageView list. The loop ends when UIManager has no current view, when isCanRun says the
 * cooldown is over (sending COOL_TIME_OVER with this tool), or when the SDK instance changes.
 */
package com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.tool;

import com.frame.boostsdk.BoostSDKInterface;
import com.frame.boostsdk.business.v1.boost.define.BzDefine1;
import com.frame.boostsdk.business.v1.boost.msgKey.BzMsgKeyDefine2;
import com.frame.boostsdk.business.v1.boost.startModule.modul.UIConfigData;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.view.TaskPageView;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.tools.EnvironmentTool;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;
import com.frame.boostsdk.ui.iteration.UIKeyDefine;
import com.frame.boostsdk.ui.iteration.bussiness.UIManager;
import com.frame.boostsdk.ui.iteration.control.UITextView;

public class UpdateCoolTimeTool {

	UITextView taskCoolTime;
	
	protected int coolTime = 0; // 冷却时长（秒）
	/**
	 * Seconds since the epoch, on the same scale as currentTimeMillis()/1000 in the checks below.
	 */
	long lastTime = 0; // 最后一次时间

	public UpdateCoolTimeTool(){
		
	}
	
	/**
	 * 更新冷却时间
	 * @param taskCoolTime 冷却时间text
	 * @param coolTimeStr 冷却时长（秒）
	 * @param lastWatchTimeStr 最后一次观看时间
	 */
	public void updateTime(UITextView taskCoolTime, String coolTimeStr, String lastWatchTimeStr){
	
		this.taskCoolTime = taskCoolTime;
		
		UIConfigData uiConfigData = (UIConfigData)Factoray.getInstance().getModel(BzDefine1.UIConfigData);
		
		// An empty string gives 0, and then the first isCanRun check is false, so one text update
		// is posted and COOL_TIME_OVER is sent right away. Non-numeric text throws before the
		// thread starts.
		int coolt = Integer.parseInt(SystemTool.isEmpty(coolTimeStr) ? "0" : coolTimeStr);
		coolTime = coolt;
		if(SystemTool.isEmpty(lastWatchTimeStr) || lastWatchTimeStr.equals("0")){
			lastTime = SystemTool.currentTimeMillis() / 1000;
		}else{
			// Integer.parseInt throws for text that is not a number or falls outside int range, so
			// such a value aborts updateTime.
			lastTime = Integer.parseInt(lastWatchTimeStr);
		}
		
		
		// Every call starts a new thread. The loop stops when no view is current, or when the
		// cooldown ends, in which case it sends COOL_TIME_OVER, or when its SDK instance is replaced.
		final BoostSDKInterface owner = BoostSDKInterface.getInstance();
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {

				while(owner == BoostSDKInterface.instance){
		
					try{
						// The text update is only posted to the UI thread, so it can run after the
						// view and cooldown checks below.
						EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable(){

							@Override
							public void run() {
								exchangeTimeText();
							}
							
						});
						// 判断ui是否存在
						UIManager uiManager = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
						
						String curViewId = uiManager.getCurrentView();
						
						if(SystemTool.isEmpty(curViewId)){
							break;
						}
						
						if(!isCanRun()){ // 冷却时间结束
							// The tool itself is sent, so receivers can read its user data.
							Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine2.COOL_TIME_OVER, "", "", UpdateCoolTimeTool.this);
							break;
						}
						Thread.sleep(1000);
					}catch(Exception e){
						SystemTool.LogException(e);
					}
					
				}
				
			}});
	
		thread.start();

	}
	/**
	 * True while elapsed seconds are below coolTime. With coolTime 60 and lastTime 1000, now 1045
	 * gives 45 < 60 (true); now 1060 gives false.
	 */
	protected boolean isCanRun(){
		long cu = SystemTool.currentTimeMillis() / 1000;
		
		long ll = coolTime - (cu - lastTime);
		
		SystemTool.LogWarn("冷却时间："+(cu - lastTime)+", ll"+coolTime);
		
		return cu - lastTime < coolTime;
	}
	
	/**
	 * 更新时间text
	 */
	protected boolean exchangeTimeText(){
		
		long time = SystemTool.currentTimeMillis() / 1000;
		
		long curTime = (coolTime - (time - lastTime));
		if(curTime < 0){
			curTime = 0;
		}
		String timeText = SystemTool.timeSecendDisplayToStringM(curTime);
		
		taskCoolTime.setText(timeText);
		
		TaskPageView taskPageView = (TaskPageView)Factoray.getInstance().getViewObj(TaskPageView.TaskPageView_Key);
		
		taskPageView.updatelist();
		
		if(curTime < 0){
			return false;
		}else{
			return true;
		}
		
	}
	
	/**
	 * Any object the caller attaches; it reaches COOL_TIME_OVER receivers through the tool passed
	 * with the message.
	 */
	Object userData; // 传递数据
	
	public Object getUserData() {
		return userData;
	}

	public void setUserData(Object userData) {
		this.userData = userData;
	}

	
}
