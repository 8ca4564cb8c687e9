package com.frame.abs.business.view.v5.taskPage;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIBaseView;

/**
 * The task page "5.2任务页" (tool "TaskPageManage"): opened as the face's first page (no way back) or
 * over the current page (with its back button).
 */
public class TaskPageManage extends ToolsObjectBase {
	public static final String pageCode = "5.2任务页";
	public static final String returnBtn = "5.2任务页-标题-返回";
	public static final String topTabCode = "5.2任务页-标题";
	//the earning face's bottom tab bar; this repo's pages have none, so it is only hidden when present
	public static final String bottomTabCode = "5.2任务页-底部导航层";
	//the page is the face's first page (openTaskPage): going back leaves it
	protected boolean isFirstPage = false;

	//the first page of the face: every other page closes
	public void openTaskPage() {
		isFirstPage = true;
		getUIManager().closeAll();
		setShowMode(returnBtn, 3);
		getUIManager().openPage(pageCode);
	}

	//over the current page, which the back button returns to
	public void showPage() {
		setShowMode(returnBtn, 1);
		getUIManager().openPage(pageCode);
	}

	public void setTopTabShow() {
		setShowMode(topTabCode, 1);
	}

	public void setBottomTabClose() {
		setShowMode(bottomTabCode, 3);
	}

	//the face's first page stays, as the first page; a page shown over another closes
	public void backPage() {
		if (isFirstPage) {
			setShowMode(returnBtn, 3);
			return;
		}
		getUIManager().closePage(pageCode);
	}

	protected void setShowMode(String code, int mode) {
		UIBaseView control = Factoray.getInstance().getUiObject().getControl(code);
		if (control != null) {
			control.setShowMode(mode);
		}
	}

	protected UIManager getUIManager() {
		return (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
	}
}
