/*
 * Runs app startup as a chain of registered step handlers held in StartStateRecord.
 * V8StartModuleExecuteMsg re-registers the steps, resets index and starts step 0. Each
 * V8StartModuleCompleteMsg advances index and starts the next step. Steps whose getMode is 1 get a
 * completion message sent right after startExecute, so the chain does not wait for them. Once
 * index passes the end and every mode-1 step has a state other than 0 or 2,
 * V8StartModuleAllCompleteMsg is sent once per run. Failures open an abnormal popup, and choosing
 * retry relaunches the activity and kills the process.
 */
package com.frame.abs.business.controller.v8.startModule;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import android.widget.Toast;

import com.frame.abs.business.controller.v4.frame.BusinessControlFactoryBase;
import com.frame.abs.business.controller.v8.startModule.bztool.StartStateRecord;
import com.frame.abs.business.controller.v8.startModule.helper.component.AdSplashHandle;
import com.frame.abs.business.controller.v8.startModule.helper.component.AntiCheatingDetectionHandle;
import com.frame.abs.business.controller.v8.startModule.helper.component.BaseDataHandle;
import com.frame.abs.business.controller.v8.startModule.helper.component.LoginBusinessHandle;
import com.frame.abs.business.controller.v8.startModule.helper.component.NoTimelyHandle;
import com.frame.abs.business.controller.v8.startModule.helper.component.NoTimelyUserDataHandle;
import com.frame.abs.business.controller.v8.startModule.helper.component.PackageConversionHandle;
import com.frame.abs.business.controller.v8.startModule.helper.component.PermissionHandle;
import com.frame.abs.business.controller.v8.startModule.helper.component.PhoneVerifyHandle;
import com.frame.abs.business.controller.v8.startModule.helper.component.StartBusinessHandleBase;
import com.frame.abs.business.controller.v8.startModule.helper.component.StoreBaseConfigHandle;
import com.frame.abs.business.controller.v8.startModule.helper.component.TouristSignInHandle;
import com.frame.abs.business.controller.v8.startModule.helper.component.UiConfigInitHandle;
import com.frame.abs.business.controller.v8.startModule.helper.component.UserDataHandle;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.umeng.UMengTool;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;

public class StartModuleBzHandle extends BusinessControlFactoryBase {
	//启动状态记录
	protected StartStateRecord startStateRecord;
	//记录下标
	protected volatile int index = 0;
	//全部完成消息已发：一个后到的非定时步骤消息不再重发
	protected boolean isAllComplete = false;
	
	/**
	 * 接收消息
	 * @param id 对象ID
	 * @param msg 消息
	 * @param parameter 消息参数
	 * @return 是否接受
	 */
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		boolean isHandle = false;
		
		// Each step handler gets the message first; the first one that accepts it ends dispatch,
		// and the module's own handlers below are tried in order only if none did.
		for (int i = 0; i < getStartModuleObjList().size(); i++) {
			isHandle = getStartModuleObjList().get(i).receiveMsg(id, msg, parameter);
			if (isHandle) {
				isHandle = true;
				return isHandle;
			}
		}
		
		if (!isHandle) {
			isHandle = startExecuteMsgHandle(id, msg, parameter);
		}
		if (!isHandle) {
			isHandle = startSucMsgHandle(id, msg, parameter);
		}
		if (!isHandle) {
			isHandle = noTimelyCompleteMsgHandle(id,msg,parameter);
		}
		if (!isHandle) {
			isHandle = startFailMsgHandle(id,msg,parameter);
		}
		if (!isHandle) {
			isHandle = retryMsgHandle(id,msg,parameter);
		}
		if (!isHandle) {
			isHandle = noTimelyMsgHandle(id,msg,parameter);
		}
		return isHandle;
	}
	
	/**
	 * 启动执行消息处理
	 * @param id 对象ID
	 * @param msg 消息
	 * @param parameter 消息参数
	 * @return
	 */
	protected boolean startExecuteMsgHandle(String id,String msg,Object parameter) {
		boolean isHandle = false;
		
		if (msg.equals("V8StartModuleExecuteMsg")) {
			// initData re-runs register and resets index and isAllComplete, so a repeated execute
			// message starts again at step 0 with newly built handlers.
			initData();
			StartBusinessHandleBase startBusinessHandleBase = getStartModuleObjList().get(index);
			startBusinessHandleBase.startExecute();
			// For a mode-1 step the completion message is posted at once, with the handler as
			// parameter, so the chain moves on while that step keeps running.
			if (startBusinessHandleBase.getMode() == 1) {
				Factoray.getInstance().getMsgObject().sendMessage("V8StartModuleCompleteMsg",
						"",
						"",
						startBusinessHandleBase);
			} 
			isHandle = true;
		}
		return isHandle;
	}
	
	/**
	 * 启动成功消息
	 * @param id 对象ID
	 * @param msg 消息
	 * @param parameter 消息参数
	 * @return
	 */
	protected boolean startSucMsgHandle(String id,String msg,Object parameter) {
		boolean isHandle = false;
		
		/**
		 * V8启动完成时
		 * id:无
		 * msg:V8StartModuleCompleteMsg
		 * parameter:无
		 */	
		if (msg.equals("V8StartModuleCompleteMsg")) {
			// index is advanced before the completion check. For example, with 13 registered steps
			// the thirteenth completion makes index 13, which equals the size, and the mode-1
			// steps are then checked.
			index++;
			if (isStartModeComplete()) {
				completeHandle();
				return true;
			}
			
			// Past the end, but some mode-1 step is still at state 0 (or failed), so nothing more
			// starts here; a later V8StartModuleNoTimelyCompleteMsg re-runs the check.
			if (index>=getStartModuleObjList().size()) {
				return true;
			}
			
			
			StartBusinessHandleBase startBusinessHandleBase = getStartModuleObjList().get(index);
			startBusinessHandleBase.startExecute();
			if (startBusinessHandleBase.getMode() == 1) {
				Factoray.getInstance().getMsgObject().sendMessage("V8StartModuleCompleteMsg",
						"",
						"",
						startBusinessHandleBase);
			} 
			isHandle = true;
		}
		return isHandle;
	}
	
	/**
	 * 非定时处理完成
	 * @param id 对象ID
	 * @param msg 消息
	 * @param parameter 消息参数
	 * @return
	 */
	protected boolean noTimelyCompleteMsgHandle(String id,String msg,Object parameter) {
		boolean isHandle = false;
		if (msg.equals("V8StartModuleNoTimelyCompleteMsg")) {
			// While sequential steps are still running the message is only consumed; the check at
			// the end of the chain in startSucMsgHandle covers this step's result.
			if (index<getStartModuleObjList().size()) {
			} else {
				if (isStartModeComplete()) {
					completeHandle();
				}
			}
			isHandle = true;
		}
		return isHandle;
	}
	
	/**
	 * 启动失败消息
	 * @param id 对象ID
	 * @param msg 消息
	 * @param parameter 消息参数
	 * @return
	 */
	protected boolean startFailMsgHandle(String id,String msg,Object parameter) {
		boolean isHandle = false;
		/**
		 * 启动失败时弹出异常提示
		 */
		 if (msg.equals("V8StartModuleFailMsg")) {
			 // This idCard is the id that retryMsgHandle matches together with
			 // ImmediatelyRetryMsg.
			 String customMsg = "V8StartModuleFailMsg_stateMachine_reuqest_error";
			 showErrTipsV2(customMsg,"网络异常，请重试！","1");
			 isHandle = true;
		 }
		 return isHandle;
	}
	
	/**
	 * 重试消息
	 * @param id 对象ID
	 * @param msg 消息
	 * @param parameter 消息参数
	 * @return
	 */
	protected boolean retryMsgHandle(String id,String msg,Object parameter) {
		boolean isHandle = false;
		/**
		 * 重启APP
		 */
		if (id.equals("V8StartModuleFailMsg_stateMachine_reuqest_error") && msg.equals("ImmediatelyRetryMsg")) {
			UMengTool.onKillProcess();
			closeErrTipsV2();
			Activity activity = EnvironmentTool.getInstance().getActivity();
			Intent killIntent = new Intent(activity,activity.getClass());
			killIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(killIntent);
			Process.killProcess(Process.myPid());
			System.exit(0);
			isHandle = true;
		}
		return isHandle;
	}
	
	/**
	 * 非定时消息处理
	 * @param id 对象ID
	 * @param msg 消息
	 * @param parameter 消息参数
	 * @return
	 */
	protected boolean noTimelyMsgHandle(String id,String msg,Object parameter) {
		boolean isHandle = false;
		/**
		 * 重启APP
		 */
		if (id.equals("V8StartModuleParallelingFailMsg_stateMachine_reuqest_error") && msg.equals("ImmediatelyRetryMsg")) {
			UMengTool.onKillProcess();
			closeErrTipsV2();
			Activity activity = EnvironmentTool.getInstance().getActivity();
			Intent killIntent = new Intent(activity,activity.getClass());
			killIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(killIntent);
			Process.killProcess(Process.myPid());
			System.exit(0);
			isHandle = true;
		}
		return isHandle;
	}
	
	/**
	 * 完成事件处理
	 */
	protected synchronized void completeHandle() {
		// A mode-1 step at state 2 shows the retry popup and returns before isAllComplete is set,
		// so nothing is marked complete.
		for (int i = 0; i < getStartModuleObjList().size(); i++) {
			if (getStartModuleObjList().get(i).getMode() == 1) {
				 if (getStartModuleObjList().get(i).getState() == 2) {
						String customMsg = "V8StartModuleParallelingFailMsg_stateMachine_reuqest_error";
						showErrTipsV2(customMsg,"网络异常，请重试！","1");
						return ;
				 }
			}
		}
		
		// Both startSucMsgHandle and noTimelyCompleteMsgHandle can reach here; the flag makes
		// V8StartModuleAllCompleteMsg go out at most once until initData resets it.
		if (isAllComplete) {
			return;
		}
		isAllComplete = true;
		Factoray.getInstance().getMsgObject().sendMessage("V8StartModuleAllCompleteMsg",
				"",
				"",
				"");
	}
	
	/**
	 * 启动模式是否已经完成
	 * @return
	 */
	protected synchronized boolean isStartModeComplete() {
		boolean isInitComplete = false;
		// Returns true only when index has passed the last step and no mode-1 step has state 0 or
		// 2; a state-2 step also opens the retry popup on the way.
		if (index>=getStartModuleObjList().size()) {
			isInitComplete = true;
		} 
		
		if (!isInitComplete) {
			return  false;
		}
		
		for (int i = 0; i < getStartModuleObjList().size(); i++) {
			if (getStartModuleObjList().get(i).getMode() == 1) {
				 if (getStartModuleObjList().get(i).getState() == 2) {
						String customMsg = "V8StartModuleParallelingFailMsg_stateMachine_reuqest_error";
						showErrTipsV2(customMsg,"网络异常，请重试！","1");
						return false;
				 } else if (getStartModuleObjList().get(i).getState() == 0) {
					 return false;
				 }
			}
		}
		
		return isInitComplete;
	}

	/**
	 * 注册对象
	 */
	@Override
	protected void register() {
		// 获取相关工具类
		startStateRecord = (StartStateRecord)Factoray.getInstance().getTool("StartStateRecord");
		// The list order built below is the order in which index walks the steps in
		// startSucMsgHandle, so inserting a step here changes when it runs.
		startStateRecord.clear();
		startStateRecord.register(new UiConfigInitHandle(0));
		startStateRecord.register(new PermissionHandle(0));
		startStateRecord.register(new PackageConversionHandle(0));
		startStateRecord.register(new StoreBaseConfigHandle(0));
		startStateRecord.register(new NoTimelyHandle(1));
		startStateRecord.register(new BaseDataHandle(0));
		startStateRecord.register(new AntiCheatingDetectionHandle(0));
		startStateRecord.register(new TouristSignInHandle(0));
		startStateRecord.register(new LoginBusinessHandle(0));
		startStateRecord.register(new PhoneVerifyHandle(0));
		startStateRecord.register(new AdSplashHandle(1));
		startStateRecord.register(new NoTimelyUserDataHandle(1));
		startStateRecord.register(new UserDataHandle(0));
	}
	
	/**
	 * 状态机注册
	 */
	@Override
	protected void registerStateMachine() {
	
	}
	
	/**
	 * 初始化数据
	 */
	protected void initData() {
		index = 0;
		isAllComplete = false;
		register();
	}
	
	/**
	 * 获取启动对象集合
	 * @return
	 */
	private ArrayList<StartBusinessHandleBase> getStartModuleObjList() {	
		return startStateRecord.getStartModuleObjList();
	}
	
	/**
	 * 显示错误提示
	 * @param idCard 弹窗标识
	 * @param content 提示内容
	 * @param type 类型
	 */
	protected void showErrTipsV2(String idCard,String content,String type) {
		// The toast text is fixed and does not use content; content only goes into the popup
		// parameters under abnormalTipsTxt.
		Toast.makeText(EnvironmentTool.getInstance().getApplicationContext(), "网络异常,请检查后重试！", Toast.LENGTH_SHORT).show();
		ControlMsgParam controlMsgParam = new ControlMsgParam();
		HashMap<String,String> map = new HashMap<String,String>();
		controlMsgParam.setParam(map);
		map.put("idCard", idCard);
		map.put("type", type);
		map.put("abnormalTipsTxt", content);
		Factoray.getInstance().getMsgObject().sendMessage("OpenAbnormalPopupMsg",
				"",
				"",
				controlMsgParam);
	}

	/**
	 * 关闭错误提示
	 */
	protected void closeErrTipsV2() {
		Factoray.getInstance().getMsgObject().sendMessage("CloseAbnormalPopupMsg",
				"",
				"",
				"");
	}
}
