/*
 * Fills a popup's task list with one row built from a template, then updates that row's money,
 * texts, icon, countdown and state as the task progresses. Each row control is found by a template
 * field code plus an underscore and the row's mode object key; public update methods first look
 * the row up by the task's object key. setList must run before any update, because it creates the
 * row that the updates look up. Show mode 1 is used for visible controls and 3 for hidden ones, as
 * setMiaoTiXian and setSecond show.
 */
package com.frame.abs.business.view.v10.activityRewardDetail;

import com.frame.abs.business.controller.v6.taskCanPlay.helper.bztool.CanPlayTaskShow;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UIImageView;
import com.frame.abs.ui.iteration.control.UIListView;
import com.frame.abs.ui.iteration.control.UIProgressView;
import com.frame.abs.ui.iteration.control.UITextView;
import com.frame.abs.ui.iteration.control.util.ItemData;

/**
 * 类的总体功能描述：宝藏限时福利弹窗任务列表的管理控制
 *
 */
public class  TaskShowListManage extends ToolsObjectBase
{
	/**
	 * Container layer around the list; setList puts it in show mode 1 together with the list
	 * itself.
	 */
	public static final String listPageUiCode="宝藏限时福利弹窗-内容层-任务层";
	public static final String listUiCode="宝藏限时福利弹窗-内容层-任务列表";

	/**
	 * Row template code; every field code below starts with it and gets the row key appended as a
	 * suffix.
	 */
	protected static final String modeUiCode="任务拉活弹窗任务列表模板";
	protected static final String taskIconUiCode="任务拉活弹窗任务列表模板-任务头像";
	protected static final String modeMoneyUiCode="任务拉活弹窗任务列表模板-金额状态层-金额";
	protected static final String miaoTIXianUiCode="任务拉活弹窗任务列表模板-秒提现";
	protected static final String openClockUiCode="任务拉活弹窗任务列表模板-金额状态层-打开体验";
	protected static final String tomorromUiCode="任务拉活弹窗任务列表模板-金额状态层-明天再来";
	protected static final String progressUiCode="任务拉活弹窗任务列表模板-金额状态层-下载中状态层";
	protected static final String secondUiCode="任务拉活弹窗任务列表模板-金额状态层-剩余秒数";
	protected static final String titleUiCode="任务拉活弹窗任务列表模板-标题描述层-标题";
	protected static final String desUiCode="任务拉活弹窗任务列表模板-标题描述层-描述";
	protected static final String completeUiCode="任务拉活弹窗任务列表模板-金额状态层-已完成";
	/**
	 * 管理组件中加入列表对象
	 */
	public static void setList(CanPlayTaskShow taskShow)
	{
		// Clearing first means that after setList the list holds only the task just passed in.
		getListObj().removeAll();	
		getListObj().setShowMode(1);
		UIBaseView szPage=Factoray.getInstance().getUiObject().getControl(listPageUiCode);
		szPage.setShowMode(1);	
		if(getListObj().isInList(taskShow.getTaskObjKey())==false)
		{
			// The returned item's mode object key is the suffix used to reach this row's controls
			// in every helper below.
			ItemData szData=getListObj().addItem(taskShow.getTaskObjKey(), modeUiCode, taskShow);
			setItem(szData,taskShow);
		}	
		// The list is refreshed after the row's controls are set; most public update methods end
		// the same way.
		getListObj().updateList();
	}	
	protected static void setItem(ItemData szData ,CanPlayTaskShow taskShow)
	{
		setTaskMoney(szData.getModeObjKey(),taskShow.getTaskMoney());
		setTaskDes(szData.getModeObjKey(),taskShow.getTaskDes());
		setTaskName(szData.getModeObjKey(),taskShow.getTaskName());
		// New rows start in state -1 with no countdown and the try-now button text, so only the
		// open control is visible.
		setTaskState(szData.getModeObjKey(),-1);
		// The row starts with the online icon URL; setTaskIcon(CanPlayTaskShow) later swaps in the
		// local image path.
		setTaskIcon(szData.getModeObjKey(),taskShow.getTaskOnlineUrl());
		setMiaoTiXian(szData.getModeObjKey(),taskShow.isMiaoTi());
		setSecond(szData.getModeObjKey(),"");
		setButtonDes(szData.getModeObjKey(),"立即体验");
	}
	protected static void setTaskMoney(String szKey ,String szMoney)
	{
		UITextView moneyView=(UITextView)Factoray.getInstance().getUiObject().getControl(modeMoneyUiCode+"_"+szKey,UIKeyDefine.TextView);
		moneyView.setShowMode(1);	
		// Money is shown as a plus sign, the amount and the currency unit, for example "5" becomes
		// "+5元".
		moneyView.setText("+"+szMoney+"元");
	}
	protected static void setTaskDes(String szKey ,String szDes)
	{
		UITextView desView=(UITextView)Factoray.getInstance().getUiObject().getControl(desUiCode+"_"+szKey,UIKeyDefine.TextView);
		desView.setShowMode(1);	
		desView.setText(szDes);
	}
	public static void updateTaskDes(CanPlayTaskShow taskShow ,String szDes)
	{
		// Finds the row by the task's object key, so the task must already have been added by
		// setList.
		ItemData szItem=getListObj().getItem(taskShow.getTaskObjKey());
		String szKey=szItem.getModeObjKey();
		UITextView desView=(UITextView)Factoray.getInstance().getUiObject().getControl(desUiCode+"_"+szKey,UIKeyDefine.TextView);
		desView.setShowMode(1);	
		desView.setText(szDes);
		getListObj().updateList();
	}
	public static void updateSencondDes(CanPlayTaskShow taskShow ,String sencond)
	{
		ItemData szItem=getListObj().getItem(taskShow.getTaskObjKey());
		String szKey=szItem.getModeObjKey();
		setSecond(szKey,sencond);	
		getListObj().updateList();
	}
	public static void setTaskComplete(CanPlayTaskShow taskShow)
	{
		ItemData szItem=getListObj().getItem(taskShow.getTaskObjKey());
		String szKey=szItem.getModeObjKey();
		// Marks the row done with state -3 and hides the countdown; unlike updateTaskState it does
		// not set the task object complete.
		setTaskState(szKey,-3);	
		setSecond(szKey,"");
		getListObj().updateList();
	}
	public static boolean isTaskComplete(CanPlayTaskShow taskShow)
	{
		ItemData szItem=getListObj().getItem(taskShow.getTaskObjKey());
		String szKey=szItem.getModeObjKey();
		UITextView completeTextView=(UITextView)Factoray.getInstance().getUiObject().getControl(completeUiCode+"_"+szKey,UIKeyDefine.TextView);	
		// Completion is read back from the UI: true only when the completed control is in show
		// mode 1, which state -3 sets.
		return completeTextView.getShowMode()==1;
	}
	public static void updateButtonDes(CanPlayTaskShow taskShow ,String szDes)
	{
		ItemData szItem=getListObj().getItem(taskShow.getTaskObjKey());
		String szKey=szItem.getModeObjKey();
		setButtonDes(szKey,szDes);
		getListObj().updateList();
	}
	protected static void setButtonDes(String szKey,String szDes)
	{
		// The text goes on the open control, the same control that state -1 makes visible.
		UITextView desView=(UITextView)Factoray.getInstance().getUiObject().getControl(openClockUiCode+"_"+szKey,UIKeyDefine.TextView);
		desView.setText(szDes);
	}
	protected static void setTaskName(String szKey ,String szName)
	{
		UITextView nameView=(UITextView)Factoray.getInstance().getUiObject().getControl(titleUiCode+"_"+szKey,UIKeyDefine.TextView);
		nameView.setShowMode(1);	
		nameView.setText(szName);
	}
	/**
	 * 任务状态：-1打开体验，-2明天再来，-3已完成，大于等于0为下载进度
	 */
	protected static void setTaskState(String szKey ,int taskState)
	{
		// All four state controls are hidden first, so at most one ends visible; a negative value
		// other than -1, -2 or -3 leaves all of them hidden.
		UITextView openClockTextView=(UITextView)Factoray.getInstance().getUiObject().getControl(openClockUiCode+"_"+szKey,UIKeyDefine.TextView);
		openClockTextView.setShowMode(3);
		UITextView tomorrowTextView=(UITextView)Factoray.getInstance().getUiObject().getControl(tomorromUiCode+"_"+szKey,UIKeyDefine.TextView);
		tomorrowTextView.setShowMode(3);	
		UITextView completeTextView=(UITextView)Factoray.getInstance().getUiObject().getControl(completeUiCode+"_"+szKey,UIKeyDefine.TextView);	
		completeTextView.setShowMode(3);		
		UIBaseView  downloadView=Factoray.getInstance().getUiObject().getControl(progressUiCode+"_"+szKey);	
		downloadView.setShowMode(3);
		
		switch(taskState)
		{
		case -1:
		{
			openClockTextView.setShowMode(1);
			break;
		}
		case -2:
		{
			tomorrowTextView.setShowMode(1);	
			break;
		}
		case -3:
		{
			completeTextView.setShowMode(1);	
			break;
		}
		default:break;
		}
		
		// Progress drives both bar and label through extra suffixes before the key, for example 42
		// sets the bar to 42 and the text to "42%".
		if(taskState>=0)
		{
			downloadView.setShowMode(1);
			UIProgressView show=(UIProgressView)Factoray.getInstance().getUiObject().getControl(progressUiCode+"-下载中按钮_"+szKey);
			show.setProgess(taskState);
			UITextView textView=(UITextView)Factoray.getInstance().getUiObject().getControl(progressUiCode+"-下载中文本_"+szKey);
			textView.setText(taskState+"%");
		}
	}
	/**
	 * Same display logic as setTaskState, but it also marks the task object complete for -2 and -3
	 * and does nothing when the task has no row.
	 */
	public static void updateTaskState(CanPlayTaskShow taskShow ,int taskState)
	{
		ItemData szItem=getListObj().getItem(taskShow.getTaskObjKey());
		if(szItem!=null)
		{
			String szKey=szItem.getModeObjKey();
			UITextView openClockTextView=(UITextView)Factoray.getInstance().getUiObject().getControl(openClockUiCode+"_"+szKey,UIKeyDefine.TextView);
			openClockTextView.setShowMode(3);
			UITextView tomorrowTextView=(UITextView)Factoray.getInstance().getUiObject().getControl(tomorromUiCode+"_"+szKey,UIKeyDefine.TextView);
			tomorrowTextView.setShowMode(3);	
			UITextView completeTextView=(UITextView)Factoray.getInstance().getUiObject().getControl(completeUiCode+"_"+szKey,UIKeyDefine.TextView);	
			completeTextView.setShowMode(3);		
			UIBaseView  downloadView=Factoray.getInstance().getUiObject().getControl(progressUiCode+"_"+szKey);	
			downloadView.setShowMode(3);
			
			switch(taskState)
			{
			case -1:
			{
				openClockTextView.setShowMode(1);
				break;
			}
			case -2:
			{
				tomorrowTextView.setShowMode(1);	
				// Both the come-back-tomorrow state and the done state count as complete on the
				// task object.
				taskShow.setComplete(true);
				break;
			}
			case -3:
			{
				completeTextView.setShowMode(1);	
				taskShow.setComplete(true);
				break;
			}	
			default:break;
			}
			if(taskState>=0)
			{
				downloadView.setShowMode(1);
				UIProgressView show=(UIProgressView)Factoray.getInstance().getUiObject().getControl(progressUiCode+"-下载中按钮_"+szKey);
				show.setProgess(taskState);
				UITextView textView=(UITextView)Factoray.getInstance().getUiObject().getControl(progressUiCode+"-下载中文本_"+szKey);
				textView.setText(taskState+"%");
			}
			getListObj().updateList();
		}
	}
	protected static void setTaskIcon(String szKey ,String szUrl)
	{
		UIImageView iconView=(UIImageView)Factoray.getInstance().getUiObject().getControl(taskIconUiCode+"_"+szKey,UIKeyDefine.ImageView);
		iconView.setShowMode(1);	
		iconView.setOnlinePath(szUrl);
	}
	/**
	 * Switches the row icon to the task's local image path; it skips a task without a row and does
	 * not call updateList.
	 */
	public static void setTaskIcon(CanPlayTaskShow taskShow)
	{
		ItemData szItem=getListObj().getItem(taskShow.getTaskObjKey());
		if(szItem!=null)
		{
			UIImageView iconView=(UIImageView)Factoray.getInstance().getUiObject().getControl(taskIconUiCode+"_"+szItem.getModeObjKey(),UIKeyDefine.ImageView);
			iconView.setShowMode(1);	
			iconView.setImagePath(taskShow.getTaskLocalUrl());
		}
	}
	protected static void setMiaoTiXian(String szKey ,boolean isMiao)
	{
		// Instant-withdraw flag control, shown only when the task has that flag.
		UIBaseView moneyView=Factoray.getInstance().getUiObject().getControl(miaoTIXianUiCode+"_"+szKey);
		if(isMiao)
		{
			moneyView.setShowMode(1);	
		}
		else
		{
			moneyView.setShowMode(3);	
		}
	}
	protected static void setSecond(String szKey ,String sencond)
	{
		UITextView nameView=(UITextView)Factoray.getInstance().getUiObject().getControl(secondUiCode+"_"+szKey);
		// An empty countdown hides the seconds control instead of showing blank text; setItem and
		// setTaskComplete pass an empty string for that.
		if(SystemTool.isEmpty(sencond))
		{
			nameView.setShowMode(3);	
		}
		else
		{
			nameView.setShowMode(1);	
			nameView.setText(sencond);
		}	
	}
	public void clearList()
	{
		// Unlike the other members this is an instance method, and it empties the list without
		// hiding the list or its page layer.
		getListObj().removeAll();
	}
	protected static UIListView getListObj()
	{
		// The list control is fetched afresh on each call, so every helper works on whatever
		// control currently holds the list code.
		return (UIListView)Factoray.getInstance().getUiObject().getControl(listUiCode);
	}
}
