/*
 * A request model for the task play report: the constructor sets the
 * UserTaskController/updateTaskPlaySuc keys and takes the base URL from the SoftInfo tool. The
 * response is not stored on this object; jsonToObject hands the whole JSON to the
 * TaskTypeConfigFactory model, which refreshes the task type config from it. The object also
 * carries a warning text and the current ItemData for the caller.
 */
package com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul;

import com.frame.boostsdk.business.model.BusinessModelBase;
import com.frame.boostsdk.business.model.localFileModel.SoftInfo;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;
import com.frame.boostsdk.ui.iteration.control.util.ItemData;

public class UpdateTaskState extends BusinessModelBase {

	public static String UpdateTaskState_Key = "UpdateTaskState";
	
	
	String warnStr = "网络异常，请重试";
	
	public UpdateTaskState(){
		uploadServerRequestObjKey = "UserTaskController";
		uploadServerRequestMsgKey = "updateTaskPlaySuc";
		SoftInfo softInfo = (SoftInfo)Factoray.getInstance().getTool("SoftInfo");
		requestUrl = softInfo.getRequestDoMainSDK();
	}
	
	@Override
	public void jsonToObject(String json) {
		SystemTool.LogWarn("实名认证数据"+json);
		
		// Any exception from the factory lookup or its parsing is printed and swallowed, so the
		// closing log line still runs and the caller gets no error.
		try {
			TaskTypeConfigFactory taskTypeConfigFactory = (TaskTypeConfigFactory)Factoray.getInstance().getModel(TaskTypeConfigFactory.TaskTypeConfigFactory_key);
			taskTypeConfigFactory.jsonToObject(json);
			
		}catch(Exception e){
			e.printStackTrace();
		}
		SystemTool.LogWarn("实名认证数据完成");
		
	}

	public String getWarnStr() {
		return warnStr;
	}

	public void setWarnStr(String warnStr) {
		this.warnStr = warnStr;
	}
	
	/**
	 * Set and read only by callers; nothing in this class uses it.
	 */
	ItemData curItemData;

	public ItemData getCurItemData() {
		return curItemData;
	}

	public void setCurItemData(ItemData curItemData) {
		this.curItemData = curItemData;
	}
}
