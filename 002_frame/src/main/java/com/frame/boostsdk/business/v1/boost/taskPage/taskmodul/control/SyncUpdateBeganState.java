/*
 * Reports the start of the task currently held by the UpdateTaskState model by sending that task's
 * taskKey through an upload sync under UpdateBeganState.UpdateTaskState_Key. On a server error it
 * writes the reply's errMsg into the model's warning string and then sends the FAIL message. A
 * transport failure sends the same FAIL message without touching the warning. receiveMsg tries the
 * start, reply and failure handlers in order. Replies count only when their key equals downKey.
 */
package com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.control;

import com.frame.boostsdk.business.controller.base.frame.ComponentBase;
import com.frame.boostsdk.business.model.tool.DataSynchronizer;
import com.frame.boostsdk.business.v1.boost.msgKey.BzMsgKeyDefine2;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.TaskConfig;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.UpdateBeganState;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.UpdateTaskState;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.ui.iteration.control.util.ItemData;

import java.util.HashMap;
import java.util.Map;

public class SyncUpdateBeganState extends ComponentBase{

	protected String downKey = "SyncUpdateBeganState";
	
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
		if(p_MsgTye.equals(BzMsgKeyDefine2.SYNC_UPDATE_BEGAN_TASK_STATE_MSG)){
			//发起上下行同步
			Map<String,String> l_sendPacket = new HashMap<>();
			UpdateTaskState l_upDateTaskState = (UpdateTaskState)Factoray.getInstance().getModel(UpdateTaskState.UpdateTaskState_Key);
			ItemData l_itemData =  l_upDateTaskState.getCurItemData();
			// Requires a current item whose data is a TaskConfig. A null item or another data type
			// throws before the sync starts.
			l_sendPacket.put("taskKey", ((TaskConfig)l_itemData.getData()).getTaskKey());
			dataSynchronizer.startSyn(UpdateBeganState.UpdateTaskState_Key,"upload", downKey, l_sendPacket);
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
				Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine2.SYNC_UPDATE_BEGAN_TASK_STATE_SUC_MSG, downKey, "", "");
			}
			else{
				//接口数据不是成功的数据
				UpdateTaskState l_upDateTaskState = (UpdateTaskState)Factoray.getInstance().getModel(UpdateTaskState.UpdateTaskState_Key);
				// Stored before the FAIL message is sent, so the reason is already in the model
				// when that message is dispatched.
				l_upDateTaskState.setWarnStr(l_state.get("errMsg"));
				Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine2.SYNC_UPDATE_BEGAN_TASK_STATE_FAIL_MSG, downKey, "", "");
			}
			bReturn = true;
		}
		return bReturn;
	}
	
	public boolean syncFailDeal(String p_MsgKey,String p_MsgTye,Object p_parameter){
		boolean bReturn = false;
		//p_MsgKey 为启动同步时填入的downKey，用来接收指定消息
		if(p_MsgTye.equals("DataSynchronizerUploadFail") && p_MsgKey.equals(downKey)){
			Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine2.SYNC_UPDATE_BEGAN_TASK_STATE_FAIL_MSG, downKey, "", "");
			bReturn = true;
		}
		return bReturn;
	}
}
