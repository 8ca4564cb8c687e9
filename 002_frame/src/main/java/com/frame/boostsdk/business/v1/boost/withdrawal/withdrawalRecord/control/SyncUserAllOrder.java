/*
 * Loads the withdrawal orders for one day. SYNC_USER_ALL_ORDER_MSG carries a date string, which is
 * stored as the current day on WithdrawalRecordDataManage. A DataSynchronizer upload then starts
 * for the WithdrawalRecordDayManage model, sending the user id and that date. Replies tagged with
 * this component's downKey become SYNC_USER_ALL_ORDER_SUC_MSG or SYNC_USER_ALL_ORDER_FAIL_MSG.
 * receiveMsg runs the start, success and failure handlers in turn until one claims the message.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.withdrawalRecord.control;

import com.frame.boostsdk.business.controller.base.frame.ComponentBase;
import com.frame.boostsdk.business.model.tool.DataSynchronizer;
import com.frame.boostsdk.business.v1.boost.define.BzDefine1;
import com.frame.boostsdk.business.v1.boost.msgKey.BzMsgKeyDefine1;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.UserData;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdrawalRecord.modul.WithdrawalRecordDataManage;
import com.frame.boostsdk.frame.base.Factoray;

import java.util.HashMap;
import java.util.Map;

public class SyncUserAllOrder extends ComponentBase {

	/**
	 * Distinct from SyncTxTotalOrder's key, so the two components never claim each other's
	 * synchronizer replies.
	 */
	protected String downKey = "SyncUserAllOrder";
	DataSynchronizer dataSynchronizer;
	
	public SyncUserAllOrder(){
		dataSynchronizer = new DataSynchronizer();
	}
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		boolean cancel = false;

		cancel = beganSyncDeal(id,msg,parameter);
		if (!cancel) {
			cancel = syncSucDeal(id,msg,parameter);
			if (!cancel) {
				cancel = syncFailDeal(id,msg,parameter);
			}
		}

		return cancel;
	}

	public boolean beganSyncDeal(String id,String msg,Object parameter) {
		boolean ret = false;
		if (msg.equals(BzMsgKeyDefine1.SYNC_USER_ALL_ORDER_MSG)) {
			Map<String, String> postParam = new HashMap<String, String>();
			postParam.put("userId",
					((UserData) Factoray.getInstance().getModel(BzDefine1.UserData)).getUserId());
			// The parameter must be a String date, because it is cast directly. The same value is
			// both sent and stored.
			postParam.put("date",
					(String) parameter);

			WithdrawalRecordDataManage withdrawalRecordDataManage =  (WithdrawalRecordDataManage) Factoray.getInstance().getModel(BzDefine1.WithdrawalRecordDataManage);
			// The current day is recorded before the sync starts, so the model already holds the
			// requested day when the reply arrives.
			withdrawalRecordDataManage.setCurDay((String) parameter);
			
			// Targets WithdrawalRecordDayManage, not WithdrawalRecordDataManage as the total sync
			// does.
			dataSynchronizer.startSyn(BzDefine1.WithdrawalRecordDayManage, "upload", downKey, postParam);
			ret = true;
		}
		return ret;
	}

	public boolean syncSucDeal(String id,String msg,Object parameter) {
		boolean ret = false;
		if (msg.equals("DataSynchronizerUpload") && id.equals(downKey)) {
			Map<String, String> map = (Map<String, String>) parameter;
			
			String errCode =map.get("errCode");
			// Unlike SyncTxTotalOrder, an error code here shows no tip. It produces the same FAIL
			// message as a transport failure.
			if(errCode.equals("10000")){
				Factoray.getInstance().getMsgObject()
				.sendMessage(BzMsgKeyDefine1.SYNC_USER_ALL_ORDER_SUC_MSG, downKey, "", "");
			}
			else{
				Factoray.getInstance().getMsgObject()
				.sendMessage(BzMsgKeyDefine1.SYNC_USER_ALL_ORDER_FAIL_MSG, downKey, "", "");
			}


			ret = true;
		}
		return ret;
	}

	public boolean syncFailDeal(String id,String msg,Object parameter) {
		boolean ret = false;
		// A transport failure gives the same FAIL message as an error code, so listeners cannot
		// tell the two apart.
		if (msg.equals("DataSynchronizerUploadFail") && id.equals(downKey)) {
			Factoray.getInstance().getMsgObject()
					.sendMessage(BzMsgKeyDefine1.SYNC_USER_ALL_ORDER_FAIL_MSG, downKey, "", "");
			ret = true;
		}
		return ret;
	}

}
