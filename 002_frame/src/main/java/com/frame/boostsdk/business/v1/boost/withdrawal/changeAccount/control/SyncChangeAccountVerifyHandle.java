/*
 * Starts an upload of the shared PaymentInfoCheckData model's type and screen through a
 * DataSynchronizer, and turns the synchronizer's upload result into success or failure messages.
 * The upload is tagged with downKey, and both result handlers act only when the callback id equals
 * that same key, which ties each response to this request. When the server's errCode is not
 * "10000", its errMsg is stored on the shared model as warnStr before the failure message is sent,
 * so listeners can read the reason from the model.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.changeAccount.control;

import com.frame.boostsdk.business.controller.base.frame.ComponentBase;
import com.frame.boostsdk.business.model.tool.DataSynchronizer;
import com.frame.boostsdk.business.v1.boost.withdrawal.changeAccount.moudul.PaymentInfoCheckData;
import com.frame.boostsdk.frame.base.Factoray;

import java.util.HashMap;
import java.util.Map;

//数据同步器方案处理

public class SyncChangeAccountVerifyHandle extends ComponentBase {
	/**
	 * This value is both the tag passed to startSyn and the id the result callbacks must carry, so
	 * both uses change together.
	 */
	protected static String downKey="SyncChangeAccountVerifyHandle";
	DataSynchronizer dataSynchronizer=new DataSynchronizer();

	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {

		// Only the start message is routed here; the result is true only when the message matched.
		boolean ret=beganSyncDeal(id, msg, parameter);
		if(! ret){
			ret=false;
		}

		return ret;
	}

	public boolean beganSyncDeal(String id, String msg, Object parameter){
		boolean result = false;
		if (msg.equals("SYNC_CHANGE_ACCOUNT_VEROFY_MSG")) {
			result = true;

			HashMap<String,String> parameters = new HashMap<String,String>();
			// The model is fetched by objKey from Factoray, so the same instance other code fills
			// is read here; it must already be registered.
			PaymentInfoCheckData paymentInfoCheckData = (PaymentInfoCheckData) Factoray.getInstance().getModel(PaymentInfoCheckData.objKey);
			parameters.put("type", paymentInfoCheckData.getType());
			parameters.put("screen", paymentInfoCheckData.getScreen());
			dataSynchronizer.startSyn(PaymentInfoCheckData.objKey, "upload", downKey, parameters);
		}
		return result;
	}

	public boolean syncSucDeal(String id, String msg, Object parameter){
		boolean result = false;
		if (msg.equals("DataSynchronizerUpload")) {
			if(id.equals(downKey)){
				result = true;

				Map<String,String> map =(Map<String, String>) parameter;

				// "10000" is the only code treated as success; any other code sends the failure
				// message with the server's text stored first.
				if(map.get("errCode").equals("10000")){
					Factoray.getInstance().getMsgObject().sendMessage("SYNC_CHANGE_ACCOUNT_VEROFY_SUC_MSG", downKey, "", "");
				}else{
					PaymentInfoCheckData paymentInfoCheckData = (PaymentInfoCheckData) Factoray.getInstance().getModel(PaymentInfoCheckData.objKey);
					paymentInfoCheckData.setWarnStr(map.get("errMsg"));
					Factoray.getInstance().getMsgObject().sendMessage("SYNC_CHANGE_ACCOUNT_VEROFY_FAIL_MSG", downKey, "", "");
				}
			}
		}
		return result;
	}

	public boolean syncFailDeal(String id, String msg, Object parameter){
		boolean result = false;
		if (msg.equals("DataSynchronizerUploadFail")) {
			if(id.equals(downKey)){
				result = true;

				// A transport failure leaves warnStr untouched, so the model keeps its default
				// text or the errMsg from an earlier failure.
				Factoray.getInstance().getMsgObject().sendMessage("SYNC_CHANGE_ACCOUNT_VEROFY_FAIL_MSG", downKey, "", "");
			}
		}
		return result;
	}

}
