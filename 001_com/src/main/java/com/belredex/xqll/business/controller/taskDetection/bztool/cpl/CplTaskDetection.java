/*
 * Sets up a local and a server detection object for one task and serves as the server object's
 * callback, storing the reported result and error before sending the completion message.
 */
package com.belredex.xqll.business.controller.taskDetection.bztool.cpl;

import com.belredex.xqll.business.controller.taskDetection.bztool.TaskDetectionBase;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;

public class CplTaskDetection extends TaskDetectionBase implements TaskDetectionBase.DetectionCallBack {
	public CplTaskDetection(TaskBase taskBase) {
		super(taskBase);
	}
	@Override
	protected void register() { //注册
		this.localDetectionObj = new CplLocalDetection(taskBase);
		// Passes this instance as the DetectionCallBack.
		this.serverDetectionObj = new CplServerDetection(taskBase,this);
	}
	@Override
	public void detectionCompleteHandle() { //完成
		this.sendCompleteMsg();
	}
	@Override
	public void complete(int result, String error) {
		// Both fields are set before the completion message is sent.
		this.result = result;
		this.error = error;
		this.detectionCompleteHandle();
	}
	
}
