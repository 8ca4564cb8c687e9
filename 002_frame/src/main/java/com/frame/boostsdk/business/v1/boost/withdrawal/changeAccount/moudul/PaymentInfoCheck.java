/*
 * Holds one account row of a payment-info check, filled from one JSON object by jsonToObj and read
 * through its getters. Each text field takes whatever JsonTool returns for the key of the same
 * name. A null JSONObject leaves every field at its current value.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.changeAccount.moudul;

import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.FrameKeyDefine;
import com.frame.boostsdk.frame.iteration.tools.JsonTool;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class PaymentInfoCheck {
	protected  String accountInfoType="";  // 账号信息类型
	protected  String accountInfo="";  // 账号信息
	/**
	 * Set by jsonToObj, and true only when the JSON value is the exact string "true".
	 */
	protected boolean isPass=false;  // 是否通过 true为通过
	protected String errorInfoDesc=""; // 错误说明
	protected String toChangeBtnDesc=""; // 去修改按钮文案
	protected String stateUrl="";
	protected String accountIconUrl="";
	
	/**
	 * Called once per array element by PaymentInfoCheckData.jsonToObject; the JsonTool comes from
	 * Factoray under FrameKeyDefine.JsonUtil.
	 */
	public void  jsonToObj(JSONObject jsonObject){
		if(jsonObject!=null){
			JsonTool jsonTool=(JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
			accountInfoType=jsonTool.getString(jsonObject, "accountInfoType");
			accountInfo=jsonTool.getString(jsonObject, "accountInfo");
			
			String isPassString=jsonTool.getString(jsonObject, "isPass");
			// Exact comparison: "true" gives true, while "True", "1", an empty value or a missing
			// key all give false.
			if(!SystemTool.isEmpty(isPassString) && isPassString.equals("true")){
				isPass=true;
			}else{
				isPass=false;
			}
			
			errorInfoDesc=jsonTool.getString(jsonObject, "errorInfoDesc");
			toChangeBtnDesc=jsonTool.getString(jsonObject, "toChangeBtnDesc");
			// stateUrl and accountIconUrl feed the status and account images of the row template.
			stateUrl=jsonTool.getString(jsonObject, "stateUrl");
			accountIconUrl=jsonTool.getString(jsonObject, "accountIconUrl");
		}
		
	}
	
	
	
	
	
	public String getAccountInfoType() { return accountInfoType; }
	public void setAccountInfoType(String accountInfoType) { this.accountInfoType = accountInfoType; }
	
	
	
	public String getAccountInfo() { return accountInfo; }
	public void setAccountInfo(String accountInfo) { this.accountInfo = accountInfo; }
	
	
	
	public boolean isPass() { return isPass; }
	public void setPass(boolean pass) { isPass = pass; }
	
	
	
	public String getErrorInfoDesc() { return errorInfoDesc; }
	public void setErrorInfoDesc(String errorInfoDesc) { this.errorInfoDesc = errorInfoDesc; }
	
	
	
	public String getToChangeBtnDesc() { return toChangeBtnDesc; }
	public void setToChangeBtnDesc(String toChangeBtnDesc) { this.toChangeBtnDesc = toChangeBtnDesc; }
	
	
	
	public String getStateUrl() { return stateUrl; }
	public void setStateUrl(String stateUrl) { this.stateUrl = stateUrl; }
	
	
	
	public String getAccountIconUrl() { return accountIconUrl; }
	public void setAccountIconUrl(String accountIconUrl) { this.accountIconUrl = accountIconUrl; }
	
	
}
