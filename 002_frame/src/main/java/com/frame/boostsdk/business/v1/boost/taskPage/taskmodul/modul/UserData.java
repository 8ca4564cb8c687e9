/*
 * Holds the user and sign-in state behind the withdrawal page. The constructor targets
 * SignInUserController/GetUserInfo at the SoftInfo base URL. jsonToObject reads a full response
 * whose payload sits under "returnData", while jsonToObj reads an already flat object. Both copy
 * the same keys using the current field value as the fallback, so keys absent from the JSON leave
 * earlier values in place. Several getters fill an empty field on first read from SoftInfo or
 * BoostSDKInterface and keep that value.
 */
package com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul;

import com.frame.boostsdk.BoostSDKInterface;
import com.frame.boostsdk.business.model.BusinessModelBase;
import com.frame.boostsdk.business.model.localFileModel.SoftInfo;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.FrameKeyDefine;
import com.frame.boostsdk.frame.iteration.tools.JsonTool;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

/**
 * 用户提现页面用户数据
 */
public class UserData extends BusinessModelBase {

	// 前端显示惩罚原因
	protected String warnDiscripe = "连续签到可提现";
	protected String warnDiscripeReward = "0"; // 惩罚奖励数

	// 用户唯一标识
	protected String userId;
	
	protected String siginObjectKey; // 这次签到后的对象key
	protected String date; // 签到时间
	protected String objectKey; // 第一次登录对象
	
	protected String softId; // 软件ID

	/**
	 * Only null triggers the SoftInfo lookup, so an empty string passed to setSoftId is returned
	 * as is and never replaced.
	 */
	public String getSoftId(){
		if(softId == null){
			SoftInfo softInfo = (SoftInfo)Factoray.getInstance().getTool("SoftInfo");
			softId = softInfo.getSoftId();
		}
		return softId;
	}

	public void setSoftId(String softId) {
		this.softId = softId;
	}
	
	// 签到名字
	protected String userRealName = "";
	// 身份证号
	protected String idCard = "";
	// 微信号
	protected String wxId = "";
	// 支付宝号
	protected String zfbId = "";
	// 用户名
	protected String userName = "";
	
	/**
	 * Neither parse method assigns this field; it changes only through setCurVedioCount.
	 */
	protected String curVedioCount = "0"; // 累计提现金额

	
	/**
	 * Kept as the raw string from the response; nothing here turns it into a number or boolean.
	 */
	protected String todayIsSignIn = "0";
	
	
	// 连续签到天数
	protected String contineDays = "0";
	
	// 当天观看视频数
	protected String curSeeVedioCount = "0";

	// 登陆生成token
	protected String loginToken = "";
	
	// 提示
	protected String warnStr;

	
	/**
	 * The URL is read once here; getRequestUrl reads it again if it is still null or empty.
	 */
	public UserData() {
		uploadServerRequestObjKey = "SignInUserController";
		uploadServerRequestMsgKey = "GetUserInfo";
		SoftInfo softInfo = (SoftInfo)Factoray.getInstance().getTool("SoftInfo");
		requestUrl = softInfo.getRequestDoMainSDK();
	}

	/**
	 * The response is parsed, its returnData value is read as a string and parsed a second time,
	 * so a reply like {"returnData":"{\"contineDays\":\"3\"}"} sets contineDays to "3" and leaves
	 * every other field unchanged.
	 */
	@Override
	public void jsonToObject(String json) {
		
		SystemTool.LogWarn("每天签到数据："+json);
		
		JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		
		JSONObject jasonobj = jsonTool.jsonToObject(json);
		
		String objData = jsonTool.getString(jasonobj, "returnData");
		// 转换为jsonobject
		JSONObject jsonObj = jsonTool.jsonToObject(objData);

		
		// Each optString uses the field's current value as the fallback, so a missing key never
		// clears data loaded earlier.
		siginObjectKey = jsonObj.optString("siginObjectKey", siginObjectKey); // 这次签到后的对象key
		date = jsonObj.optString("date", date); // 签到时间
		objectKey = jsonObj.optString("objectKey", objectKey); // 第一次登录对象
		
		
		// 签到名字
		userRealName = jsonObj.optString("userRealName", userRealName);
		// 身份证号
		idCard = jsonObj.optString("idCard", idCard);
		// 用户名
		userName = jsonObj.optString("userName", userName);
		// 连续签到天数
		contineDays = jsonObj.optString("contineDays", contineDays);
		// 当天累计观看视频数
		curSeeVedioCount = jsonObj.optString("curSeeVedioCount", curSeeVedioCount);
	
		todayIsSignIn = jsonObj.optString("todayIsSignIn", todayIsSignIn);
		
		warnDiscripe = jsonObj.optString("warnDiscripe", warnDiscripe);
		warnDiscripeReward = jsonObj.optString("warnDiscripeReward", warnDiscripeReward);

		
	}

	/**
	 * Same key-to-field mapping as jsonToObject but without the returnData unwrap, so a key
	 * renamed in one method must be renamed in the other too.
	 */
	public void jsonToObj(String json) {
		// 转换为jsonobject
		JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		JSONObject jsonObj = jsonTool.jsonToObject(json);
		
		siginObjectKey = jsonObj.optString("siginObjectKey", siginObjectKey); // 这次签到后的对象key
		date = jsonObj.optString("date", date); // 签到时间
		objectKey = jsonObj.optString("objectKey", objectKey); // 第一次登录对象
		
		
		
		// 签到名字
		userRealName = jsonObj.optString("userRealName", userRealName);
		// 身份证号
		idCard = jsonObj.optString("idCard", idCard);
		// 用户名
		userName = jsonObj.optString("userName", userName);
		// 连续签到天数
		contineDays = jsonObj.optString("contineDays", contineDays);
		// 当天累计观看视频数
		curSeeVedioCount = jsonObj.optString("curSeeVedioCount", curSeeVedioCount);
		

		todayIsSignIn = jsonObj.optString("todayIsSignIn", todayIsSignIn);
		
			warnDiscripe = jsonObj.optString("warnDiscripe", warnDiscripe);
			warnDiscripeReward = jsonObj.optString("warnDiscripeReward", warnDiscripeReward);
		
		
	}
	
	@Override
	public String getRequestUrl(){
		// A null or empty URL both trigger a fresh read from SoftInfo, and the result is cached in
		// the field.
		if(requestUrl == null || requestUrl.equals("")){
			SoftInfo softInfo = (SoftInfo)Factoray.getInstance().getTool("SoftInfo");
			requestUrl = softInfo.getRequestDoMainSDK();
		}
		return requestUrl;
	}
	public String getLoginToken() {
		return loginToken;
	}

	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
	}

	public String getWarnStr() {
		return warnStr;
	}

	public void setWarnStr(String warnStr) {
		this.warnStr = warnStr;
	}
	public String getWarnDiscripeReward() {
		return warnDiscripeReward;
	}

	public void setWarnDiscripeReward(String warnDiscripeReward) {
		this.warnDiscripeReward = warnDiscripeReward;
	}

	public String getSiginObjectKey() {
		return siginObjectKey;
	}

	public void setSiginObjectKey(String siginObjectKey) {
		this.siginObjectKey = siginObjectKey;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getObjectKey() {
		return objectKey;
	}

	public void setObjectKey(String objectKey) {
		this.objectKey = objectKey;
	}

	public String getCurVedioCount() {
		return curVedioCount;
	}

	public void setCurVedioCount(String curVedioCount) {
		this.curVedioCount = curVedioCount;
	}

	public String getUserRealName() {
		// When SystemTool.isEmpty reports the field empty, the SDK's real name is fetched and
		// stored, so later reads skip the lookup.
		if(SystemTool.isEmpty(userRealName)){
			userRealName = BoostSDKInterface.getInstance().getRealName();
		}
		return userRealName;
	}

	public void setUserRealName(String userRealName) {
		this.userRealName = userRealName;
	}

	public String getIdCard() {
		if(SystemTool.isEmpty(idCard)){
			idCard = BoostSDKInterface.getInstance().getIdCard();
		}
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getWxId() {
		
		// Neither parse method fills wxId, so it is set either through setWxId or by this SDK
		// fallback.
		if(SystemTool.isEmpty(wxId)){
			wxId = BoostSDKInterface.getInstance().getWeixin();
		}
		
		return wxId;
	}

	public void setWxId(String wxId) {
		this.wxId = wxId;
	}

	public String getZfbId() {
		
		// Like wxId, zfbId comes only from the setter or this SDK fallback.
		if(SystemTool.isEmpty(zfbId)){
			zfbId = BoostSDKInterface.getInstance().getZfb();
		}
		
		return zfbId;
	}

	public void setZfbId(String zfbId) {
		this.zfbId = zfbId;
	}

	public String getUserName() {

		// Falls back to the same getRealName call as getUserRealName, so both fields can hold the
		// same value when the server sends no userName.
		if(SystemTool.isEmpty(userName)){
			userName = BoostSDKInterface.getInstance().getRealName();
		}
		
		return userName;
	}

	public String getWarnDiscripe() {
		return warnDiscripe;
	}

	public void setWarnDiscripe(String warnDiscripe) {
		this.warnDiscripe = warnDiscripe;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getTodayIsSignIn() {
		return todayIsSignIn;
	}

	public String getContineDays() {
		return contineDays;
	}

	public void setContineDays(String contineDays) {
		this.contineDays = contineDays;
	}

	public String getCurSeeVedioCount() {
		return curSeeVedioCount;
	}

	public void setCurSeeVedioCount(String curSeeVedioCount) {
		this.curSeeVedioCount = curSeeVedioCount;
	}

	public void setTodayIsSignIn(String todayisSignIn) {
		this.todayIsSignIn = todayisSignIn;
	}

}
