package com.frame.abs.business.controller.v5.belredex.bztool;

import android.view.View;
import android.view.ViewGroup;

import com.belredex.xqll.BelreDexSDK;
import com.belredex.xqll.business.model.TaskAwardOrderInfo;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskExecuteManageBase;
import com.belredex.xqll.business.model.general.mediaInfo.MediaInfoManage;
import com.belredex.xqll.business.model.general.taskDetail.TaskDetailInfo;
import com.belredex.xqll.business.model.tool.DataSynchronizer;
import com.belredex.xqll.business.tool.TaskFallPageOpenRecords;
import com.belredex.xqll.business.tool.typeBase.TypeBase;
import com.frame.abs.business.controller.v5.taskPage.bztool.TaskPageUpdateRecord;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIBaseView;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The app's side of the bridge to the task SDK (tool "BelreDexTool"): messages onto the SDK's bus, the
 * SDK's list views inside the task page, its recommended task (answered as "RecommendTaskMsg" with the
 * task's objKey, "" for none), the task-top syncs and the check of a game task's new award orders.
 * The SDK answers on the app's bus; BelreDexReplyHandle hands those answers back here.
 */
public class BelreDexTool extends ToolsObjectBase implements BelreDexSDK.TaskOrderVerifyCallBack {
	public static final String syncIdCard = "BelreDexToolSync_";
	public static final String recommendIdCard = "BelreDexToolRecommend";
	/**
	 * A task-top sync is one round of the SDK's syncs: the user's app, audit and game task progress and
	 * the task control (paused, per-day and pushed tasks), and its three task lists (startListSync). Each
	 * answers with Integer 0 (done) or 1.
	 */
	protected static final String[][] SYNCS = {
			{"AppTaskProgressSyncMsg", "AppTaskProgressSyncCompleteMsg"},
			{"AuditTaskProgressSyncMsg", "AuditTaskProgressSyncCompleteMsg"},
			{"GameTaskProgressSyncMsg", "GameTaskProgressSyncCompleteMsg"},
			{"TaskControlSyncMsg", "TaskControlSyncCompleteMsg"}};

	//the syncs of the running round, by their id card
	protected final HashSet<String> waitSyncs = new HashSet<>();
	protected boolean isSyncFailed = false;
	//who waits for the running round: {reply message, reply id}; a later ask joins the round
	protected final ArrayList<String[]> syncWaiters = new ArrayList<>();
	//tasks recommended since the last getRecommendTask; a change passes them over
	protected final HashSet<String> recommendedKeys = new HashSet<>();
	//award orders already reported to the app
	protected final HashSet<String> reportedOrderKeys = new HashSet<>();

	/**
	 * A message for the SDK: (msgKey, replyId, param) on its bus. The two task-top syncs the SDK does not
	 * know are run here; their end comes back to replyId as "guide_task_top_sync_complete_msg" /
	 * "TaskTopSyncCompleteMsg" with "0" (done) or "1" (a sync failed).
	 */
	public void sendSDKMsg(Object param, String msgKey, String replyId) {
		listenTaskOrders();
		switch (msgKey) {
			case "start_guide_task_top_sync_msg":
				startSync("guide_task_top_sync_complete_msg", replyId);
				break;
			case "StartTaskTopSyncMsg":
				startSync("TaskTopSyncCompleteMsg", replyId);
				break;
			default:
				sdkMessage(msgKey, replyId, param);
				break;
		}
	}

	protected void startSync(String replyMsg, String replyId) {
		syncWaiters.add(new String[]{replyMsg, replyId});
		if (!waitSyncs.isEmpty()) {
			return;
		}
		isSyncFailed = false;
		for (String[] sync : SYNCS) {
			String idCard = syncIdCard + sync[1];
			waitSyncs.add(idCard);
			if (sync[0].equals("TaskControlSyncMsg")) {
				com.belredex.xqll.ui.iteration.control.util.ControlMsgParam param = new com.belredex.xqll.ui.iteration.control.util.ControlMsgParam();
				HashMap<String, String> map = new HashMap<>();
				map.put("idCard", idCard);
				param.setParam(map);
				sdkMessage(sync[0], idCard, param);
			} else {
				sdkMessage(sync[0], idCard, idCard);
			}
		}
		for (String objTypeKey : getTypeList("allTypes")) {
			startListSync(objTypeKey);
		}
	}

	//downloads a type's task list into the SDK as its list page does; the end comes to the app's bus as a sync's
	protected void startListSync(String objTypeKey) {
		String idCard = syncIdCard + objTypeKey + "ListSyncCompleteMsg";
		waitSyncs.add(idCard);
		MediaInfoManage media = (MediaInfoManage) com.belredex.xqll.frame.base.Factoray.getInstance().getModel(MediaInfoManage.objKey);
		HashMap<String, String> map = new HashMap<>();
		map.put("objectTypeKey", objTypeKey);
		map.put("mediaKey", media.getMediaKey());
		map.put("mediaProductID", media.getAppKey());
		new DataSynchronizer() {
			@Override
			public void register() {
			}

			@Override
			protected void sendMsg(String idCard, String msg, Object param) {
				Factoray.getInstance().getMsgObject().sendMessage("ListSyncCompleteMsg", idCard, "", msg.equals("DataSynchronizerDowload") ? 0 : 1);
			}
		}.startSyn(TaskDetailInfo.getTaskManage(objTypeKey).getObjKey(), "download", idCard, map);
	}

	//one sync of the round ended (idCard, Integer 0 done); the last one answers everyone waiting
	public void syncComplete(String idCard, Object result) {
		if (!waitSyncs.remove(idCard)) {
			return;
		}
		if (!Integer.valueOf(0).equals(result)) {
			isSyncFailed = true;
		}
		if (!waitSyncs.isEmpty()) {
			return;
		}
		ArrayList<String[]> waiters = new ArrayList<>(syncWaiters);
		syncWaiters.clear();
		for (String[] waiter : waiters) {
			Factoray.getInstance().getMsgObject().sendMessage(waiter[0], waiter[1], "", isSyncFailed ? "1" : "0");
		}
	}

	//the SDK's recommended task of a type ("allTypes", "game", "appprogram", "audit")
	public void getRecommendTask(String type) {
		listenTaskOrders();
		recommendedKeys.clear();
		startRecommend(type, null);
	}

	//another task than those recommended since getRecommendTask; "" when the SDK holds no other
	public void getRecommendTaskChange(String type) {
		listenTaskOrders();
		ArrayList<String> keys = new ArrayList<>();
		for (String objTypeKey : getTypeList(type)) {
			TaskExecuteManageBase manage = TaskDetailInfo.getTaskManage(objTypeKey);
			for (TaskBase task : manage == null ? new ArrayList<TaskBase>() : manage.getTaskObjList()) {
				if (!recommendedKeys.contains(task.getObjKey())) {
					keys.add(task.getObjKey());
				}
			}
		}
		if (keys.isEmpty()) {
			Factoray.getInstance().getMsgObject().sendMessage("RecommendTaskMsg", recommendIdCard, "", "");
			return;
		}
		startRecommend(type, keys);
	}

	protected static ArrayList<String> getTypeList(String type) {
		return "allTypes".equals(type) ? new ArrayList<>(Arrays.asList("audit", "appprogram", "game")) : new ArrayList<>(Arrays.asList(type));
	}

	protected void startRecommend(String type, ArrayList<String> taskObjKeyList) {
		HashMap<String, Object> request = new HashMap<>();
		request.put("idCard", recommendIdCard);
		request.put("taskType", String.join(",", getTypeList(type)));
		request.put("taskObjKeyList", taskObjKeyList);
		sdkMessage("StartActiveRecommendHandleMsg", recommendIdCard, request);
	}

	//the SDK's recommend ended with a task or none (null)
	public void recommendComplete(Object task) {
		String objKey = task instanceof TaskBase ? ((TaskBase) task).getObjKey() : "";
		if (!objKey.isEmpty()) {
			recommendedKeys.add(objKey);
		}
		Factoray.getInstance().getMsgObject().sendMessage("RecommendTaskMsg", recommendIdCard, "", objKey);
	}

	//puts the SDK's list of a task type into a control of the task page
	public void setListView(String objTypeKey, String uiCode) {
		listenTaskOrders();
		TypeBase type = BelreDexSDK.getInstance().getTaskType(objTypeKey);
		final UIBaseView host = Factoray.getInstance().getUiObject().getControl(uiCode);
		if (type == null || host == null) {
			return;
		}
		final View listView = type.getListView();
		if (listView == null) {
			return;
		}
		final UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		UIBaseView.runOnMain(new Runnable() {
			@Override
			public void run() {
				ViewGroup group = (ViewGroup) host.build(uiManager.getMainActivity());
				UIBaseView.detach(listView);
				group.removeAllViews();
				group.addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			}
		});
		((TaskPageUpdateRecord) Factoray.getInstance().getModel(TaskPageUpdateRecord.objKey)).setListUpdate(objTypeKey, false);
	}

	//downloads the type's list again
	public void updateList(String objTypeKey) {
		TypeBase type = BelreDexSDK.getInstance().getTaskType(objTypeKey);
		if (type == null) {
			return;
		}
		type.updateListPage();
		((TaskPageUpdateRecord) Factoray.getInstance().getModel(TaskPageUpdateRecord.objKey)).setListUpdate(objTypeKey, false);
	}

	//the SDK asks the app about a game task's new award orders through this callback
	protected void listenTaskOrders() {
		BelreDexSDK sdk = BelreDexSDK.getInstance();
		if (sdk.getTaskOrderVerifyCallBack() == null) {
			sdk.setTaskOrderVerifyCallBack(this);
		}
	}

	/**
	 * New award orders of the open game task (JSON array of order keys): those not reported before stay
	 * new; the SDK gets them back (TaskOrderVerifyComtleteMsg) and the app hears of the finished task
	 * ("BelreDexTaskCompleteMsg" with a TaskAwardOrderInfo per order).
	 */
	@Override
	public void callBack(String orderKeyListJson) {
		ArrayList<String> newKeys = new ArrayList<>();
		try {
			JSONArray array = new JSONArray(orderKeyListJson);
			for (int i = 0; i < array.length(); i++) {
				if (reportedOrderKeys.add(array.getString(i))) {
					newKeys.add(array.getString(i));
				}
			}
		} catch (Exception e) {
			newKeys.clear();
		}
		TaskBase task = ((TaskFallPageOpenRecords) com.belredex.xqll.frame.base.Factoray.getInstance().getTool("TaskFallPageOpenRecords")).getTaskBase();
		ArrayList<TaskAwardOrderInfo> orders = new ArrayList<>();
		for (String key : newKeys) {
			orders.add(new TaskAwardOrderInfo(key, "", task == null ? "" : task.getObjKey()));
		}
		com.belredex.xqll.ui.iteration.control.util.ControlMsgParam param = new com.belredex.xqll.ui.iteration.control.util.ControlMsgParam();
		HashMap<String, Object> map = new HashMap<>();
		map.put("orderKeyList", newKeys);
		param.setParam(map);
		sdkMessage("TaskOrderVerifyComtleteMsg", "BelreDexTool", param);
		if (!orders.isEmpty()) {
			Factoray.getInstance().getMsgObject().sendMessage("BelreDexTaskCompleteMsg", "BelreDexId", "", orders);
		}
	}

	protected static void sdkMessage(String msgKey, String id, Object param) {
		com.belredex.xqll.frame.base.Factoray.getInstance().getMsgObject().sendMessage(msgKey, id, "", param);
	}
}
