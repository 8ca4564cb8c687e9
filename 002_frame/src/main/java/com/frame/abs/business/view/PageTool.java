package com.frame.abs.business.view;

import com.frame.abs.frame.base.BussinessObjectBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UITextView;

/**
 * The shared loading page, opened over the current page; callers pair show with close.
 */
public class PageTool extends BussinessObjectBase {
    protected String loaddingPageId = "loding页";
    protected String loaddingTipContentControlsId = "loding页-加载更多文本";
    private String loaddingTipContent = "";

    public void showLoaddingPage() {
        UITextView text = (UITextView) Factoray.getInstance().getUiObject().getControl(loaddingTipContentControlsId);
        if (text != null && !loaddingTipContent.equals("")) {
            text.setText(loaddingTipContent);
        }
        uiManager().openPageNotRemove(loaddingPageId);
    }

    public void closeLoaddingPage() {
        uiManager().closePage(loaddingPageId);
    }

    public void setLoaddingTipContent(String loaddingTipContent) {
        this.loaddingTipContent = loaddingTipContent;
    }

    protected UIManager uiManager() {
        return (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
    }
}
