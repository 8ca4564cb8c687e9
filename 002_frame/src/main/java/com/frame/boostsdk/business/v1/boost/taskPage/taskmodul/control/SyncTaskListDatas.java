/*
 * Requests task list data by syncing under TaskTypeConfigFactory's key with the current user's
 * userId and softId, read from the UserData model. It reports the result as a SUC or FAIL message.
 * receiveMsg tries the start, reply and failure handlers in order and stops at the first match.
 * The start handler wraps its set-up in try/catch, so a failure while reading the model or
 * starting the sync becomes the same FAIL message that a rejected or failed reply produces.
 */
package com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.control;

import com.frame.boostsdk.business.controller.base.frame.ComponentBase;
import com.frame.boostsdk.business.model.tool.DataSynchronizer;
import com.frame.boostsdk.business.v1.boost.define.BzDefine1;
import com.frame.boostsdk.business.v1.boost.msgKey.BzMsgKeyDefine2;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.TaskTypeConfigFactory;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.UserData;
import com.frame.boostsdk.frame.base.Factoray;

import java.util.HashMap;
import java.util.Map;

public class SyncTaskListDatas extends ComponentBase{

	protected String downKey = "SyncTaskListDatas";
	
	DataSynchronizer dataSynchronizer = new DataSynchronizer(); 
	
	@Override
	public boolean receiveMsg(String p_MsgKey,String p_MsgTye,Object p_parameter){
		//消息处理，返回true表示匹配上了消息
		boolean ret = beganSyncDeal(p_MsgKey,p_MsgTye,p_parameter);
		if(ret == false)
			ret = syncSucDeal(p_MsgKey,p_MsgTye,p_parameter);
		if(ret == false)
			ret = syncFailDeal(p_MsgKey,p_MsgTye,p_parameter);
		
		return ret;
	}

	public boolean beganSyncDeal(String p_MsgKey,String p_MsgTye,Object p_parameter){
		boolean bReturn = false;
		if(p_MsgTye.equals(BzMsgKeyDefine2.SYNC_TASK_LIST_DATA_MSG)){
			//发起上下行同步
			try{
				Map<String,String> l_sendPacket = new HashMap<>();
				UserData l_userData = (UserData)Factoray.getInstance().getModel(BzDefine1.UserData);
				l_sendPacket.put("userId", l_userData.getUserId());
				l_sendPacket.put("softId", l_userData.getSoftId());
				dataSynchronizer.startSyn(TaskTypeConfigFactory.TaskTypeConfigFactory_key,"upload", downKey, l_sendPacket);
			}
			catch(Exception ex){
				Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine2.SYNC_TASK_LIST_DATA_FAIL_MSG, downKey, "", "");
			}
			
			// The message counts as handled even when the catch path ran, so later handlers in
			// receiveMsg never see it.
			bReturn = true;
		}
		return bReturn;
	}
	
	public boolean syncSucDeal(String p_MsgKey,String p_MsgTye,Object p_parameter){
		boolean bReturn = false;
		//p_MsgKey 为启动同步时填入的downKey，用来接收指定消息
		if(p_MsgTye.equals("DataSynchronizerUpload") && p_MsgKey.equals(downKey)){
			Map<String,String> l_state = (Map<String,String>)p_parameter;
			
			//errCode为接口的错误码
			if(l_state.get("errCode").equals("10000")){
				//成功调用了远程上下行的接口
				Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine2.SYNC_TASK_LIST_DATA_SUC_MSG, downKey, "", "");
			}
			else{
				//接口数据不是成功的数据
				Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine2.SYNC_TASK_LIST_DATA_FAIL_MSG, downKey, "", "");
			}
			bReturn = true;
		}
		return bReturn;
	}
	
	public boolean syncFailDeal(String p_MsgKey,String p_MsgTye,Object p_parameter){
		boolean bReturn = false;
		//p_MsgKey 为启动同步时填入的downKey，用来接收指定消息
		if(p_MsgTye.equals("DataSynchronizerUploadFail") && p_MsgKey.equals(downKey)){
			Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine2.SYNC_TASK_LIST_DATA_FAIL_MSG, downKey, "", "");
			bReturn = true;
		}
		return bReturn;
	}
}
