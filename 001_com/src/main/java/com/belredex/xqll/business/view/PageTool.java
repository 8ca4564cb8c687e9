package com.belredex.xqll.business.view;

import com.belredex.xqll.ui.iteration.UIKeyDefine;
import com.belredex.xqll.ui.iteration.bussiness.UIManager;
import com.belredex.xqll.ui.iteration.control.UITextView;

/**
 * Opens and closes the shared loading page by its page id; its text control shows the tip.
 */
public class PageTool extends BusinessViewBase {

    private UIManager uiManageObj;

    private String loaddingPageId;//页面id
    private String loaddingTipContentControlsId;//加载文本控件id

    /**
     * This initializer runs after init(), which is fine only because init() leaves this field
     * alone.
     */
    private String loaddingTipContent = "";//加载控件显示文本内容

    @Override
    public void init() {
        loaddingPageId = "loding页";
        loaddingTipContentControlsId = "loding页-加载更多文本";
        uiManageObj = (UIManager) uiFactoryObj.getBussiness(UIKeyDefine.UIManager);
    }

    /**
     * @function: 显示加载页，叠在当前页之上；与 closeLoaddingPage 成对使用
     * */
    public void showLoaddingPage() {
        uiManageObj.openPageNotRemove(loaddingPageId);
        UITextView text = (UITextView) uiFactoryObj.getControl(loaddingTipContentControlsId);
        if (text != null && !loaddingTipContent.equals("")) {
            text.setText(loaddingTipContent);
        }
    }

    /**
     * @function: 关闭加载页
     * */
    public void closeLoaddingPage() {
        uiManageObj.closePage(loaddingPageId);
    }

    /*
    *@function:设置加载文本内容
    */
	public void setLoaddingTipContent(String loaddingTipContent) {
		this.loaddingTipContent = loaddingTipContent;
	}
}
