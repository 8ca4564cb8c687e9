package com.frame.abs.business.view.v5.taskPage;

import android.view.View;
import android.view.ViewGroup;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UIPageBaseView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The task page's tabs (tool "TaskPageTopTabManage"): a title button and a content page per task type,
 * shown in their order; selecting a tab marks its button and turns the content pager to its page.
 */
public class TaskPageTopTabManage extends ToolsObjectBase {
	public static final String pagerCode = "5.2任务页-内容层";
	protected static final String[] TYPES = {"game", "appprogram", "audit", "old"};
	protected static final String[] NAMES = {"游戏", "应用", "审核", "老版本"};
	protected static final String[] PAGES = {"游戏列表页", "应用列表页", "审核列表页", "老版本页"};

	protected static String buttonCode(int index) {
		return "5.2任务页-标题-" + NAMES[index];
	}

	protected static String pageCode(int index) {
		return pagerCode + "-" + PAGES[index];
	}

	protected static int indexOf(String objTypeKey) {
		for (int i = 0; i < TYPES.length; i++) {
			if (TYPES[i].equals(objTypeKey)) {
				return i;
			}
		}
		return -1;
	}

	protected static UIBaseView control(String code) {
		return Factoray.getInstance().getUiObject().getControl(code);
	}

	//shows or hides a type's title button and its content page
	public void isShowButton(String objTypeKey, boolean isShow) {
		int index = indexOf(objTypeKey);
		if (index < 0) {
			return;
		}
		control(buttonCode(index)).setShowMode(isShow ? 1 : 3);
		control(pageCode(index)).setShowMode(isShow ? 1 : 3);
	}

	//a hidden tab's content page leaves the pager
	public void deletePage(String pageCode) {
		control(pageCode).setShowMode(3);
	}

	/**
	 * Lays the title buttons out in their order, marks the type's button and turns the pager to its
	 * page (the pager then reports PAGE_CHANGE_MSG when the page changed).
	 */
	public void setButtonSelect(String objTypeKey) {
		sortButtons();
		for (int i = 0; i < TYPES.length; i++) {
			final UIBaseView button = control(buttonCode(i));
			final boolean isSelect = TYPES[i].equals(objTypeKey);
			UIBaseView.runOnMain(new Runnable() {
				@Override
				public void run() {
					if (button.getView() != null) {
						button.getView().setSelected(isSelect);
					}
				}
			});
		}
		int index = indexOf(objTypeKey);
		if (index < 0) {
			return;
		}
		List<UIBaseView> pages = new ArrayList<>();
		for (int i = 0; i < TYPES.length; i++) {
			if (control(pageCode(i)).getShowMode() != 3) {
				pages.add(control(pageCode(i)));
			}
		}
		sortByOrder(pages);
		int item = pages.indexOf(control(pageCode(index)));
		if (item >= 0) {
			((UIPageBaseView) control(pagerCode)).setCurrentItem(item);
		}
	}

	//the order is set after the page was built: the buttons' views are put in that order, after the others
	protected void sortButtons() {
		final List<UIBaseView> buttons = new ArrayList<>();
		for (int i = 0; i < TYPES.length; i++) {
			buttons.add(control(buttonCode(i)));
		}
		sortByOrder(buttons);
		UIBaseView.runOnMain(new Runnable() {
			@Override
			public void run() {
				for (UIBaseView button : buttons) {
					View view = button.getView();
					if (view != null && view.getParent() instanceof ViewGroup) {
						ViewGroup host = (ViewGroup) view.getParent();
						host.removeView(view);
						host.addView(view);
					}
				}
			}
		});
	}

	protected static void sortByOrder(List<UIBaseView> list) {
		Collections.sort(list, new Comparator<UIBaseView>() {
			@Override
			public int compare(UIBaseView a, UIBaseView b) {
				return Integer.compare(a.getOrder(), b.getOrder());
			}
		});
	}
}
