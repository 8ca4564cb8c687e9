/*
 * Runs the content area of the lateral guide page. A tab change, refresh or retry puts the area
 * into a loading state, sets isDetetion and asks BelreDexTool for a recommended task of the
 * current type. The RecommendTaskMsg reply then shows an empty state, a network retry tip, a fresh
 * request or the task itself. Showing a task fills name, icon, tags, reward and card state,
 * records the task key, and announces completion with that key. type persists between requests, so
 * refreshes reuse the last tab's type, and isOpenActivity allows the activity popup once per page
 * show message.
 */
package com.frame.abs.business.controller.v4.lateralbooting.helper.component;

import com.frame.abs.business.controller.v10.activityRewardDetail.helper.component.ActivityPopSyncHandle;
import com.frame.abs.business.controller.v4.frame.ComponentBase;
import com.frame.abs.business.controller.v5.belredex.bztool.BelreDexTool;
import com.frame.abs.business.model.v5.taskShowInfoManage.TaskShowInfo;
import com.frame.abs.business.model.v8.adInterval.NoPlayTaskRecord;
import com.frame.abs.business.tool.v5.taskInfoGetTool.TaskInfoGetTool;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.business.view.v4.taskguidepage.TaskGuideShowContentHandle;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.frame.iteration.tools.baiduStatistics.BaiduStatisticsTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;
import com.belredex.xqll.business.controller.BzSystemTool;
import com.belredex.xqll.business.controller.listPage.bztool.ListTaskStateDetectionTool;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.AllTaskExecuteManage;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.model.general.cardInfo.CardInfo;

import java.util.HashMap;

/**
 * 横向引导内容展示区域处理类，负责与页面上排及页面下排进行交互，获取到当前点击的tab操作，根据点击的情况和当前列表获取的task任务进行判断
 */
public class ContentShowAreaHandle extends ComponentBase {

	/**
	 * 当前选中的Tab
	 */
	protected String currentSelectedTab;
	/**
	 * 从Model中获取的符合条件的任务，用于显示
	 */
	protected TaskShowInfo taskShowInfo;
	/**
	 * 当前推荐执行任务的objKey
	 */
	protected String currentRecommendExcuteTaskObjKey="";
	/**
	 * 任务相关信息获取工具类-提供静态解析对象及服务端相关任务静态数据获取
	 */
	protected TaskInfoGetTool taskInfoGetTool = (TaskInfoGetTool) Factoray.getInstance().getTool("TaskInfoGetTool");					
	/**
	 * 任务获取相关处理类
	 */
	protected BelreDexTool belreDexTool = (BelreDexTool)Factoray.getInstance().getTool("BelreDexTool");
	/**
	 * 当前获取类型
	 */
	protected String type="allTypes";
	/**
	 * 无法展示的任务列表
	 */
	protected NoPlayTaskRecord noPlayTaskRecord = (NoPlayTaskRecord) Factoray.getInstance().getModel("NoPlayTaskRecord");
	/**
	 * 是否正在等待推荐任务结果
	 */
	protected boolean isDetetion = false;
	/**
	 * 是否打开过活动弹窗
	 */
	protected boolean isOpenActivity =false;
	
	/**
	 * Handlers are tried in order, and the first one that returns true stops the chain. False is
	 * returned when nothing matched, including a RecommendTaskMsg that arrives while no request is
	 * pending.
	 */
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		boolean isHandle = pageShowMsgHandle(id, msg, parameter);
		if(!isHandle){
			isHandle = changeSelectedTabMsg(id, msg, parameter);
		}
		if(!isHandle){
			isHandle = changeShowContentMsg(id, msg, parameter);
		}
		if(!isHandle){
			isHandle = completeMsgHandle(id, msg, parameter);
		}
		if(!isHandle){
			isHandle = noWorkReTryMsgHandle(id, msg, parameter);
		}
		return isHandle;
	}
	
	/**
	 * 页面展示消息处理，重置活动弹窗打开标记
	 */
	protected boolean pageShowMsgHandle(String id, String msg, Object parameter){
		boolean isHandle = false;
		if(id.equals("GuideV4ModuleControlTaskGuide") && msg.equals("GuideV4MsgShowAllType")){
			try {
				// The parameter must be a ControlMsgParam addressed to "taskGuide"; for any other
				// receiver the message goes unclaimed. A wrong type or a null receive key throws,
				// the error tip is shown, and the message still counts as handled.
				if(!((ControlMsgParam) parameter).getReciveObjKey().equals("taskGuide")){
					return false;
				}
				// Clearing the flag lets the activity popup open once more after the next
				// recommended task is shown.
				isOpenActivity = false;
			} catch (Exception e) {
				String customMsg = "LateralBootingModule_init_v4_error";
				TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
				String content = "横向引导【内容展示区域处理类-打开页面通知消息】获取参数异常，请核实！";
				tipsManage.setTipsInfo(content);
				tipsManage.setSureText("确定");
				tipsManage.setUserData(customMsg);
				tipsManage.showSureTipsPage();
				// The tip data is cleared right after showing, so each error tip starts from a
				// fresh set of fields.
				tipsManage.clearPopupInfo();
			}
			isHandle = true;
		}
		return isHandle;
	}
	/**
	 * 选中Tab改变通知消息处理，设置选中的Tab，调用改变内容相关消息
	 */
	protected boolean changeSelectedTabMsg(String id, String msg, Object parameter){
		boolean isHandle = false;
		if(id.equals("GuideV4ModuleControlTaskGuide") && msg.equals("GuideV4TabOptionHandleSelectedTabMsg")){
			try {
				ControlMsgParam controlMsgParam = (ControlMsgParam) parameter;
				// A missing selectTab leaves currentSelectedTab null, which makes the equals calls
				// in selTabChangeMsgDo throw. That error is caught here and shown as a tip.
				currentSelectedTab = (String) ((HashMap<String, Object>)controlMsgParam.getParam()).get("selectTab");
				selTabChangeMsgDo();
			} catch (Exception e) {
				String customMsg = "LateralBootingModule_init_v4_error";
				TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
				String content = "横向引导【内容展示区域处理类-选中Tab切换通知消息】获取参数异常，请核实！";
				tipsManage.setTipsInfo(content);
				tipsManage.setSureText("确定");
				tipsManage.setUserData(customMsg);
				tipsManage.showSureTipsPage();
				tipsManage.clearPopupInfo();
			}
			isHandle = true;
		}
		return isHandle;
	}
	/**
	 * 改变展示内容通知消息处理，重新向PlanetLand模块获取推荐任务
	 */
	protected boolean changeShowContentMsg(String id, String msg, Object parameter){
		boolean isHandle = false;
		if(id.equals("GuideV4ModuleControlTaskGuide") && msg.equals("GuideV4ChangeShowContentMsg")){
			try {
				changeContentMsgDo();
			} catch (Exception e) {
				// Only this handler also records the exception through the statistics tool before
				// showing the tip.
				BaiduStatisticsTool.recordException(e);
				String customMsg = "LateralBootingModule_init_v4_error";
				TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
				String content = "横向引导【内容展示区域处理类-更改展示内容通知消息处理】获取参数异常，请核实！";
				tipsManage.setTipsInfo(content);
				tipsManage.setSureText("确定");
				tipsManage.setUserData(customMsg);
				tipsManage.showSureTipsPage();
				tipsManage.clearPopupInfo();
			}
			isHandle = true;
		}
		return isHandle;
	}
	
	/**
	 * 无网络提示窗点击重试后，重新获取推荐任务
	 */
	protected boolean noWorkReTryMsgHandle(String id, String msg, Object parameter){
		boolean isHandle = false;
		if(id.equals("PopProcess") && msg.equals("横向引导无网络_reuqest_error_确定消息")){
			// The retry repeats the request using the type from the last tab selection.
			changeContentMsgDo();
			isHandle = true;
		}
		return isHandle;
	};
	/**
	 * 推荐任务完成
	 */
	protected boolean completeMsgHandle(String id, String msg, Object parameter){
		boolean isHandle = false;
		if(msg.equals("RecommendTaskMsg")){
			// Replies that arrive while no request is pending are left unclaimed. The flag is
			// cleared before processing, so a duplicate reply for the same request is ignored.
			if(!isDetetion){
				isHandle = false;
				return isHandle;
			}else{
				isDetetion = false;
			}
			String taskObjKey= (String) parameter;
			if(SystemTool.isEmpty(taskObjKey)){
				//展示无推荐任务情窗页面
				TaskGuideShowContentHandle taskGuideShowContentHandle = (TaskGuideShowContentHandle) Factoray.getInstance().getTool("TaskGuideShowContentHandle");
				taskGuideShowContentHandle.isShowLoading(false);
				taskGuideShowContentHandle.showNoShowTask();
				isHandle = true;
			}else if(taskObjKey.equals("fail")){
				String customMsg = "横向引导无网络_reuqest_error";
				TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
				String content = "网络异常，请点击重试！";
				tipsManage.setTipsInfo(content);
				tipsManage.setSureText("重试");
				tipsManage.setUserData(customMsg);
				tipsManage.showSureTipsPage();
				tipsManage.clearPopupInfo();
				isHandle = true;
			}else{
				// The key is looked up in the separate belredex factory's task manager. An unknown
				// key, or one listed in NoPlayTaskRecord, triggers a new change request. That sets
				// isDetetion again, so requests repeat until a showable task, an empty key or
				// "fail" arrives.
				AllTaskExecuteManage allTaskExecuteManage = (AllTaskExecuteManage) (Object) com.belredex.xqll.frame.base.Factoray.getInstance().getModel("AllTaskExecuteManage");
				TaskBase taskBase = allTaskExecuteManage.getTaskObj(taskObjKey);
				if(null == taskBase){
					changeContentMsgDo();
					isHandle = true;
				}else if(noPlayTaskRecord.getTaskObjKeyList().contains(taskObjKey)){
					changeContentMsgDo();
					isHandle = true;
				}else{
					showTask(taskBase);
					UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
					// The popup opens only if it has not opened since the last page show and the
					// "宝藏限时福利弹窗" page is not already open. The flag is set before the call.
					if(!isOpenActivity && !uiManager.isPageIn("宝藏限时福利弹窗")){
						isOpenActivity = true;
						//推荐弹活动
						ActivityPopSyncHandle.openActivityPop("recommendGuide");
					}
					
					isHandle = true;
				}
			}
		}
		
		return isHandle;
	};
	
	/**
	 * 选中标签改变时，根据标签设置获取类型，将内容区域设为加载中并获取推荐任务
	 */
	protected void selTabChangeMsgDo(){
		// The four checks are independent ifs, so an unmatched tab keeps the defaults of recommend
		// and "allTypes". For example, GameBtn gives tryGame and "game", and ReviewBtn gives audit
		// and "audit".
		type = "allTypes";
		String showContentFlag = TaskGuideShowContentHandle.Flags.recommend;
		if(currentSelectedTab.equals(TabOptionHandle.Flags.AllBtn)){
			showContentFlag = TaskGuideShowContentHandle.Flags.recommend;
			type = "allTypes";
		}
		if(currentSelectedTab.equals(TabOptionHandle.Flags.GameBtn)){
			showContentFlag = TaskGuideShowContentHandle.Flags.tryGame;
			type =  "game";
		}
		if(currentSelectedTab.equals(TabOptionHandle.Flags.AppBtn)){
			showContentFlag = TaskGuideShowContentHandle.Flags.appEarn;
			type = "appprogram";
		}if(currentSelectedTab.equals(TabOptionHandle.Flags.ReviewBtn)){
			showContentFlag = TaskGuideShowContentHandle.Flags.audit;
			type = "audit";
		}
		
		// The loading placeholders are shown before requesting. isDetetion is set before the
		// request so that the reply will be accepted.
		TaskGuideShowContentHandle taskGuideShowContentHandle = (TaskGuideShowContentHandle) Factoray.getInstance().getTool("TaskGuideShowContentHandle");
		taskGuideShowContentHandle.setShowContentFlag(showContentFlag);
		taskGuideShowContentHandle.showContentArea();
		taskGuideShowContentHandle.setIcon("img_task_moren_bg.png");
		taskGuideShowContentHandle.setTaskName("加载中...");
		taskGuideShowContentHandle.isShowLoading(true);
		isDetetion = true;
		belreDexTool.getRecommendTask(type);
	}
	
	/**
	 * 将内容区域设为加载中，并重新向PlanetLand模块获取推荐任务
	 */
	protected void changeContentMsgDo(){
		// Unlike a tab change, this keeps the current showContentFlag, skips showContentArea and
		// uses getRecommendTaskChange with the stored type.
		TaskGuideShowContentHandle taskGuideShowContentHandle = (TaskGuideShowContentHandle) Factoray.getInstance().getTool("TaskGuideShowContentHandle");
		taskGuideShowContentHandle.setIcon("img_task_moren_bg.png");
		taskGuideShowContentHandle.setTaskName("加载中...");
		taskGuideShowContentHandle.isShowLoading(true);
		isDetetion = true;
		belreDexTool.getRecommendTaskChange(type);
	}
	
	/**
	 * 通过任务信息生成显示体并展示到页面上
	 * @param taskBase 任务基础类
	 */
	protected void showTask(TaskBase taskBase) {
		TaskGuideShowContentHandle taskGuideShowContentHandle = (TaskGuideShowContentHandle) Factoray.getInstance().getTool("TaskGuideShowContentHandle");
		// Loading is hidden and the empty-state view is removed before the task details are filled
		// in.
		taskGuideShowContentHandle.isShowLoading(false);
		taskGuideShowContentHandle.hideNoShowTask();
		//根据任务信息获取完整的任务展示体信息
		taskShowInfo = taskInfoGetTool.getTaskShowInfoObj(taskBase.getObjKey());
		//将展示体显示到页面上去
		pushDataStartDo(this.taskShowInfo);
		// The key sent is updated only when pushDataStartDo received non-null show info. Otherwise
		// the previous key, or "" at the start, is sent.
		sendRecommendCompleteMsg(currentRecommendExcuteTaskObjKey);
	}
	
	
	/**
	 * 处理任务实时数据和当前任务完成状态，并推送到页面上
	 * @param taskShowInfo 任务展示信息体
	 */
	protected  void pushDataStartDo(TaskShowInfo taskShowInfo){
		// With no show info the area stays out of loading state and keeps whatever it showed
		// before.
		if(null == taskShowInfo){
			return;
		}else{
			ListTaskStateDetectionTool listTaskStateDetectionTool = (ListTaskStateDetectionTool) (Object) com.belredex.xqll.frame.base.Factoray.getInstance().getTool("ListTaskStateDetectionTool");
			TaskGuideShowContentHandle taskGuideShowContentHandle = (TaskGuideShowContentHandle) Factoray.getInstance().getTool("TaskGuideShowContentHandle");
			taskGuideShowContentHandle.setRecommendReason(taskShowInfo.getTaskRecommendDes());
			taskGuideShowContentHandle.setIcon(taskShowInfo.getTaskOnlineUrl());
			taskGuideShowContentHandle.setTaskName(taskShowInfo.getTaskName());
			taskGuideShowContentHandle.setTagContent(taskShowInfo.getTaskRecommendFlags());
			// The displayed reward is the parsed total award combined by BzSystemTool.numAdd with
			// the extra money for this task. A non-numeric total award makes parseFloat throw
			// NumberFormatException.
			taskGuideShowContentHandle.setRewardMoney(String.valueOf(BzSystemTool.numAdd(Float.parseFloat(taskShowInfo.getTaskTotalAward()), listTaskStateDetectionTool.getAddMoney(taskShowInfo.getTaskBase()))));
			CardInfo cardInfo = (CardInfo) (Object) com.belredex.xqll.frame.base.Factoray.getInstance().getModel("CardInfo");
			// The card state of the task and the card's extra money are passed together to the
			// card section.
			taskGuideShowContentHandle.setCardPage(listTaskStateDetectionTool.getTaskCardState(taskShowInfo.getTaskBase()), cardInfo.getAddMoney());
			currentRecommendExcuteTaskObjKey = taskShowInfo.getTaskObjKey();
		}
	}
	
	
	/**
	 * 发送从模块获取当前横向执行任务的objkey及完成消息
	 * @param objKey
	 */
	protected void sendRecommendCompleteMsg(String objKey){
		ControlMsgParam controlMsgParam = new ControlMsgParam();
		HashMap<String, Object> parms = new HashMap<String, Object>();
		parms.put("excuteTaskObjKey", objKey);
		controlMsgParam.setParam(parms);
		// The key travels under "excuteTaskObjKey" to GuideV4ModuleControlTaskGuide as the
		// content-created notice.
		Factoray.getInstance().getMsgObject().sendMessage("GuideV4MsgCreateContentComplete", "GuideV4ModuleControlTaskGuide", "",controlMsgParam);
	}
	
}
