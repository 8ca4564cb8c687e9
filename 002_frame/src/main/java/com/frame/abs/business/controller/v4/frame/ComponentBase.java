package com.frame.abs.business.controller.v4.frame;

import android.widget.Toast;

import com.frame.abs.business.view.PageTool;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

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

    /**
     * Network error: a toast, then the abnormal popup ("OpenAbnormalPopupMsg"); its retry comes
     * back as "ImmediatelyRetryMsg" with id = idCard.
     */
    protected void showErrTipsV2(String idCard, String text, String type) {
        toastTips("网络异常,请检查后重试！");
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String, String> map = new HashMap<>();
        map.put("idCard", idCard);
        map.put("type", type);
        map.put("abnormalTipsTxt", text);
        controlMsgParam.setParam(map);
        Factoray.getInstance().getMsgObject().sendMessage("OpenAbnormalPopupMsg", "", "", controlMsgParam);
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

    protected void toastTips(String text) {
        Toast.makeText(EnvironmentTool.getInstance().getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
