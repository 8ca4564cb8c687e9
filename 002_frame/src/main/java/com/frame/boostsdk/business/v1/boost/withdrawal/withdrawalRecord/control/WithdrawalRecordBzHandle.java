/*
 * Drives the withdrawal record page. OPEN_TX_RECORD_MSG opens the page, shows the loading
 * indicator and requests SYNC_TX_TOTAL_ORDER_MSG, which SyncTxTotalOrder answers with SUC or FAIL.
 * On success the list is emptied, day index 0 is selected and WithdrawalRecordTool starts showing
 * records. On failure the list is hidden and an error tip appears, and confirming that tip repeats
 * the sync. The back button stops the tool and then closes the page, and clicking a list item
 * stores the record before the detail page is requested.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.withdrawalRecord.control;

import com.frame.boostsdk.business.controller.base.frame.ComponentBase;
import com.frame.boostsdk.business.v1.boost.define.BzDefine1;
import com.frame.boostsdk.business.v1.boost.msgKey.BzMsgKeyDefine1;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdrawalRecord.modul.WithdrawalRecordData;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdrawalRecord.modul.WithdrawalRecordDataManage;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdrawalRecord.tool.WithdrawalRecordTool;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdrawalRecord.view.WithdrawalRecordView;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;
import com.frame.boostsdk.ui.iteration.UIKeyDefine;
import com.frame.boostsdk.ui.iteration.bussiness.UIManager;
import com.frame.boostsdk.ui.iteration.control.util.ItemData;

public class WithdrawalRecordBzHandle extends ComponentBase {

	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		// The handlers are tried in this order, and a handler returning true hides the message
		// from the later ones. pageOpenDeal and seeDetailButtonClickMsgDeal always return false,
		// so they never stop the chain.
		boolean cancel = false;

		cancel = openTxRecordMsgDeal(id,msg,parameter);
		if (!cancel) {
			cancel = pageOpenDeal(id,msg,parameter);
			if (!cancel) {
				cancel = seeDetailButtonClickMsgDeal(id, msg, parameter);
				if (!cancel) {
					cancel = backButtonClickMsgDeal(id, msg, parameter);
					if (!cancel) {
						cancel = sycTxTotalSucDeal(id, msg, parameter);
						if (!cancel) {
							cancel = sycTxTotalFailDeal(id, msg, parameter);
							if (!cancel) {
								cancel = sycTxAllSucDeal(id, msg, parameter);
								if (!cancel) {
									cancel = sycTxAllFailDeal(id, msg, parameter);
									if (!cancel) {
										cancel = loadFailDeal(id, msg, parameter);
									}
								}
							}
						}
					}
				}
			}
		}

		return cancel;
	}

	public boolean openTxRecordMsgDeal(String id,String msg,Object parameter) {
		boolean ret = false;
		if (msg.equals("OPEN_TX_RECORD_MSG")) {
			// The page is opened first, then loading is shown, then the sync is requested. Loading
			// is closed by sycTxTotalSucDeal, by sycTxTotalFailDeal or by SyncTxTotalOrder on an
			// error code.
			UIManager pUIManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
			// 打开提现记录页
			pUIManager.openPage("提现记录页");
			
			showLoadding();
			
			Factoray.getInstance().getMsgObject()
					.sendMessage(BzMsgKeyDefine1.SYNC_TX_TOTAL_ORDER_MSG, "", "", "");

			ret = true;
		}
		return ret;
	}

	public boolean pageOpenDeal(String id,String msg,Object parameter) {
		boolean ret = false;
		if (msg.equals("PAGE_OPEN")
				&& id.equals(WithdrawalRecordView.TX_RECORD_PAGE_CODE)) {
			
		   
		}
		return ret;
	}

	public boolean seeDetailButtonClickMsgDeal(String id,String msg,Object parameter) {
		boolean ret = false;
		// The parameter must be the clicked ItemData, whose data is a WithdrawalRecordData.
		if (msg.equals("LIST_CLICK_ITEM")
				&& id.equals(WithdrawalRecordView.TX_RECORD_BACK_LIST_CODE)) {
			SystemTool.LogWarn("提现记录iten点击了");

			WithdrawalRecordDataManage withdrawalRecordDataManage = (WithdrawalRecordDataManage) Factoray.getInstance().getModel(BzDefine1.WithdrawalRecordDataManage);

			ItemData pData = (ItemData) parameter;
			WithdrawalRecordData withdrawalRecordData =  (WithdrawalRecordData)pData.getData();
			SystemTool.LogWarn("提现记录iten点击了"+withdrawalRecordData.getObjKey());
			// The record is stored as current before OPEN_RECORD_DETAIL_PAGE is sent, so it is
			// already set when that message is handled. ret stays false, so later handlers still
			// see this click.
			withdrawalRecordDataManage.setCurRecord(withdrawalRecordData);
			
			Factoray.getInstance().getMsgObject()
					.sendMessage("OPEN_RECORD_DETAIL_PAGE", "", "", "");
		}
		return ret;
	}

	public boolean backButtonClickMsgDeal(String id,String msg,Object parameter) {
		boolean ret = false;
		if (msg.equals("MSG_CLICK")
				&& id.equals(WithdrawalRecordView.TX_RECORD_BACK_BUTTON_CODE)) {
			SystemTool.LogWarn("返回提现页");
			WithdrawalRecordTool recordTool = (WithdrawalRecordTool) Factoray
					.getInstance().getTool(BzDefine1.WithdrawalRecordTool);
			
			// The record tool is stopped before the page closes, so it is no longer running once
			// the page is gone.
			recordTool.stopShowRecord();
			
			WithdrawalRecordView recordView = (WithdrawalRecordView) Factoray.getInstance()
			.getViewObj(BzDefine1.WithdrawalRecordView);
			recordView.closePage();
			
			ret = true;
		}
		return ret;
	}
	
	protected boolean sycTxTotalSucDeal(String id,String msg,Object parameter) {
		boolean ret = false;
		if (msg.equals(BzMsgKeyDefine1.SYNC_TX_TOTAL_ORDER_SUC_MSG)) {
			closeLoadding();
			
			WithdrawalRecordView recordView = (WithdrawalRecordView) Factoray.getInstance()
					.getViewObj(BzDefine1.WithdrawalRecordView);
			
			
			WithdrawalRecordDataManage  withdrawalRecordDataManage  =  (WithdrawalRecordDataManage) Factoray.getInstance()
					.getModel(BzDefine1.WithdrawalRecordDataManage);
			
			int size =  withdrawalRecordDataManage.getSize();
			
			SystemTool.LogWarn("记录条数"+size);
			
			// With zero records the list is hidden, but the steps below still run.
			if(size == 0){
				recordView.hidelist();
			}
			
			// The list is always emptied before the tool starts, so rows from an earlier opening
			// do not remain.
			recordView.removeAlllist();
			
			withdrawalRecordDataManage.getDayObj(0);
			// Resets the current day index to 0 before display starts.
			withdrawalRecordDataManage.setCurDayIndex(0);
			
			
			WithdrawalRecordTool recordTool = (WithdrawalRecordTool) Factoray
					.getInstance().getTool(BzDefine1.WithdrawalRecordTool);
			
			recordTool.startShowRecord();
			
			
			ret = true;
		}
		return ret;
	}
	
	public boolean loadFailDeal(String id,String msg,Object parameter) {
		boolean ret = false;
		// 错误提示确认后重新同步提现记录
		if (msg.equals("提现记录获取_commmon_error_确定消息")) {
			
			Factoray.getInstance().getMsgObject()
			.sendMessage(BzMsgKeyDefine1.SYNC_TX_TOTAL_ORDER_MSG, "", "", "");

			ret = true;
		}
		return ret;
	}

	protected boolean sycTxTotalFailDeal(String id,String msg,Object parameter) {
		boolean ret = false;
		if (msg.equals(BzMsgKeyDefine1.SYNC_TX_TOTAL_ORDER_FAIL_MSG)) {
			
			WithdrawalRecordView recordView = (WithdrawalRecordView) Factoray.getInstance()
					.getViewObj(BzDefine1.WithdrawalRecordView);
			
			// Hides the list, shows the tip and then closes loading, so a failed load leaves no
			// stale rows and no spinner.
			recordView.hidelist();
			
			showErrTips("提现记录获取",
					"网络异常，请重试");
			
			closeLoadding();
			
			ret = true;
		}
		return ret;
	}
	
	protected boolean sycTxAllSucDeal(String id,String msg,Object parameter) {
		boolean ret = false;
		// Only consumes the message, so no later handler sees it.
		if (msg.equals(BzMsgKeyDefine1.SYNC_USER_ALL_ORDER_SUC_MSG)) {
			
			ret = true;
		}
		return ret;
	}
	
	protected boolean sycTxAllFailDeal(String id,String msg,Object parameter) {
		boolean ret = false;
		// Only consumes the message, so no later handler sees it.
		if (msg.equals(BzMsgKeyDefine1.SYNC_USER_ALL_ORDER_FAIL_MSG)) {
			
			ret = true;
		}
		return ret;
	}
}
