package com.frame.abs.business.controller.v5.taskPage.helper.component;

import com.belredex.xqll.BelreDexSDK;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.frame.abs.business.controller.v4.frame.ComponentBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.UITextView;

import java.util.ArrayList;

/**
 * The task page's "old version" tab ("5.2任务页-内容层-老版本页"): on "TaskPageOldListInitMsg" its seven task
 * rows show the first tasks the task SDK holds (games, apps, audits), and its game row, shown while there
 * are games, opens the SDK's game list. A row's click opens the task's detail page.
 */
public class OldVersionPageHandle extends ComponentBase {
	protected static final String contentCode = "5.2任务页-内容层-老版本内容页";
	protected static final String gameCode = contentCode + "-游戏";
	protected static final int ROW_NUM = 7;
	protected static final String[] TYPES = {"game", "appprogram", "audit"};

	protected ArrayList<TaskBase> rowTaskList = new ArrayList<>();

	@Override
	public boolean receiveMsg(String id, String msg, Object param) {
		boolean isHandle = initMsgHandle(id, msg, param);
		if (!isHandle) {
			isHandle = clickMsgHandle(id, msg, param);
		}
		return isHandle;
	}

	protected boolean initMsgHandle(String id, String msg, Object param) {
		if (!msg.equals("TaskPageOldListInitMsg")) {
			return false;
		}
		rowTaskList.clear();
		boolean isHaveGame = false;
		for (String objTypeKey : TYPES) {
			ArrayList<TaskBase> list = BelreDexSDK.getInstance().getTaskType(objTypeKey).getTaskList();
			isHaveGame = isHaveGame || objTypeKey.equals("game") && !list.isEmpty();
			for (TaskBase task : list) {
				if (rowTaskList.size() < ROW_NUM) {
					rowTaskList.add(task);
				}
			}
		}
		Factoray.getInstance().getUiObject().getControl(gameCode).setShowMode(isHaveGame ? 1 : 3);
		for (int i = 0; i < ROW_NUM; i++) {
			UITextView row = (UITextView) Factoray.getInstance().getUiObject().getControl(rowCode(i));
			if (i < rowTaskList.size()) {
				TaskBase task = rowTaskList.get(i);
				row.setText(task.getTaskName() + "  +" + task.getUserRewardMoney() + "元");
				row.setShowMode(1);
			} else {
				row.setShowMode(3);
			}
		}
		return true;
	}

	protected boolean clickMsgHandle(String id, String msg, Object param) {
		if (!msg.equals("MSG_CLICK") || !id.startsWith(contentCode)) {
			return false;
		}
		if (id.equals(gameCode)) {
			BelreDexSDK.getInstance().getTaskType("game").openListPage();
			return true;
		}
		for (int i = 0; i < rowTaskList.size(); i++) {
			if (id.equals(rowCode(i))) {
				TaskBase task = rowTaskList.get(i);
				BelreDexSDK.getInstance().getTaskType(task.getObjTypeKey()).openDestailPage(task.getObjKey());
				return true;
			}
		}
		return false;
	}

	protected static String rowCode(int index) {
		return contentCode + "-任务" + (index + 1);
	}
}
