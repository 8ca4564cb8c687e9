/*
 * Coordinates the card-package (withdrawal state) part of the task page sync. When
 * TaskPageSyncStartMsg arrives, the promotion build marks this step complete on the shared
 * TaskPageStateMachine right away. Other builds ask the card module for the current card's
 * attributes. The reply is matched by idCard, which marks the step complete and copies cardType
 * and addMoney into the CardInfo model. When the card type differs from the previous reply, it
 * flags the task, app and game lists on TaskPageUpdateRecord for refresh.
 */
package com.frame.abs.business.controller.v5.taskPage.helper.component;

import com.frame.abs.business.controller.v4.frame.ComponentBase;
import com.frame.abs.business.controller.v5.taskPage.bztool.TaskPageUpdateRecord;
import com.frame.abs.business.controller.v5.taskPage.helper.TaskPageStateMachine;
import com.frame.abs.business.model.localFileModel.AppBaseConfig;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;
import com.belredex.xqll.business.model.general.cardInfo.CardInfo;

import java.util.HashMap;

public class CardSyncHandle extends ComponentBase
{

	/**
	 * Sent as the receive key on the outgoing request and compared against the reply's receive
	 * key, so only replies addressed to this component are consumed.
	 */
	protected String idCard = "V8CardSyncHandle";
	/**
	 * Card type from the previous reply; starting empty means the first reply with any non-empty
	 * type triggers a list refresh.
	 */
	protected String lastRequestCard = "";
	protected TaskPageStateMachine taskPageStateMachine = (TaskPageStateMachine) Factoray.getInstance().getTool("TaskPageStateMachine");
	protected AppBaseConfig appBaseConfig = (AppBaseConfig) Factoray.getInstance().getModel("AppBaseConfig");

	@Override
	public boolean receiveMsg(String id, String msg, Object parameter)
	{
		// Handlers are tried in order and the first one that returns true stops the chain;
		// isHandle is always false at the first check, so startSyncHandle always runs.
		boolean isHandle = false;
		if (!isHandle)
		{
			isHandle = startSyncHandle(id, msg, parameter);
		}
		if (!isHandle)
		{
			isHandle = cardNetWordCompleteMsgHandle(id, msg, parameter);
		}
		return isHandle;
	}

	/**
	 * 开始同步数据处理(赚钱页的提现状态)
	 * 
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean startSyncHandle(String id, String msg, Object parameter)
	{
		boolean isHandle = false;
		if (msg.equals("TaskPageSyncStartMsg"))
		{
			// The promotion build sends no card request and reports this step finished
			// immediately.
			if (appBaseConfig.isPromotion())
			{ // 推广版直接返回完成
				taskPageStateMachine.setFalgComplete("CardSyncHandle");
				// The completion message goes out only when the state machine reports that every
				// tracked step is done, not just this one.
				if (taskPageStateMachine.getState())
				{
					taskPageStateMachine.sendCompleteMsg();
				}
			}
			else
			{
				sendCardUploadMsg();
			}
			isHandle = true;
		}
		return isHandle;
	}

	/**
	 * 提现的消息回执 参数中包含cardType和addMoney
	 * 
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean cardNetWordCompleteMsgHandle(String id, String msg, Object parameter)
	{
		boolean isHandle = false;
		// 卡包返回的网络请求(提现状态)完成的消息
		if (id.equals("cardPackId") && msg.equals("sendsCurrentlyUseCardAttributeMessage"))
		{
			// 以消息的思想实现网络请求
			ControlMsgParam controlMsgParam = (ControlMsgParam) parameter;
			if (controlMsgParam.getReciveObjKey().equals(idCard))
			{
				// 设置完成标识
				taskPageStateMachine.setFalgComplete("CardSyncHandle");
				// Completion is reported before CardInfo is filled below, so anything reacting to
				// the completion message within this call still sees the previous card values.
				if (taskPageStateMachine.getState())
				{
					taskPageStateMachine.sendCompleteMsg();
				}
				// 回调数据填充
				CardInfo cardInfo = (CardInfo) (Object) com.belredex.xqll.frame.base.Factoray.getInstance().getModel("CardInfo");
				// 获取到网络请求返回的指令数据
				HashMap<String,Object> map = (HashMap<String,Object>) controlMsgParam.getParam();
				// 卡类型与加钱金额
				String cardType = (String) map.get("cardType");
				String addMoney = (String) map.get("addMoney");
				// 设置提现状态
				switch (cardType) {
					// Maps the reply string to a numeric type: advance is 1, withdrawal is 2,
					// premiumCard is 3, and any other value is 0.
					case "advance":
						cardInfo.setCardType(1);
						break;
					case "withdrawal":
						cardInfo.setCardType(2);
						break;
					case "premiumCard":
						cardInfo.setCardType(3);
						break;
					default:
						cardInfo.setCardType(0);
						break;
				}
				
				try {
					// A value such as "1.5" becomes 1.5f; a missing or non-numeric addMoney throws
					// and is stored as 0.
					cardInfo.setAddMoney(Float.parseFloat(addMoney));
				} catch (Exception e) {
					cardInfo.setAddMoney(0f);
				}

				//如果提现的卡包状态发生了改变 则要抹去次数问题了
				if(!lastRequestCard.equals(cardType)){
					// For example, replies "withdrawal" then "withdrawal" refresh only on the
					// first one, and a later "advance" refreshes again.
					updateAllList();
				}
				lastRequestCard = cardType;
				isHandle = true;
			}
		}
		return isHandle;
	}


	/**
     * 赚钱页的提现的数据传递
     */
    protected void sendCardUploadMsg() {
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        controlMsgParam.setReciveObjKey(idCard);
        //这里发送了消息
        Factoray.getInstance().getMsgObject().sendMessage("receivingStartsGetCurrentCardPropertiesMessage", "cardBagReminderPopId", "", controlMsgParam);
    }

    /**
     * Sets the three update flags on the shared TaskPageUpdateRecord model, which the list views
     * are expected to read.
     */
    protected void updateAllList(){
		TaskPageUpdateRecord taskPageUpdateRecord = (TaskPageUpdateRecord) Factoray.getInstance().getModel("TaskPageUpdateRecord");
			//更新任务列表
			taskPageUpdateRecord.setAuditListUpdate(true);
			//更新应用列表
			taskPageUpdateRecord.setAppListUpdate(true);
			//更新游戏列表
			taskPageUpdateRecord.setGameListUpdate(true);
	}

}
