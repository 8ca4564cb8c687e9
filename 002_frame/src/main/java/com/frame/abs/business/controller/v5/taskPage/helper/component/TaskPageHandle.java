/*
 * Drives opening the task page. On PAGE_OPEN, the promotion build takes its tab labels from
 * UnlockConfig and goes straight to the unlocked flow. Other builds first download the
 * TaskPageLabeInfo model through DataSyncTool under idCard. A successful download is checked for
 * unlocked labels. If none are unlocked, it shows a toast in guide mode and opens the unlock guide
 * otherwise. If any are unlocked, it orders and shows the top tabs and broadcasts
 * TaskPageSyncStartMsg, which the sibling sync components react to. Download errors show a popup
 * whose confirm message triggers the download again.
 */
package com.frame.abs.business.controller.v5.taskPage.helper.component;

import com.frame.abs.business.controller.v4.frame.ComponentBase;
import com.frame.abs.business.controller.v4.lateralbooting.helper.component.StateDescHandle;
import com.frame.abs.business.controller.v5.taskPage.bztool.ChangeObjTypeSortTool;
import com.frame.abs.business.controller.v5.taskPage.bztool.ObjTypeInfo;
import com.frame.abs.business.controller.v5.taskPage.bztool.TaskPageOpenTool;
import com.frame.abs.business.controller.v5.taskPage.bztool.TaskTopTabTool;
import com.frame.abs.business.model.localFileModel.AppBaseConfig;
import com.frame.abs.business.model.v5.TaskPageLabeInfo;
import com.frame.abs.business.model.v9.unlock.UnlockConfig;
import com.frame.abs.business.tool.DataSyncTool;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.business.view.v5.taskPage.TaskPageManage;
import com.frame.abs.business.view.v5.taskPage.TaskPageTopTabManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class TaskPageHandle extends ComponentBase
{

	/**
	 * Tags the label download and its result messages, and names the retry popup's confirm
	 * message, so all three must use this same value.
	 */
	public static final String idCard = "TaskPageHandleIdCard";
	// 任务页管理对象
	protected TaskPageManage taskPageManageObj = (TaskPageManage) Factoray.getInstance().getTool("TaskPageManage");

	// 任务页标签信息
	protected TaskPageLabeInfo taskPageLabeInfo = (TaskPageLabeInfo) Factoray.getInstance().getModel("TaskPageLabeInfo");

	protected TaskPageOpenTool tool = (TaskPageOpenTool) Factoray.getInstance().getTool("TaskPageOpenTool");

	protected AppBaseConfig appBaseConfig = (AppBaseConfig) Factoray.getInstance().getModel("AppBaseConfig");

	protected TaskPageTopTabManage taskPageTopTabObj = (TaskPageTopTabManage) Factoray.getInstance().getTool("TaskPageTopTabManage");

	// 任务页标签头部工具类
	protected TaskTopTabTool taskTopTabTool = (TaskTopTabTool) Factoray.getInstance().getTool("TaskTopTabTool");

	@Override
	public boolean receiveMsg(String id, String msg, Object parameter)
	{
		boolean isHandle = false;
		// 任务页显示更新
		isHandle = taskPageOpenMsgHandle(id, msg, parameter);
		if (!isHandle)
		{ // 返回按钮的点击
			isHandle = returnBtnClickMsg(id, msg, parameter);
		}
		if (!isHandle)
		{ // 去赚钱的点击
			isHandle = noDataClickMsgHandle(id, msg, parameter);
		}
		if (!isHandle)
		{ // 同步下载后的消息
			isHandle = syncDownloadSucHandle(id, msg, parameter);
		}
		if (!isHandle)
		{ // 同步下载失败
			isHandle = syncDwnloadFailHandle(id, msg, parameter);
		}
		if (!isHandle)
		{ // 弹窗重试
			isHandle = syncDownloadFailReTryHandle(id, msg, parameter);
		}
		return isHandle;
	}

	/**
	 * 无数据的点击
	 * 
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean noDataClickMsgHandle(String id, String msg, Object parameter)
	{
		boolean isHandle = false;
		if (id.equals("5.2任务页-列表页-去赚钱按钮") && msg.equals("MSG_CLICK"))
		{
			openGuide();
			isHandle = true;
		}
		return isHandle;
	}

	/**
	 * 同步下载数据后的消息处理
	 * 
	 * @param id
	 *            card
	 * @param msg
	 *            配置的消息
	 * @param parameter
	 *            消息的参数
	 * @return true 已处理 false 未处理
	 */
	protected boolean syncDownloadSucHandle(String id, String msg, Object parameter)
	{
		boolean isHandle = false;
		if (id.equals(idCard) && msg.equals("DataSynchronizerDowload"))
		{
			// 数据返回类型为HashMap
			@SuppressWarnings("unchecked")
			HashMap<String, String> map = (HashMap<String, String>) parameter;
			// Only errCode "10000" counts as success; any other code closes the loading view and
			// shows errMsg from the same map.
			if (Objects.equals(map.get("errCode"), "10000"))
			{
				if (isAllLabelLock())
				{
					labelLockHandle();
				}
				else
				{
					labelUnLockHandle();
				}
			}
			else
			{
				// 关闭loadding
				loaddingClose();
				// 错误提示
				showErrTipsV2(idCard, map.get("errMsg"), "2");
			}
			isHandle = true;
		}
		return isHandle;

	}

	/**
	 * 同步下载失败的消息处理
	 * 
	 * @param id
	 *            card
	 * @param msg
	 *            配置的消息
	 * @param parameter
	 *            消息的参数
	 * @return true 已处理 false 未处理
	 */
	protected boolean syncDwnloadFailHandle(String id, String msg, Object parameter)
	{
		boolean isHandle = false;
		if (id.equals(idCard) && msg.equals("DataSynchronizerDowloadFail"))
		{
			// 关闭loadding
			loaddingClose();
			// The popup's user data is this component's id; the confirm message checked in
			// syncDownloadFailReTryHandle is idCard plus "_确定消息".
			String customMsg = idCard;
			TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
			String content = "网络异常，请点击重试！";
			tipsManage.setTipsInfo(content);
			tipsManage.setSureText("重试");
			tipsManage.setUserData(customMsg);
			// 显示确认的提示框
			tipsManage.showSureTipsPage();
			// 清空缓存
			tipsManage.clearPopupInfo();
			isHandle = true;
		}
		return isHandle;
	}

	/**
	 * 下载失败弹窗确定对消息处理
	 * 
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean syncDownloadFailReTryHandle(String id, String msg, Object parameter)
	{
		boolean isHandle = false;
		if (id.equals("PopProcess") && msg.equals(idCard + "_确定消息"))
		{ // 重新获取标签信息
			// A retry runs the same download as a first open, so its result returns through
			// syncDownloadSucHandle or syncDwnloadFailHandle.
			getTaskLabInfo();
			isHandle = true;
		}
		return isHandle;
	}

	/**
	 * 任务页的显示
	 * 
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean taskPageOpenMsgHandle(String id, String msg, Object parameter)
	{
		boolean isHandle = false;
		if (id.equals("5.2任务页") && msg.equals("PAGE_OPEN"))
		{
			// 页面刷新处理流程
			pageOpenHelper();
			isHandle = true;
		}
		return isHandle;
	}

	/**
	 * 是否所有标签都是锁定状态？
	 * 
	 * @return
	 */
	protected boolean isAllLabelLock()
	{
		// 获取任务页标签信息
		String labelString = taskPageLabeInfo.getLabelInfo();
		// The labels are locked only when the label string contains none of the four tab names.
		// For example, "任务" is locked, while "任务,游戏" is unlocked because it contains "游戏".
		return (labelString.indexOf("应用") < 0 && labelString.indexOf("游戏") < 0 && labelString.indexOf("搜索") < 0 && labelString.indexOf("更多") < 0);
	}

	/**
	 * 任务页标签锁定情况的处理
	 */
	protected void labelLockHandle()
	{
		// 判断情况 是否是新手引导模式 是的话就提示
		if (tool.getParameterMap().containsKey("mode") && tool.getParameterMap().get("mode").equals("guide"))
		{ // 引导模式 toast提示
			toastTips(taskPageLabeInfo.getLockTips());
		}
		else
		{ // 弹出页面
			openGuide();
		}
	}

	/**
	 * 打开引导
	 */
	protected void openGuide(){
		// 打开未解锁的引导页面
		ControlMsgParam controlMsgParam = new ControlMsgParam();
		HashMap<String, Object> params = new HashMap<>();
		// The guide receives the FortuneBag state under the key "state" and is addressed by the
		// receive key "taskGuide".
		params.put("state", StateDescHandle.Flags.FortuneBag);
		controlMsgParam.setParam(params);
		controlMsgParam.setReciveObjKey("taskGuide");
		Factoray.getInstance().getMsgObject().sendMessage("GuideV4MsgPageOpen", "GuideV4ModuleControlTaskGuide", "", controlMsgParam);
	}

	/**
	 * 任务页完成解锁的处理
	 */
	protected void labelUnLockHandle()
	{
		// 调整任务页的标签顺序
		changeTabSort();
		// 隐藏更多任务列表和下划线
		hideAllMoreTask();
		// 显示标签栏，并选中默认标签
		showTopTab();
		// 开始任务页同步
		Factoray.getInstance().getMsgObject().sendMessage("TaskPageSyncStartMsg", "", "", "");
		//非推广版
		if (!appBaseConfig.isPromotion())
		{
			// 注册提现状态
			Factoray.getInstance().getMsgObject().sendMessage("WithdrawRequsetStartMsg", "", "", "");
			// 消息刷新开启监听
			Factoray.getInstance().getMsgObject().sendMessage("StartMonitorNewMessage", "", "", "");
		}
	}

	/**
	 * 显示头部标签栏
	 */
	protected void showTopTab()
	{
		String nowObjTypeKey = "";
		// 标签数据处理
		taskTopTabTool.creatTabList();
		// 获取标签名称
		ArrayList<ObjTypeInfo> list = taskTopTabTool.getObjTypeKeyList();
		int i;
		// Applies each tab's visibility and remembers the first visible tab as the default
		// selection.
		for (i = 0; i < list.size(); i++)
		{
			ObjTypeInfo objTypeInfo = list.get(i);
			//设置是否显示
			taskPageTopTabObj.isShowButton(objTypeInfo.getObjTypeKey(), objTypeInfo.isShow());
			//设置第一个显示的为选中状态
			if (SystemTool.isEmpty(nowObjTypeKey) && objTypeInfo.isShow())
			{
				nowObjTypeKey = objTypeInfo.getObjTypeKey();
			}
		}
		// 获得进入参数中 指定进入的type
		String objTypeKey = (String) tool.getParameterMap().get("pageTypeCode");
		// The pageTypeCode entry parameter can override the default, but only if it names a
		// visible tab. For example, with tabs [app hidden, game shown, search shown], "search"
		// selects search, "app" keeps game, and no value keeps game.
		if (SystemTool.isEmpty(objTypeKey))
		{
			objTypeKey = "";
		}
		// 判断是否存在进入时需要切换的视图 如果存在就切换到指定视图
		if (!SystemTool.isEmpty(objTypeKey))
		{
			for (i = 0; i < list.size(); i++)
			{
				ObjTypeInfo objTypeInfo = list.get(i);
				if (objTypeInfo.getObjTypeKey().equals(objTypeKey) && objTypeInfo.isShow())
				{
					// 如果是显示的视图 就选中
					nowObjTypeKey = objTypeKey;
					break;
				}
			}
		}
		// 设置默认选择
		taskPageTopTabObj.setButtonSelect(nowObjTypeKey);
	}

	/**
	 * 返回按钮的点击
	 * 
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean returnBtnClickMsg(String id, String msg, Object parameter)
	{
		boolean isHandle = false;
		if (id.equals(TaskPageManage.returnBtn) && msg.equals("MSG_CLICK"))
		{
			// 页面回退
			taskPageManageObj.backPage();
			isHandle = true;
		}
		return isHandle;
	}

	/**
	 * 调整任务页顺序
	 */
	protected void changeTabSort()
	{
		// Builds the ordered tab key list from the downloaded label string, and the sort tool
		// reorders the tab types by it.
		ArrayList<String> list = ChangeObjTypeSortTool.createObjTypeKeyList(taskPageLabeInfo.getLabelInfo());
		ChangeObjTypeSortTool.sortObjType(list);
	}

	/**
	 * 隐藏所有更多任务的列表和下划线
	 */
	protected void hideAllMoreTask()
	{
		// Each of the eight controls is looked up by name and set to show mode 3; controls that
		// cannot be found are skipped by the null checks.
		UIBaseView uiBaseView = Factoray.getInstance().getUiObject().getControl("5.2任务页-内容层-老版本内容页-游戏");
		UIBaseView uiBaseView1 = Factoray.getInstance().getUiObject().getControl("5.2任务页-内容层-老版本内容页-任务1");
		UIBaseView uiBaseView2 = Factoray.getInstance().getUiObject().getControl("5.2任务页-内容层-老版本内容页-任务2");
		UIBaseView uiBaseView3 = Factoray.getInstance().getUiObject().getControl("5.2任务页-内容层-老版本内容页-任务3");
		UIBaseView uiBaseView4 = Factoray.getInstance().getUiObject().getControl("5.2任务页-内容层-老版本内容页-任务4");
		UIBaseView uiBaseView5 = Factoray.getInstance().getUiObject().getControl("5.2任务页-内容层-老版本内容页-任务5");
		UIBaseView uiBaseView6 = Factoray.getInstance().getUiObject().getControl("5.2任务页-内容层-老版本内容页-任务6");
		UIBaseView uiBaseView7 = Factoray.getInstance().getUiObject().getControl("5.2任务页-内容层-老版本内容页-任务7");
		if (uiBaseView != null)
		{
			uiBaseView.setShowMode(3);
		}
		if (uiBaseView1 != null)
		{
			uiBaseView1.setShowMode(3);
		}
		if (uiBaseView2 != null)
		{
			uiBaseView2.setShowMode(3);
		}
		if (uiBaseView3 != null)
		{
			uiBaseView3.setShowMode(3);
		}
		if (uiBaseView4 != null)
		{
			uiBaseView4.setShowMode(3);
		}
		if (uiBaseView5 != null)
		{
			uiBaseView5.setShowMode(3);
		}
		if (uiBaseView6 != null)
		{
			uiBaseView6.setShowMode(3);
		}
		if (uiBaseView7 != null)
		{
			uiBaseView7.setShowMode(3);
		}
	}

	/**
	 * 页面刷新处理流程
	 */
	protected void pageOpenHelper()
	{
		AppBaseConfig  appBaseConfig = (AppBaseConfig) Factoray.getInstance().getModel("AppBaseConfig");
		// In promotion mode the label string from UnlockConfig is written to both TaskPageLabeInfo
		// models, the local field and the one from the other module's Factoray. Only the other
		// module's model also gets the game search and task-disabled flags. No download is made.
		if(appBaseConfig.isPromotion()){
			UnlockConfig unlockConfig = (UnlockConfig) Factoray.getInstance().getModel("UnlockConfig");
			com.belredex.xqll.business.model.TaskPageLabeInfo taskPageLabeInfo = (com.belredex.xqll.business.model.TaskPageLabeInfo) (Object) com.belredex.xqll.frame.base.Factoray.getInstance().getModel("TaskPageLabeInfo");
			this.taskPageLabeInfo.setLabelInfo(unlockConfig.getPromotionTaskTopTag());
			taskPageLabeInfo.setLabelInfo(unlockConfig.getPromotionTaskTopTag());
			// 游戏tab，开启搜索图标显示
			taskPageLabeInfo.setGameSearchShow(true);
			taskPageLabeInfo.setTaskCanNotDo(true);
			labelUnLockHandle();
		}else{
			getTaskLabInfo();
		}
	}

	protected void getTaskLabInfo(){
		DataSyncTool dataSyncTool = (DataSyncTool) Factoray.getInstance().getTool("DataSyncTool");
		// The builder chain sets the sync id, the model key and the "download" direction, then
		// starts the sync; results come back as DataSynchronizerDowload or
		// DataSynchronizerDowloadFail with id idCard.
		dataSyncTool.init().setSyncIdCard(idCard).setModelKey("TaskPageLabeInfo").setSyncType("download").startSync();
	}

}
