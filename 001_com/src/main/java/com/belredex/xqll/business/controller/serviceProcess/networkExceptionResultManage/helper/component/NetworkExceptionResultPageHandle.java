/*
 * Handles the network-error result page's messages. receiveMsg first checks for MsgNetworkError
 * from ControllNetExcPage and shows the error page. It then checks for a MSG_CLICK on the reload
 * button. That click brings this app's task to the front, closes the error page and sends
 * MsgShowTaskDetailMsg so the task detail is shown again. The page manager is fetched once in the
 * constructor, and both the show path and the close path use it.
 */
package com.belredex.xqll.business.controller.serviceProcess.networkExceptionResultManage.helper.component;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.business.view.serviceProcess.networkExceptionResultManage.NetworkExceptionResultPageManage;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.frame.iteration.tools.EnvironmentTool;

import java.util.List;

// 负责网络异常结果页处理

// 页面打开统一从这里

public class NetworkExceptionResultPageHandle extends ComponentBase {

	protected NetworkExceptionResultPageManage networkExceptionResultPageManage;

	public NetworkExceptionResultPageHandle() {

		// Looked up by key among the factory's tools when the component is built; every later show
		// or close call goes through this one reference.
		networkExceptionResultPageManage = (NetworkExceptionResultPageManage) Factoray.getInstance().getTool("NetworkExceptionResultPageManage");
	}

	@Override
	public boolean receiveMsg(String objMID, String msgNo, Object msgParam) {
		boolean ret = false;
		// networkExceptionResultMsgHandle returns false even when it opens the page, so the reload
		// check below always runs and receiveMsg always returns false.
		ret = networkExceptionResultMsgHandle(objMID, msgNo, msgParam);
		if (!ret) {
			networkExceptionResultClickMsgHandle(objMID, msgNo, msgParam);
		}

		return ret;
	}

	protected boolean networkExceptionResultMsgHandle(String objMID, String msgNo, Object msgParam) {
		boolean ret = false;
		//控制端网络异常页：消息_网络错误
		if ((objMID.equals("ControllNetExcPage"))&&(msgNo.equals("MsgNetworkError"))) {
			ret = false;
			openErrorPage();
		}
		return ret;
	}
	protected boolean networkExceptionResultClickMsgHandle(String objMID, String msgNo, Object msgParam) {
		boolean ret = false;
		//网络异常结果模板：重新加载
		if (objMID.equals("网络异常结果模板-重新加载按钮")) {
			if (msgNo.equals("MSG_CLICK")) {
				// Brings this app's task to the front, closes the error page and asks for the task
				// detail again.
				ret = false;
				backApp();
				networkExceptionResultPageManage.closeNetworkAnomaly();
				sendRefreshMsg();
			}
		}

		return ret;
	}

	protected void openErrorPage(){
		networkExceptionResultPageManage.showNetworkAnomaly();
	}

	protected void sendRefreshMsg(){
		Factoray.getInstance().getMsgObject().sendMessage(
				"MsgShowTaskDetailMsg",
				"ControllTaskDetailMsg",
				"",
				""
		);
	}

	//回到app
	protected void backApp(){
		Intent intent = new Intent();
		String mPackageName= EnvironmentTool.getInstance().getM_application().getPackageName();
		ActivityManager activityManager = (ActivityManager) EnvironmentTool.getInstance().getM_application().getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for at most 100 running tasks and moves to the front the first one whose top
		// activity belongs to this app's package; if none matches, nothing is moved.
		List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(100);
		for(ActivityManager.RunningTaskInfo taskInfo:list) {
			if(taskInfo.topActivity.getPackageName().equals(mPackageName)) {
				activityManager.moveTaskToFront(taskInfo.id, 0);
				break;
			}
		}
	}
}
