/*
 * Registers the business components that make up the task page. register fills componentObjList
 * with one new instance of each of nine handlers, in a fixed order. registerStateMachine adds
 * nothing.
 */
package com.frame.abs.business.controller.v5.taskPage;

import com.frame.abs.business.controller.v4.frame.BusinessControlFactoryBase;
import com.frame.abs.business.controller.v5.taskPage.helper.component.CardSyncHandle;
import com.frame.abs.business.controller.v5.taskPage.helper.component.GuideTaskTopSyncHandle;
import com.frame.abs.business.controller.v5.taskPage.helper.component.OldVersionPageHandle;
import com.frame.abs.business.controller.v5.taskPage.helper.component.TaskAntiCheatingDetectionHandle;
import com.frame.abs.business.controller.v5.taskPage.helper.component.TaskPageHandle;
import com.frame.abs.business.controller.v5.taskPage.helper.component.TaskPageSyncResultHandle;
import com.frame.abs.business.controller.v5.taskPage.helper.component.TaskPageTopTabHandle;
import com.frame.abs.business.controller.v5.taskPage.helper.component.TaskTopSyncHandle;
import com.frame.abs.business.controller.v5.taskPage.helper.component.TaskUnclockSyncHandle;

/**
 * 任务页的业务handle，注册任务页相关的业务组件
 */
public class TaskPageBzHandle extends BusinessControlFactoryBase {

	/**
	 * Each handler is created fresh on every call. A new task-page component takes part only if it
	 * is added to componentObjList here.
	 */
	@Override
	protected void register() {
		componentObjList.add(new TaskPageSyncResultHandle());
		componentObjList.add(new TaskPageHandle());
		componentObjList.add(new TaskPageTopTabHandle());
		componentObjList.add(new OldVersionPageHandle());
		componentObjList.add(new CardSyncHandle());
		componentObjList.add(new TaskUnclockSyncHandle());
		componentObjList.add(new TaskAntiCheatingDetectionHandle());
		componentObjList.add(new TaskTopSyncHandle());
		componentObjList.add(new GuideTaskTopSyncHandle());
	}

	/**
	 * Left empty, so this handle registers no state machine; TaskPageStateMachine is not attached
	 * from this class.
	 */
	@Override
	protected void registerStateMachine() {
	}

}
