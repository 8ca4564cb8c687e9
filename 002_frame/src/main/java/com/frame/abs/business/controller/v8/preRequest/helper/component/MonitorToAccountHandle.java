/*
 * Watches for a reward to arrive by polling the server, and reports the reward through a message
 * once it is positive. initData clears the reward gold and tips on the per-user AwardGetInfo
 * model. While no request is outstanding, timeToolHandle sends a sync request only when the user's
 * balance is below the smallest withdrawal amount, and sets isNetWork. networkSucHandle reads the
 * synced reward back from the same model and sends the finish message. isCustomStop reports true
 * once that stored reward parses to a value above zero.
 */
package com.frame.abs.business.controller.v8.preRequest.helper.component;

import com.frame.abs.business.model.ServerInfo;
import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.business.model.personInfo.UserGoldSummary;
import com.frame.abs.business.model.v5.AwardGetInfo;
import com.frame.abs.business.model.v9.withdraw.WithdrawListManage;
import com.frame.abs.business.model.v9.withdraw.WithdrawTask;
import com.frame.abs.business.tool.BzSystemTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;

public class MonitorToAccountHandle extends CustomApplicationMonitorBase {

	public MonitorToAccountHandle(String receiveObjKey, int allNum, int muchGetNum, int delayTime) {
		super(receiveObjKey, allNum, muchGetNum, delayTime);
	}

	/**
	 * 数据初始化
	 */
	@Override
	protected void initData() {
		super.initData();
		// Clearing the reward and tips makes isCustomStop and networkSucHandle ignore any value
		// left from an earlier run until a new sync writes one.
		PersonInfoRecord personInfoObj = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
		String userId = personInfoObj.getUserId();
		AwardGetInfo awardGetInfo = (AwardGetInfo) Factoray.getInstance().getModel(userId+"_AwardGetInfo");
		awardGetInfo.setRewardGold("");
		awardGetInfo.setMonitorTips("");
	}

	/**
	 * 是否自定停止
	 * @return
	 */
	@Override
	public boolean isCustomStop() {
		PersonInfoRecord personInfoObj = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
		String userId = personInfoObj.getUserId();
		AwardGetInfo awardGetInfo = (AwardGetInfo) Factoray.getInstance().getModel(userId+"_AwardGetInfo");
		// An empty reward means nothing has been synced yet, so monitoring keeps going; otherwise
		// the value must parse as a long, or parseLong throws.
		if(SystemTool.isEmpty(awardGetInfo.getRewardGold())) {
			return false;
		}
		return Long.parseLong(awardGetInfo.getRewardGold()) > 0;
	}
	

	/**
	 * 定时时候处理
	 * 
	 */
	@Override
	public boolean isTimeToolHandle() {
		// Timed handling only runs while no sync request is in flight, because timeToolHandle sets
		// isNetWork after sending one.
		return !isNetWork;
	}

	/**
	 * 定时任务处理
	 */
	@Override
	public void timeToolHandle() {
		// The request is skipped when the balance already reaches the minimum withdrawal amount;
		// for example a minimum of 0.3 and a balance of 0.5 gives 0.3-0.5 = -0.2 <= 0, so no sync
		// is sent.
		if (!isCanWithdraw()) {
			PersonInfoRecord personInfoObj = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
			String userId = personInfoObj.getUserId();
			ControlMsgParam controlMsgParam = new ControlMsgParam();
			HashMap<String,Object> map = new HashMap<String,Object>();
			map.put("idCard", idCard);
			map.put("userID", userId);
			map.put("isNeedUnlock",false);
			controlMsgParam.setParam(map);
			Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload",
					"HttpApiAwardGetInfoSyncMsg", "", controlMsgParam);
			isNetWork = true;
		}
	}

	@Override
	public void networkSucHandle() {
		PersonInfoRecord personInfoObj = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
		String userId = personInfoObj.getUserId();
		AwardGetInfo awardGetInfo = (AwardGetInfo) Factoray.getInstance().getModel(userId+"_AwardGetInfo");
		// Only an empty or zero reward is skipped here; any other value is forwarded unchanged as
		// strings together with the tips.
		if (SystemTool.isEmpty(awardGetInfo.getRewardGold()) || Long.parseLong(awardGetInfo.getRewardGold()) == 0) {
			return;
		}
		String rewardGold= awardGetInfo.getRewardGold();
		String monitorTips = awardGetInfo.getMonitorTips();
		sendFinishMsg(rewardGold,monitorTips);
	}
	
	/**
	 * 发送监控任务完成消息
	 * @param gold 金币
	 * @param tips 提示
	 */
	protected void sendFinishMsg(String gold,String tips) {
		ControlMsgParam controlMsgParam = new ControlMsgParam();
		HashMap<String, Object> map = new HashMap<String, Object>();
		controlMsgParam.setParam(map);
		map.put("rewardGold", gold);
		map.put("monitorTips", tips);
		Factoray.getInstance().getMsgObject().sendMessage("MonitorApplicationFinishTaskAward",
				"MonitorApplicationId", "", controlMsgParam);
	}

	/**
	 * 是否可以提现
	 * @return
	 */
	private boolean isCanWithdraw() {
		// Both amounts are compared as floats; a non-numeric balance string would make
		// Float.parseFloat throw.
		float miniMoney = getWithdrawMoney();
		float nowMoney = Float.parseFloat(getUserCurAmount());
		return miniMoney-nowMoney<=0;
	}
	

    /**
     * 获取用户当前余额
     * @return 金额
     */
    public static String getUserCurAmount()
    {
        // 用户信息对象
        PersonInfoRecord personInfoObj = (PersonInfoRecord) Factoray.getInstance()
                .getModel("PersonInfoRecord");
        // The gold summary model is looked up per user and per server formatted time, as
        // "<userId>_<formatted time>_UserGoldSummary".
        ServerInfo serverInfoObj = (ServerInfo) Factoray.getInstance()
                .getModel("ServerInfo");
        String nowDate = serverInfoObj.getFormatTime();
        String userGoldSummaryObjKey = "" + personInfoObj.getUserId() + "_" + nowDate
                + "_UserGoldSummary";
        UserGoldSummary userGoldSummary = (UserGoldSummary) Factoray.getInstance()
                .getModel(userGoldSummaryObjKey);
        String amount = userGoldSummary.getUserLastGold();
        // With no recorded gold the balance is reported as "0"; otherwise the gold value is
        // converted to a money string by BzSystemTool.goldCoinsToMoeny.
        if (SystemTool.isEmpty(amount))
        {
        	return "0";
        }
        return BzSystemTool.goldCoinsToMoeny(amount);
    }
    
    /**
	 * 获取最小提现金额
	 * @return
	 */
	public static float getWithdrawMoney() {
		WithdrawListManage withdrawListManage = (WithdrawListManage) Factoray.getInstance()
				.getModel("WithdrawListManage");
		ArrayList<WithdrawTask> withdrawTaskObjList = withdrawListManage.getWithdrawTaskObjList();
		// 100000000 is the starting value for the minimum search, so an empty task list returns it
		// unchanged; for amounts "5", "0.3" and "1" the loop ends at 0.3.
		float miniMoney = 100000000;
		for (int i = 0; i < withdrawTaskObjList.size(); i++) {
			WithdrawTask withdrawTask = withdrawTaskObjList.get(i);
			float nowMoney = Float.parseFloat(withdrawTask.getWithdrawalMoney());
			if (nowMoney<miniMoney) {
				miniMoney = nowMoney;
			}
		}
		return miniMoney;
	}
}
