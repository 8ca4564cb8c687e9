/*
 * Reports the state of the task currently held by the UpdateTaskState model by sending that task's
 * taskKey through an upload sync and then handling the reply. The start handler reads the model's
 * current ItemData, whose data must be a TaskConfig, so the model needs a current item before
 * SYNC_UPDATE_TASK_STATE_MSG is sent. Replies are matched on downKey. On success it sends the SUC
 * message. A server error is shown to the user and the loading state is closed, while a transport
 * failure sends the FAIL message.
 */
package com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.control;

import com.frame.boostsdk.business.controller.base.frame.ComponentBase;
import com.frame.boostsdk.business.model.tool.DataSynchronizer;
import com.frame.boostsdk.business.v1.boost.msgKey.BzMsgKeyDefine2;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.TaskConfig;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.UpdateTaskState;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.ui.iteration.control.util.ItemData;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报任务状态
 */
public class SyncUpDateTaskState extends ComponentBase{

	protected String downKey = "SyncUpDateTaskState";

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
		if(p_MsgTye.equals(BzMsgKeyDefine2.SYNC_UPDATE_TASK_STATE_MSG)){
			//发起上下行同步
			Map<String,String> l_sendPacket = new HashMap<>();
			UpdateTaskState l_upDateTaskState = (UpdateTaskState)Factoray.getInstance().getModel(UpdateTaskState.UpdateTaskState_Key);
			// getCurItemData() must return an item whose data is a TaskConfig; otherwise the cast
			// or the call throws, and nothing here catches it.
			ItemData l_itemData =  l_upDateTaskState.getCurItemData();
			l_sendPacket.put("taskKey", ((TaskConfig)l_itemData.getData()).getTaskKey());
			dataSynchronizer.startSyn(UpdateTaskState.UpdateTaskState_Key,"upload", downKey, l_sendPacket);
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
				Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine2.SYNC_UPDATE_TASK_STATE_SUC_MSG, downKey, "", "");
			}
			else{
				//接口数据不是成功的数据
				showErrTips("上报任务状态异常", l_state.get("errMsg"));
				closeLoadding();
			}
			bReturn = true;
		}
		return bReturn;
	}
	
	public boolean syncFailDeal(String p_MsgKey,String p_MsgTye,Object p_parameter){
		boolean bReturn = false;
		//p_MsgKey 为启动同步时填入的downKey，用来接收指定消息
		if(p_MsgTye.equals("DataSynchronizerUploadFail") && p_MsgKey.equals(downKey)){
			Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine2.SYNC_UPDATE_TASK_STATE_FAIL_MSG, downKey, "", "");
			bReturn = true;
		}
		return bReturn;
	}
}
