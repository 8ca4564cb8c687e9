/*
 * Starts an upload sync keyed by IsShowIconInApp when SYNC_IS_SHOW_ICON_IN_APP_MSG arrives and
 * reports the outcome as a SUC or FAIL message. receiveMsg offers each message to the start, reply
 * and failure handlers in that order, and the first that returns true ends the chain. A rejected
 * call and a failed transport both end in the same FAIL message, so listeners cannot tell them
 * apart.
 */
package com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.control;

import com.frame.boostsdk.business.controller.base.frame.ComponentBase;
import com.frame.boostsdk.business.model.tool.DataSynchronizer;
import com.frame.boostsdk.business.v1.boost.msgKey.BzMsgKeyDefine2;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.IsShowIconInApp;
import com.frame.boostsdk.frame.base.Factoray;

import java.util.HashMap;
import java.util.Map;

public class SyncIsShowIconInApp extends ComponentBase{

	/**
	 * Given to startSyn as the reply key and checked against p_MsgKey in both reply handlers, so
	 * same-typed replies for other components pass through unclaimed. It is also the key on the
	 * SUC and FAIL messages.
	 */
	protected String downKey = "SyncIsShowIconInApp";
	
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
		if(p_MsgTye.equals(BzMsgKeyDefine2.SYNC_IS_SHOW_ICON_IN_APP_MSG)){
			Map<String,String> l_sendPacket = new HashMap<>();
			//发起上下行同步
			dataSynchronizer.startSyn(IsShowIconInApp.IsShowIconInApp_key,"upload", downKey, l_sendPacket);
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
				Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine2.SYNC_IS_SHOW_ICON_IN_APP_SUC_MSG, downKey, "", "");
			}
			else{
				//接口数据不是成功的数据
				Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine2.SYNC_IS_SHOW_ICON_IN_APP_FAIL_MSG, downKey, "", "");
			}
			bReturn = true;
		}
		return bReturn;
	}
	
	public boolean syncFailDeal(String p_MsgKey,String p_MsgTye,Object p_parameter){
		boolean bReturn = false;
		//p_MsgKey 为启动同步时填入的downKey，用来接收指定消息
		if(p_MsgTye.equals("DataSynchronizerUploadFail") && p_MsgKey.equals(downKey)){
			Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine2.SYNC_IS_SHOW_ICON_IN_APP_FAIL_MSG, downKey, "", "");
			bReturn = true;
		}
		return bReturn;
	}
}
