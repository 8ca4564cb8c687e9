package com.frame.abs.business.controller.v4.lateralbooting.helper.component;

import com.belredex.xqll.BelreDexSDK;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.AllTaskExecuteManage;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.frame.abs.business.controller.v4.frame.ComponentBase;
import com.frame.abs.business.model.v8.adInterval.NoPlayTaskRecord;
import com.frame.abs.business.view.v4.taskguidepage.TaskGuidePageManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * The lateral guide's option buttons: its tabs (each shown page starts on "全部"; a tab's choice goes out as
 * "GuideV4TabOptionHandleSelectedTabMsg" {selectTab}), "换一个" (GuideV4ChangeShowContentMsg), "去完成" (the
 * shown task's detail page) and "该任务做不了" (the shown task goes into NoPlayTaskRecord).
 */
public class TabOptionHandle extends ComponentBase {
	public static final String moduleId = "GuideV4ModuleControlTaskGuide";
	protected static final String taskCode = "横向引导-内容层-任务层";

	//the tab buttons; a flag is the button's code
	public static class Flags {
		public static final String AllBtn = "横向引导-Tab层-全部";
		public static final String GameBtn = "横向引导-Tab层-游戏";
		public static final String AppBtn = "横向引导-Tab层-应用";
		public static final String ReviewBtn = "横向引导-Tab层-审核";
	}

	protected static final String[] TABS = {Flags.AllBtn, Flags.GameBtn, Flags.AppBtn, Flags.ReviewBtn};
	//the task the content area shows ("GuideV4MsgCreateContentComplete")
	protected String excuteTaskObjKey = "";

	@Override
	public boolean receiveMsg(String id, String msg, Object param) {
		if (id.equals(moduleId) && msg.equals("GuideV4MsgShowAllType")
				&& "taskGuide".equals(((ControlMsgParam) param).getReciveObjKey())) {
			excuteTaskObjKey = "";
			selectTab(Flags.AllBtn);
			return true;
		}
		if (id.equals(moduleId) && msg.equals("GuideV4MsgCreateContentComplete")) {
			excuteTaskObjKey = (String) ((HashMap<?, ?>) ((ControlMsgParam) param).getParam()).get("excuteTaskObjKey");
			return true;
		}
		if (!msg.equals("MSG_CLICK")) {
			return false;
		}
		for (String tab : TABS) {
			if (id.equals(tab)) {
				selectTab(tab);
				return true;
			}
		}
		if (id.equals(taskCode + "-换一个")) {
			Factoray.getInstance().getMsgObject().sendMessage("GuideV4ChangeShowContentMsg", moduleId, "", "");
			return true;
		}
		if (id.equals(taskCode + "-去完成")) {
			openTask();
			return true;
		}
		if (id.equals("横向引导-信息收集层-该任务做不了")) {
			NoPlayTaskRecord record = Factoray.getInstance().getModel("NoPlayTaskRecord");
			if (!SystemTool.isEmpty(excuteTaskObjKey) && !record.getTaskObjKeyList().contains(excuteTaskObjKey)) {
				record.getTaskObjKeyList().add(excuteTaskObjKey);
			}
			return true;
		}
		return false;
	}

	protected void selectTab(final String selectTab) {
		for (String tab : TABS) {
			final UIBaseView button = Factoray.getInstance().getUiObject().getControl(tab);
			final boolean isSelect = tab.equals(selectTab);
			UIBaseView.runOnMain(new Runnable() {
				@Override
				public void run() {
					if (button.getView() != null) {
						button.getView().setSelected(isSelect);
					}
				}
			});
		}
		ControlMsgParam controlMsgParam = new ControlMsgParam();
		HashMap<String, Object> map = new HashMap<>();
		map.put("selectTab", selectTab);
		controlMsgParam.setParam(map);
		Factoray.getInstance().getMsgObject().sendMessage("GuideV4TabOptionHandleSelectedTabMsg", moduleId, "", controlMsgParam);
	}

	//the guide closes and the task SDK opens the shown task's detail page
	protected void openTask() {
		AllTaskExecuteManage manage = (AllTaskExecuteManage) com.belredex.xqll.frame.base.Factoray.getInstance().getModel(AllTaskExecuteManage.objKey);
		TaskBase task = SystemTool.isEmpty(excuteTaskObjKey) ? null : manage.getTaskObj(excuteTaskObjKey);
		if (task == null) {
			return;
		}
		((TaskGuidePageManage) Factoray.getInstance().getTool("TaskGuidePageManage")).closePage();
		BelreDexSDK.getInstance().getTaskType(task.getObjTypeKey()).openDestailPage(task.getObjKey());
	}
}
