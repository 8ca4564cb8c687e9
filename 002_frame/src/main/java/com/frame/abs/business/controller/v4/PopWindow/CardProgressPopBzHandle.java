package com.frame.abs.business.controller.v4.PopWindow;

import com.frame.abs.business.controller.v4.PopWindow.Control.CardProgressPopHandle;
import com.frame.abs.business.controller.v4.frame.BusinessControlFactoryBase;

/**
 * The card-progress popup "卡包进度提示弹窗" ("CardProgressPopOpenMsg").
 */
public class CardProgressPopBzHandle extends BusinessControlFactoryBase {

	@Override
	protected void register() {
		componentObjList.add(new CardProgressPopHandle());
	}

	@Override
	protected void registerStateMachine() {
	}
}
