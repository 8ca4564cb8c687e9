package com.belredex.xqll.business.controller;

import com.belredex.xqll.business.view.BusinessViewBase;
import com.belredex.xqll.business.view.PageTool;
import com.belredex.xqll.business.view.TipsManage;
import com.belredex.xqll.frame.base.Factoray;

/**
 * One step of a controller. receiveMsg returns true when it acted on the message.
 */
public abstract class ComponentBase {
    //the view manager whose control codes initControlCode registers
    protected BusinessViewBase bzViewManage;

    public abstract boolean receiveMsg(String id, String msg, Object param);

    protected void init() {
        initControlCode();
    }

    //registers the UI codes of bzViewManage; false when there are none
    protected boolean initControlCode() {
        return false;
    }

    /**
     * Error tip with one button; its confirm comes back from PopProcess as
     * "<title>_commmon_error_确定消息".
     */
    protected void showErrTips(String title, String text) {
        TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
        tipsManage.setTitle(title);
        tipsManage.setTipsInfo(text);
        tipsManage.setUserData(title + "_commmon_error");
        tipsManage.showSureTipsPage();
        tipsManage.clearPopupInfo();
    }

    protected void loaddingShow(String content) {
        PageTool pageTool = (PageTool) Factoray.getInstance().getBussiness("PageTool");
        pageTool.setLoaddingTipContent(content);
        pageTool.showLoaddingPage();
    }

    protected void loaddingClose() {
        PageTool pageTool = (PageTool) Factoray.getInstance().getBussiness("PageTool");
        pageTool.closeLoaddingPage();
    }
}
