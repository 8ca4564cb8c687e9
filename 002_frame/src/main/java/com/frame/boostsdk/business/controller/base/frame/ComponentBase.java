package com.frame.boostsdk.business.controller.base.frame;

import android.widget.Toast;

import com.frame.boostsdk.business.view.PageTool;
import com.frame.boostsdk.business.view.TipsManage;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.tools.EnvironmentTool;

/**
 * One step of a controller. receiveMsg returns true when it acted on the message.
 */
public abstract class ComponentBase {

    public abstract boolean receiveMsg(String id, String msg, Object param);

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

    protected void showLoadding() {
        PageTool pageTool = (PageTool) Factoray.getInstance().getBussiness("PageTool");
        pageTool.showLoaddingPage();
    }

    protected void closeLoadding() {
        loaddingClose();
    }

    protected void toastTips(String text) {
        Toast.makeText(EnvironmentTool.getInstance().getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
