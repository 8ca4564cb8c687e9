/*
 * Watches the current user's award info until a nonzero reward appears, then reports it. The
 * constructor runs initData, which sets the monitor settings of ApplicationMonitorBase and clears
 * the user's AwardGetInfo model. isTimeToolHandle allows a new award sync request only while
 * isNetWork is false, and timeToolHandle sends it and sets the flag. isCustomStop reads the model
 * and, once a reward is present, sends the finish message with the reward and tip text.
 */
package com.frame.abs.business.controller.v4.monitorApplication.helper.component;

import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.business.model.v4.signInData.base.SignIn;
import com.frame.abs.business.model.v5.AwardGetInfo;
import com.frame.abs.business.tool.v4.signInTool.SignInDataManageTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class MonitorTaskCompleteHandle extends ApplicationMonitorBase
{
	/**
	 * Read once in initData; it also keys the award model as uid + "_AwardGetInfo".
	 */
	protected String uid;
	public MonitorTaskCompleteHandle()
	{
		initData();
	}
	@Override
	public void initData()
	{
		pageUICode.clear();
		allNum = 10;
		muchGetNum = 5000;
		delayTime = 5000;
		receiveObjKey = "monitorTaskCompleteHandle";
		idCard = "monitorTaskCompleteHandleIDCard";
		PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
		uid = personInfoRecord.getUserId();
		// Resets the award fields so that a reward left over from an earlier run cannot stop
		// monitoring at once.
		AwardGetInfo awardGetInfo = (AwardGetInfo) Factoray.getInstance().getModel(uid + "_" + "AwardGetInfo");
		awardGetInfo.setIsPass("0");
		awardGetInfo.setLuckyBagGold("");
		awardGetInfo.setRewardGold("");
		awardGetInfo.setMonitorTips("");
	}
	@Override
	public boolean isCustomStop()
	{
		boolean r = false;
		AwardGetInfo awardGetInfo = (AwardGetInfo) Factoray.getInstance().getModel(uid + "_" + "AwardGetInfo");
		// Stops only on a non-empty reward that parses to a nonzero whole number, e.g. "120" sends
		// the finish message while "" or "0" keeps monitoring.
		if(!SystemTool.isEmpty(awardGetInfo.getRewardGold()) && Long.parseLong(awardGetInfo.getRewardGold()) != 0)
		{
			String rewardGold = awardGetInfo.getRewardGold();
			String monitorTips = awardGetInfo.getMonitorTips();
			sendFinishMsg(rewardGold, monitorTips);
			r = true;
		}
		return r;
	}
	@Override
	public boolean isTimeToolHandle()
	{
		// A request is allowed only while none is marked as in flight.
		return isNetWork ? false:true;
	}
	@Override
	public void timeToolHandle()
	{
		ControlMsgParam controlMsgParam = new ControlMsgParam();
		HashMap<String, Object> map = new HashMap<>();
		map.put("idCard", idCard);
		map.put("userID", uid);
		map.put("isNeedUnlock", false);
		controlMsgParam.setParam(map);
		Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiAwardGetInfoSyncMsg", "", controlMsgParam);
		// Marks the request as in flight, so isTimeToolHandle refuses another one until isNetWork
		// is cleared.
		isNetWork = true;
	}
	@Override
	public void networkSucHandle()
	{
		
	}
	protected boolean isNeedUnlock()
	{
		boolean isNeed = false;
		// Unlock is needed only when the current sign-in is not yet unlocked and belongs to today.
		if(!isUnlock())
		{
			SignInDataManageTool signInDataManageTool = (SignInDataManageTool) Factoray.getInstance().getTool("SignInDataManageTool");
			if(signInDataManageTool.checkCurrentSignInObjIsToday())
			{
				isNeed = true;
			}
		}
		
		return isNeed;
	}
	protected boolean isUnlock()
	{
		boolean isUnlock = false;
		SignInDataManageTool signInDataManageTool = (SignInDataManageTool) Factoray.getInstance().getTool("SignInDataManageTool");
		SignIn signIn = signInDataManageTool.getCurrentSignInObj();
		// Counts as unlocked only when an unlock record exists and its completion flag is "1".
		if(signIn.getSignInUnlockRecordObj() != null && signIn.getSignInUnlockRecordObj().getIsComplete().equals("1"))
		{
			isUnlock = true;
		}
		return isUnlock;
	}
	protected void sendFinishMsg(String rewardGold, String monitorTips)
	{
		ControlMsgParam controlMsgParam = new ControlMsgParam();
		HashMap<String, Object> map = new HashMap<>();
		// The map is filled after it is attached, but the parameter holds that same map, so the
		// entries still travel with the message.
		controlMsgParam.setParam(map);
		map.put("rewardGold", rewardGold);
		map.put("monitorTips", monitorTips);
		Factoray.getInstance().getMsgObject().sendMessage("MonitorApplicationFinishTaskAward", "MonitorApplicationId", "", controlMsgParam);
	}
}
