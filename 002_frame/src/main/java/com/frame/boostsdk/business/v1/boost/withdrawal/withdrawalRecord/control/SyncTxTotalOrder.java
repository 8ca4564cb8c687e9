/*
 * Turns a SYNC_TX_TOTAL_ORDER_MSG into a DataSynchronizer upload for the
 * WithdrawalRecordDataManage model, sending the current user's id. Replies from the synchronizer
 * that carry this component's downKey are turned into SUC or FAIL bus messages. receiveMsg tries
 * the start, success and failure handlers in that order and stops at the first one that claims the
 * message.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.withdrawalRecord.control;

import com.frame.boostsdk.business.controller.base.frame.ComponentBase;
import com.frame.boostsdk.business.model.tool.DataSynchronizer;
import com.frame.boostsdk.business.v1.boost.define.BzDefine1;
import com.frame.boostsdk.business.v1.boost.msgKey.BzMsgKeyDefine1;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.UserData;
import com.frame.boostsdk.frame.base.Factoray;

import java.util.HashMap;
import java.util.Map;

public class SyncTxTotalOrder extends ComponentBase {

	/**
	 * Tags this component's synchronizer requests and filters the replies, so the
	 * "DataSynchronizerUpload" replies meant for SyncUserAllOrder, which uses another key, are
	 * ignored here.
	 */
	protected String downKey = "SyncTxTotalOrder";
	DataSynchronizer dataSynchronizer;
	
	public SyncTxTotalOrder(){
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
		// Matching is by message name only; the sender id is not checked.
		if (msg.equals(BzMsgKeyDefine1.SYNC_TX_TOTAL_ORDER_MSG)) {
			Map<String, String> postParam = new HashMap<String, String>();
			postParam.put("userId",
					((UserData) Factoray.getInstance().getModel(BzDefine1.UserData)).getUserId());

			dataSynchronizer.startSyn(BzDefine1.WithdrawalRecordDataManage, "upload", downKey, postParam);
			ret = true;
		}
		return ret;
	}

	public boolean syncSucDeal(String id,String msg,Object parameter) {
		boolean ret = false;
		// A reply is claimed only when both the generic synchronizer message name and this downKey
		// match.
		if (msg.equals("DataSynchronizerUpload") && id.equals(downKey)) {
			Map<String, String> map = (Map<String, String>) parameter;
			
			String errCode =map.get("errCode");
			// Only the exact code string "10000" counts as success. Any other code closes the
			// loading indicator and shows an error tip titled "提现记录获取". When that tip is
			// confirmed, WithdrawalRecordBzHandle.loadFailDeal starts the sync again.
			if(errCode.equals("10000")){
				Factoray.getInstance().getMsgObject()
				.sendMessage(BzMsgKeyDefine1.SYNC_TX_TOTAL_ORDER_SUC_MSG, downKey, "", "");
			}
			else{
				closeLoadding();
				
				String errMsg =map.get("errMsg");
				showErrTips("提现记录获取",errMsg);
			}


			ret = true;
		}
		return ret;
	}

	public boolean syncFailDeal(String id,String msg,Object parameter) {
		boolean ret = false;
		// A transport-level failure becomes SYNC_TX_TOTAL_ORDER_FAIL_MSG. WithdrawalRecordBzHandle
		// answers it by hiding the list, showing a tip and closing the loading indicator.
		if (msg.equals("DataSynchronizerUploadFail") && id.equals(downKey)) {
			Factoray.getInstance().getMsgObject()
					.sendMessage(BzMsgKeyDefine1.SYNC_TX_TOTAL_ORDER_FAIL_MSG, downKey, "", "");
			ret = true;
		}
		return ret;
	}

}
