/*
 * Model behind the account-check popup, shared through Factoray under objKey. The constructor
 * fixes the request keys and URL. jsonToObject parses the server reply's
 * returnData.paymentInfoCheckData into popup fields and a list of PaymentInfoCheck rows. The type
 * and screen fields are what the sync handler uploads, and warnStr holds the message to show after
 * a failed check.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.changeAccount.moudul;

import com.frame.boostsdk.business.model.BusinessModelBase;
import com.frame.boostsdk.business.model.localFileModel.SoftInfo;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.FrameKeyDefine;
import com.frame.boostsdk.frame.iteration.tools.JsonTool;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaymentInfoCheckData extends BusinessModelBase {
	/**
	 * Lookup key for the shared instance; the sync handler passes it to both getModel and
	 * startSyn.
	 */
	public static final String objKey = "PaymentInfoCheckDataChack";
	
	protected String popIcon="";
	protected String popTitle="";
	protected String bottomBtnDesc="";
	protected boolean isPass=false;
	protected String type="";
	protected String screen="";
	/**
	 * Default warning kept until the sync handler stores a server errMsg; initData never resets
	 * it, so a stored message remains for later failures.
	 */
	protected String warnStr="网络异常，请重试";
	
	protected ArrayList<PaymentInfoCheck> paymentInfoCheckObjList=new ArrayList<PaymentInfoCheck>();

	protected String noPassNoticeText="";
	
	
	public String getWarnStr() { return warnStr; }
	public void setWarnStr(String warnStr) { this.warnStr = warnStr; }
	
	
	
	public String getScreen() { return screen; }
	public void setScreen(String screen) { this.screen = screen; }
	
	
	
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	
	
	
	/**
	 * Fetch and upload use the same object and message keys; requestUrl is read once from the
	 * SoftInfo tool at construction.
	 */
	public PaymentInfoCheckData() {
		serverRequestMsgKey="signInPayMsgConditionVerify";
		serverRequestObjKey="CashWithdrawalManage";
		uploadServerRequestObjKey="CashWithdrawalManage";
		uploadServerRequestMsgKey="signInPayMsgConditionVerify";
		
		SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
		requestUrl = softInfo.getRequestDoMainLogin();
		
	}

	@Override
	public void jsonToObject(String json) {
		
		// Clears the previous reply first so the row list does not grow across replies;
		// bottomBtnDesc, type, screen and warnStr are not reset here.
		initData();
		
		JsonTool jsonTool=(JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		
		JSONObject jsonObject=jsonTool.jsonToObject(json);
		String returnData=jsonTool.getString(jsonObject, "returnData");
		
		// returnData arrives as a JSON string inside the reply and is parsed a second time; when
		// it does not parse, the fields stay at their reset values.
		JSONObject returnDataObject=jsonTool.jsonToObject(returnData);
		
		if(returnDataObject!=null){
			JSONObject checkDataObject=jsonTool.getObj(returnDataObject, "paymentInfoCheckData");
			
			popIcon=jsonTool.getString(checkDataObject, "popIcon");
			popTitle=jsonTool.getString(checkDataObject, "popTitle");
			// The button text is taken from the server only while still empty, and initData does
			// not clear it, so the first non-empty value stays for the life of the model.
			if(SystemTool.isEmpty(bottomBtnDesc)){
				bottomBtnDesc=jsonTool.getString(checkDataObject, "bottomBtnDesc");
			}
			
			noPassNoticeText=jsonTool.getString(checkDataObject, "noPassNoticeText");
			
			String isPassString=jsonTool.getString(checkDataObject, "isPass");
			// Same rule as the rows: only the exact string "true" passes.
			if(!SystemTool.isEmpty(isPassString) && isPassString.equals("true")){
				isPass=true;
			}else{
				isPass=false;
			}

			JSONArray paymentInfoCheckObjListObj=jsonTool.getArray(checkDataObject, "paymentInfoCheckObjList");
			// Each element becomes a new PaymentInfoCheck appended in array order, so three
			// elements give three rows at indexes 0 to 2.
			if(paymentInfoCheckObjListObj!=null){
				for (int i = 0; i < paymentInfoCheckObjListObj.length(); i++) {
					
					JSONObject itemObject=jsonTool.getObj(paymentInfoCheckObjListObj, i);
					PaymentInfoCheck paymentInfoCheck=new PaymentInfoCheck();
					paymentInfoCheck.jsonToObj(itemObject);
					
					paymentInfoCheckObjList.add(paymentInfoCheck);
					
				}
			}
			
			
			
		}
		
	}
	
	
	private void initData(){
		popIcon="";
		popTitle="";
		noPassNoticeText="";
		paymentInfoCheckObjList.clear();
		isPass=false;
	}
	
	
	public String getPopIcon() { return popIcon; }
	public void setPopIcon(String popIcon) { this.popIcon = popIcon; }
	
	
	
	public String getPopTitle() { return popTitle; }
	public void setPopTitle(String popTitle) { this.popTitle = popTitle; }
	
	
	
	public String getBottomBtnDesc() { return bottomBtnDesc; }
	public void setBottomBtnDesc(String bottomBtnDesc) { this.bottomBtnDesc = bottomBtnDesc; }
	
	
	
	/**
	 * Returns the live list itself, which the next jsonToObject call clears and refills.
	 */
	public ArrayList<PaymentInfoCheck> getPaymentInfoCheckObjList() { return paymentInfoCheckObjList; }
	public void setPaymentInfoCheckObjList(ArrayList<PaymentInfoCheck> paymentInfoCheckObjList) {
		this.paymentInfoCheckObjList = paymentInfoCheckObjList;
	}
	
	
	
	public boolean isPass() { return isPass; }
	public void setPass(boolean pass) { isPass = pass; }
	
	
	
	public String getNoPassNoticeText() { return noPassNoticeText; }
	public void setNoPassNoticeText(String noPassNoticeText) { this.noPassNoticeText = noPassNoticeText; }
	
	
	
}
