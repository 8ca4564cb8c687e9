/*
 * Runs an upload sync through DataSynchronizer when SYNC_IS_CAN_POP_WIN_MSG arrives, then turns
 * the reply into a success or failure message. receiveMsg tries the start, reply and failure
 * handlers in turn and stops at the first one that claims the message. The start handler matches
 * on message type alone. Both reply handlers also require the message key to equal downKey, which
 * ties each reply to the sync started here.
 */
package com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.control;

import com.frame.boostsdk.business.controller.base.frame.ComponentBase;
import com.frame.boostsdk.business.model.tool.DataSynchronizer;
import com.frame.boostsdk.business.v1.boost.msgKey.BzMsgKeyDefine2;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.IsCanPopWindow;
import com.frame.boostsdk.frame.base.Factoray;

import java.util.HashMap;
import java.util.Map;

public class SyncIsCanPopWindow extends ComponentBase{

	/**
	 * Passed to startSyn as the reply key and then compared with p_MsgKey, so replies meant for
	 * other components that use the same reply types are ignored. It is also the key on the result
	 * messages this class sends.
	 */
	protected String downKey = "SyncIsCanPopWindow";
	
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
		if(p_MsgTye.equals(BzMsgKeyDefine2.SYNC_IS_CAN_POP_WIN_MSG)){
			Map<String,String> l_sendPacket = new HashMap<>();
			//发起上下行同步
			dataSynchronizer.startSyn(IsCanPopWindow.IsCanPopWindow_key,"upload", downKey, l_sendPacket);
			bReturn = true;			
		}
		return bReturn;
	}
	
	public boolean syncSucDeal(String p_MsgKey,String p_MsgTye,Object p_parameter){
		boolean bReturn = false;
		if(p_MsgTye.equals("DataSynchronizerUpload") && p_MsgKey.equals(downKey)){//同步上下行数据请求成功 
			Map<String,String> l_state = (Map<String,String>)p_parameter;
			//errCode为接口的错误码
			if(l_state.get("errCode").equals("10000")){
				//成功调用了远程上下行的接口
				Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine2.SYNC_IS_CAN_POP_WIN_SUC_MSG, downKey, "", "");
			}
			else{
				//接口数据不是成功的数据
				Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine2.SYNC_IS_CAN_POP_WIN_FAIL_MSG, downKey, "", "");
			}
			bReturn = true;
		}
		return bReturn;
	}
	
	public boolean syncFailDeal(String p_MsgKey,String p_MsgTye,Object p_parameter){
		boolean bReturn = false;
		if(p_MsgTye.equals("DataSynchronizerUploadFail") && p_MsgKey.equals(downKey)){//同步上下行数据请求失败
			Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine2.SYNC_IS_CAN_POP_WIN_FAIL_MSG, downKey, "", "");
			bReturn = true;
		}
		return bReturn;
	}
}
