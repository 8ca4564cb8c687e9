/*
 * Tracks three sync flags for the task page (card, task top and guide task top) and turns their
 * outcome into one message. register adds one record per flag. isComplete is true once no record
 * is waiting. sendCompleteMsg sends TaskPageSyncCompleteMsg only while isSendComplete is false.
 * After each flag completes, a false getState leads to sendFailedMsg, which sends
 * TaskPageSyncFailMsg only once nothing is waiting.
 */
package com.frame.abs.business.controller.v5.taskPage.helper;

import com.frame.abs.business.controller.v4.frame.StateMachineBase;
import com.frame.abs.business.controller.v4.frame.StateMachineRecords;
import com.frame.abs.frame.base.Factoray;

public class TaskPageStateMachine extends StateMachineBase {

	public final static String objKey = "TaskPageStateMachine";

	@Override
	protected void register() {
		// Every constant in Flags gets exactly one record here; a new flag needs both a constant
		// and a record to be tracked.
		StateMachineRecords CardSyncHandle = new StateMachineRecords();
		CardSyncHandle.setFlag(Flags.CardSyncHandle);
		stateMachineRecordsObjList.add(CardSyncHandle);
				
		StateMachineRecords TaskTopSyncHandle = new StateMachineRecords();
		TaskTopSyncHandle.setFlag(Flags.TaskTopSyncHandle);
		stateMachineRecordsObjList.add(TaskTopSyncHandle);
		
		StateMachineRecords GuideTaskTopSyncHandle = new StateMachineRecords();
		GuideTaskTopSyncHandle.setFlag(Flags.GuideTaskTopSyncHandle);
		stateMachineRecordsObjList.add(GuideTaskTopSyncHandle);
	}

	/**
	 * 判断是否完成同步，任一记录仍处于等待状态则返回false
	 */
	public boolean isComplete() {
		for (StateMachineRecords stateMachineRecords : stateMachineRecordsObjList) {
			// Any status other than waitting counts as finished, so failed records do not hold
			// back completion.
			if (stateMachineRecords.getStatus().equals(StateMachineRecords.stateStatus.waitting)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * 发送同步完成
	 */
	@Override
	public void sendCompleteMsg() {
		// isSendComplete is set only here and never reset in this class, so repeated calls send
		// nothing more.
		if (!isSendComplete) {
			Factoray.getInstance().getMsgObject().sendMessage("TaskPageSyncCompleteMsg", "", "", "");
			isSendComplete = true;
		}
	}

	/**
	 * 最后一个等待的记录成功完成时，先前失败的记录才报失败
	 */
	@Override
	public void setFalgComplete(String flag) {
		// The base update runs first so that getState reflects this flag's new status.
		super.setFalgComplete(flag);
		if (!getState()) {
			sendFailedMsg();
		}
	}

	@Override
	public void sendFailedMsg() {
		// Example: card sync fails while the other two still wait, so nothing is sent. When the
		// last one completes, isComplete is true and, if getState is false then, the failure
		// message goes out.
		if (this.isComplete()) {
			Factoray.getInstance().getMsgObject().sendMessage("TaskPageSyncFailMsg", "", "", "");
		}
	}

	/**
	 * 业务需要注意的flag
	 */

	public static class Flags {

		public static final String CardSyncHandle = "CardSyncHandle";
		public static final String TaskTopSyncHandle = "TaskTopSyncHandle";
		public static final String GuideTaskTopSyncHandle = "GuideTaskTopSyncHandle";
	}

}
