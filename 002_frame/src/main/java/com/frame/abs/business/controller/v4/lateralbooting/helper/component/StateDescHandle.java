package com.frame.abs.business.controller.v4.lateralbooting.helper.component;

import com.frame.abs.business.controller.v4.frame.ComponentBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.UITextView;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * What the lateral guide was opened for ("state" of GuideV4MsgPageOpen, passed on with
 * GuideV4MsgShowAllType): its description line, hidden for a state without one.
 */
public class StateDescHandle extends ComponentBase {
	protected static final String descCode = "横向引导-状态描述";

	public static class Flags {
		//the task page is locked: finishing the recommended task earns the lucky bag
		public static final String FortuneBag = "FortuneBag";
	}

	@Override
	public boolean receiveMsg(String id, String msg, Object param) {
		if (!id.equals("GuideV4ModuleControlTaskGuide") || !msg.equals("GuideV4MsgShowAllType")
				|| !"taskGuide".equals(((ControlMsgParam) param).getReciveObjKey())) {
			return false;
		}
		Object state = ((HashMap<?, ?>) ((ControlMsgParam) param).getParam()).get("state");
		UITextView desc = (UITextView) Factoray.getInstance().getUiObject().getControl(descCode);
		if (Flags.FortuneBag.equals(state)) {
			desc.setText("完成推荐任务，即可领取福袋奖励");
			desc.setShowMode(1);
		} else {
			desc.setShowMode(3);
		}
		return true;
	}
}
