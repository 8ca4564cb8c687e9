/*
 * Drives the lateral guide popup through a chain of messages. An open request stores the requested
 * state, shows loading and asks the SDK to sync the guide's top task. A successful sync asks for
 * the current card's properties, and the card reply is written into the CardInfo model. That reply
 * is then re-sent as a show-all-type message, which opens the guide page, sets its tip text and
 * registers the close control object with the same state. A failed sync shows a tip whose retry
 * button resends the sync; showType carries the state from the open request to the show-all-type
 * message, so the open request must come first.
 */
package com.frame.abs.business.controller.v4.lateralbooting.helper.component;

import com.frame.abs.business.controller.v4.frame.ComponentBase;
import com.frame.abs.business.controller.v5.belredex.bztool.BelreDexTool;
import com.frame.abs.business.controller.v5.taskPage.bztool.TaskPageOpenTool;
import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.tool.v10.challengeGame.transverseGuide.TransverseGuideTool;
import com.frame.abs.business.view.PageTool;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.business.view.v4.taskguidepage.TaskGuidePageManage;
import com.frame.abs.business.view.v4.taskguidepage.TaskGuideShowContentHandle;
import com.frame.abs.frame.base.BussinessObjectBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.baiduStatistics.BaiduStatisticsTool;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;
import com.belredex.xqll.business.model.general.cardInfo.CardInfo;

import java.util.HashMap;

public class PageHandle extends ComponentBase
{
	/**
	 * State taken from the open request and echoed in the show-all-type message; it stays null
	 * until a GuideV4MsgPageOpen addressed to taskGuide arrives.
	 */
	protected String showType;
	/**
	 * Used both as the receiver key for card replies and as the user id of the sync request, so
	 * replies addressed to this component can be recognised by it.
	 */
	protected String idCard = "HxydPageHandle";
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter)
	{
		// The later handlers run only when the open handler did not claim the message, and their
		// own results are not combined, so the returned value comes from pageShowMsgHandle alone.
		boolean isHandle = pageShowMsgHandle(id,msg,parameter);
		if(!isHandle)
		{
			pageCloseMsgHandle(id,msg,parameter);
		}
		if(!isHandle)
		{
			pageShowAllTypeMsgHandle(id,msg,parameter);
		}
		
		if(!isHandle)
		{
			cardNetWordCompleteMsgHandle(id, msg, parameter);
		}
		if(!isHandle)
		{
			guideTopTaskSyncCompleteMsgHandle(id,msg,parameter);
		}
		if(!isHandle)
		{
			errPopTipsMsgHandle(id,msg,parameter);
		}
		if(!isHandle)
		{
			toTaskPageClickMsgHandle(id,msg,parameter);
		}
		
		return isHandle;
	}
	
	protected boolean toTaskPageClickMsgHandle(String id, String msg, Object parameter)
	{
		boolean isHandle = false;
		// Opens the task page in guide mode with an empty page type code and isOpenFirst set to
		// false.
		if(id.equals("横向引导-信息收集层-该任务做不了") && msg.equals("MSG_CLICK"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("pageTypeCode", "");
			map.put("isOpenFirst", false);
			map.put("mode", "guide");
			TaskPageOpenTool tool = (TaskPageOpenTool) Factoray.getInstance().getTool("TaskPageOpenTool");
			tool.openTaskPage(map);
			isHandle = true;
		}
		return isHandle;
	}
	
	/** 横向引导弹窗  显示 接收消息处理方法集合起
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return boolean
	 * */
	protected boolean pageShowMsgHandle(String id, String msg, Object parameter)
	{
		boolean isHandle = false;
		if(id.equals("GuideV4ModuleControlTaskGuide") && msg.equals("GuideV4MsgPageOpen"))
		{
			try
		    {
				ControlMsgParam controlMsgParam = (ControlMsgParam) parameter;
				// Open requests meant for another receiver return false, so receiveMsg passes the
				// message on to the remaining handlers.
				if(!((ControlMsgParam) parameter).getReciveObjKey().equals("taskGuide"))
				{
					return false;
				}
				String state = ((HashMap<String, String>)controlMsgParam.getParam()).get("state");
				showType = state;
				TaskGuideShowContentHandle taskGuideShowContentHandle = (TaskGuideShowContentHandle) getFactoray().getTool("TaskGuideShowContentHandle");
				// Loading stays visible while the top-task sync and the card lookup run; the sync
				// reply is handled in guideTopTaskSyncCompleteMsgHandle.
				taskGuideShowContentHandle.isShowLoading(true);
				
				sendGuideTopTaskSync();
		    }
		    catch (Exception e)
		    {
		    	// A failed cast or a missing param ends here: the exception is recorded, a confirm
		    	// tip is shown, and the message still counts as handled.
		    	BaiduStatisticsTool.recordException(e);
		        String customMsg = "LateralBootingModule_init_v4_error";
		        TipsManage tipsManage = (TipsManage) getBusiness("TipsManage");
		        String content = "横向引导【页面处理类】获取参数异常，请核实！";
		        tipsManage.setTipsInfo(content);
		        tipsManage.setSureText("确定");
		        tipsManage.setUserData(customMsg);
		        tipsManage.showSureTipsPage();
		        ((TipsManage) getBusiness("TipsManage")).clearPopupInfo();
		    }
			isHandle = true;
		}
		return isHandle;
	}
	
	protected boolean guideTopTaskSyncCompleteMsgHandle(String id, String msg, Object parameter)
	{
		boolean isHandle = false;
		if(id.equals(idCard) && msg.equals("guide_task_top_sync_complete_msg"))
		{
			// The sync reply carries a status string: "0" moves on to the card lookup, and any
			// other value shows a tip whose user data is the id errPopTipsMsgHandle waits for.
			if(parameter.equals("0"))
			{
				sendCardUploadMsg();
			}
			else
			{
				String customMsg = "guide_task_top_sync_complete_msg_stateMachine_reuqest_error";
				showErrTipsV2(customMsg, "网络异常，请重试！","1");
			}
			isHandle = true;
		}
		return isHandle;
	}

	protected boolean errPopTipsMsgHandle(String id, String msg, Object parameter)
	{
		boolean isHandle = false;
		if(msg.equals("ImmediatelyRetryMsg"))
		{
			// Only the retry button of the sync failure tip restarts the sync; retry clicks from
			// other tips are not claimed here.
			if(id.equals("guide_task_top_sync_complete_msg_stateMachine_reuqest_error"))
			{
				sendGuideTopTaskSync();
				isHandle = true;
			}
		}
	    
		return isHandle;
	}
	
	protected boolean cardNetWordCompleteMsgHandle(String id, String msg, Object parameter)
	{
		boolean isHandle = false;
		if(id.equals("cardPackId") && msg.equals("sendsCurrentlyUseCardAttributeMessage"))
		{
			ControlMsgParam controlMsgParam = (ControlMsgParam) parameter;
			// Card replies addressed to other receivers are ignored.
			if(controlMsgParam.getReciveObjKey().equals(idCard))
			{
				CardInfo cardInfo = (CardInfo) com.belredex.xqll.frame.base.Factoray.getInstance().getModel("CardInfo");
				HashMap<String, Object> map = (HashMap<String, Object>) controlMsgParam.getParam();
				String cardType = (String) map.get("cardType");
				String addMoney = (String) map.get("addMoney");
				// Maps the card type name to the model's numeric code, e.g. "withdrawal" becomes 2
				// and any unknown name becomes 0.
				switch (cardType)
				{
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
				try
				{
					// A missing or non-numeric amount falls back to zero, e.g. "2.5" stores 2.5f
					// but "abc" stores 0.0f.
					cardInfo.setAddMoney(Float.parseFloat(addMoney));
				}
				catch (Exception e)
				{
					cardInfo.setAddMoney(0.0f);
				}
				// With the card data stored, the flow continues with the show-all-type message
				// carrying showType.
				sendMsgToOpenShowAllTypeGuide();
				isHandle = true;
			}
			
		}
		return isHandle;
	}
	
	
	
	/** 横向引导弹窗  显示类型 接收消息处理方法集合起
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return boolean
	 * */
	protected boolean pageShowAllTypeMsgHandle(String id, String msg, Object parameter)
	{
		boolean isHandle = false;
		if(id.equals("GuideV4ModuleControlTaskGuide") && msg.equals("GuideV4MsgShowAllType"))
		{
			try
		    {
				ControlMsgParam controlMsgParam = (ControlMsgParam) parameter;
				if(!((ControlMsgParam) parameter).getReciveObjKey().equals("taskGuide"))
				{
					return false;
				}
				String state = ((HashMap<String, String>)controlMsgParam.getParam()).get("state");
				// The state is copied into a fresh map that becomes the close control object's
				// parameter, so the close control object carries the same state as the request.
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("state", state);
				
				taskGuidePageOpen();
				
				ControlMsgParam controlMsgParam1 = new ControlMsgParam();
				controlMsgParam1.setObjKey("PageHandleTaskGuide");
				controlMsgParam1.setParam(params);
				closeButtonMsg(controlMsgParam1);
				
		    }
		    catch (Exception e)
		    {
		    	BaiduStatisticsTool.recordException(e);
		        String customMsg = "LateralBootingModule_init_v4_error";
		        TipsManage tipsManage = (TipsManage) getBusiness("TipsManage");
		        String content = "横向引导【显示全部类型页面】获取参数异常，请核实！";
		        tipsManage.setTipsInfo(content);
		        tipsManage.setSureText("确定");
		        tipsManage.setUserData(customMsg);
		        tipsManage.showSureTipsPage();
		        ((TipsManage) getBusiness("TipsManage")).clearPopupInfo();
		    }
			isHandle = true;
		}
		return isHandle;
	}
	
	protected void sendCardUploadMsg()
	{
		ControlMsgParam controlMsgParam = new ControlMsgParam();
		controlMsgParam.setReciveObjKey(idCard);
		// Asks the card bag component for the current card; the reply returns to
		// cardNetWordCompleteMsgHandle because the receiver key is idCard.
		Factoray.getInstance().getMsgObject().sendMessage("receivingStartsGetCurrentCardPropertiesMessage", "cardBagReminderPopId", "", controlMsgParam);
	}
	
	protected void sendMsgToOpenShowAllTypeGuide()
	{
		ControlMsgParam controlMsgParam = new ControlMsgParam();
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("state", showType);
		controlMsgParam.setParam(params);
		controlMsgParam.setReciveObjKey("taskGuide");
		// Loops back into this class: pageShowAllTypeMsgHandle takes this message because its id,
		// message and receiver key all match.
		Factoray.getInstance().getMsgObject().sendMessage("GuideV4MsgShowAllType", "GuideV4ModuleControlTaskGuide", "", controlMsgParam);
	}
	
	/** 横向引导弹窗  隐藏
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return boolean
	 * */
	protected boolean pageCloseMsgHandle(String id, String msg, Object parameter)
	{
		boolean isHandle = false;
		// A click on the popup closes the guide page directly.
		if(id.equals("横向引导弹窗") && msg.equals("MSG_CLICK"))
		{
			TaskGuidePageManage taskGuidePageManage = (TaskGuidePageManage) getFactoray().getTool("TaskGuidePageManage");
			taskGuidePageManage.closePage();
			isHandle = true;
		}
		return isHandle;
	}
	
	protected void taskGuidePageOpen()
	{
		TaskGuidePageManage taskGuidePageManage = (TaskGuidePageManage) getFactoray().getTool("TaskGuidePageManage");
		taskGuidePageManage.openPage();
        setTransverseGuideTxt();
	}
	
	protected void setTransverseGuideTxt()
	{
		String key = TransverseGuideTool.objKey;
		TransverseGuideTool tool = getTool(key);
		tool.setTipsTxt();
	}

	protected void closeButtonMsg(ControlMsgParam controlMsgParam)
	{
		TaskGuidePageManage taskGuidePageManage = (TaskGuidePageManage) getFactoray().getTool("TaskGuidePageManage");
		// Registers the given parameter with the page manager as its close control object.
		taskGuidePageManage.setCloseConrolObj(controlMsgParam);
	}

	

	@Override
	protected void loaddingShow(String content)
	{
		// The loading text is set before the loading page is shown.
		PageTool pageTool = (PageTool) getBusiness("PageTool");
		pageTool.setLoaddingTipContent(content);
		pageTool.showLoaddingPage();
	}
	@Override
	protected void loaddingClose()
	{
		PageTool pageTool = (PageTool) getBusiness("PageTool");
        pageTool.closeLoaddingPage();
	}

	/**
	 * Shorthands over the factory singleton, used throughout this class.
	 */
	protected Factoray getFactoray() {return Factoray.getInstance();}
	protected FactoryUI getUiObject() {return getFactoray().getUiObject();}
	protected <T extends ToolsObjectBase> T getTool(String key){return getFactoray().getTool(key);}
	protected <T extends BusinessModelBase> T getModel(String key){return getFactoray().getModel(key);}
	public BussinessObjectBase getBusiness(String key){ return Factoray.getInstance().getBussiness(key);}
	
	protected void sendGuideTopTaskSync()
	{
		BelreDexTool belreDexTool = (BelreDexTool) Factoray.getInstance().getTool("BelreDexTool");
		String errCode = "";
		String userID =	idCard;
		// Sends an empty error code with idCard as the user id; the completion is matched in
		// guideTopTaskSyncCompleteMsgHandle by the id idCard.
		belreDexTool.sendSDKMsg(errCode, "start_guide_task_top_sync_msg", userID);
	}
}
