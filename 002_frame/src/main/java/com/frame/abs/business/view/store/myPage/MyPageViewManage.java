/*
 * Static helpers drive the my page by fetching the UI manager or a control by its dash-separated
 * UI code from the factory's UI object on every call, so nothing is cached between calls. Opening
 * and closing go through the manager, while the filing-code text and the personal-recommend switch
 * image are written straight onto their controls.
 */
package com.frame.abs.business.view.store.myPage;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIImageView;
import com.frame.abs.ui.iteration.control.UITextView;

/**
 * 
 * 类的功能描述  我的页的打开、关闭与显示控制
 *
 */

public class MyPageViewManage 
{
	public static final String pageUiCode="我的页";
	
	public static final String backButtonUiCode="我的页-标题层-返回";
	public static final String accountCancellationButtonUiCode="我的页-内容层-入口层-注销层";
	public static final String userAgreementButtonUiCode="我的页-内容层-入口层-用户协议层";
	public static final String privacyAgreementButtonUiCode="我的页-内容层-入口层-隐私层";
	public static final String customerServiceButtonUiCode="我的页-内容层-入口层-客服层";
	public static final String filingButtonUiCode="我的页-内容层-入口层-版本层";
	
	public static final String tab1UiCode="我的页-Tab层-首页层";
	public static final String tab2UiCode="我的页-Tab层-纪念日层";
	public static final String tab3UiCode="我的页-Tab层-笔记层";
	public static final String tab4UiCode="我的页-Tab层-我的层";
	public static final String filingCodeUiCode="我的页-内容层-入口层-版本层-版本文本";
	public static final String personalRecommendUiCode="我的页-内容层-入口层-个性推荐层-开关";
	
	public static void openPage()
	{
		UIManager tManage=(UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		// Every open page is closed first, so the my page opens as the only page rather than on
		// top of others.
		tManage.closeAll();
		tManage.openPage(pageUiCode);
	}
	
	public static void closePage()
	{
		UIManager tManage=(UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		// Closing relies on the manager's back navigation, not on this page's UI code.
		tManage.backPage();
	}
	
	public static void setFilingCode(String szFilingCode)
	{
		UITextView szTextView=(UITextView)Factoray.getInstance().getUiObject().getControl(filingCodeUiCode);
		// The label prefix is added here, so callers pass only the bare filing number.
		szTextView.setText("备案号："+szFilingCode);
	}
	
	public static void setPersonalRecommend(boolean isOn)
	{
		UIImageView szImageView=(UIImageView)Factoray.getInstance().getUiObject().getControl(personalRecommendUiCode);
		// 资源0为开启图，资源1为关闭图
		szImageView.setImagePath(szImageView.getResource(isOn?0:1));
	}
}
