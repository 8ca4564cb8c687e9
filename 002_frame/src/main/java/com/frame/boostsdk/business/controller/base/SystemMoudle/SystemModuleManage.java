/*
 * Handles back-navigation messages. receiveMessage calls the MessageToEvent tool's getEventKey,
 * then hands the message to commonReturnLastPage, which acts only when msg is
 * "SystemModuleManage". That method gets the current page from UIManager. It returns false when
 * there is none, reports handled without moving for blocked pages, and sends an H5 back message
 * for the H5 template page; otherwise it pops the page.
 */
package com.frame.boostsdk.business.controller.base.SystemMoudle;

import com.frame.boostsdk.business.tool.MessageToEvent;
import com.frame.boostsdk.frame.base.BussinessObjectBase;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;
import com.frame.boostsdk.ui.iteration.UIKeyDefine;
import com.frame.boostsdk.ui.iteration.bussiness.UIManager;
import com.frame.boostsdk.ui.iteration.control.UIBaseView;

import java.util.ArrayList;
import java.util.List;

public class SystemModuleManage extends BussinessObjectBase {

    /**
     * Pages listed here swallow the back message: it counts as handled, but the page stays open.
     */
    private List<String> notCanReturnPageList = new ArrayList<>();
    public SystemModuleManage(){
        // Only the loading page is blocked at construction.
        notCanReturnPageList.add("loding页");
    }
    @Override
    public boolean receiveMessage(String id, String msg, Object parameter) {
        MessageToEvent msgToevent = (MessageToEvent)Factoray.getInstance().getTool("MessageToEvent");
        msgToevent.getEventKey(id,msg);

        // The boolean from commonReturnLastPage becomes the receive result, telling the sender
        // whether the message was handled.
        return commonReturnLastPage(id,msg,parameter);
    }

    //处理返回上一页的消息
    private boolean commonReturnLastPage(String id, String msg, Object parameter){
        // Stays false for any msg other than "SystemModuleManage", so other messages report
        // unhandled.
        boolean ret = false;
        if (msg.equals("SystemModuleManage"))
        {
            SystemTool.LogWarn("返回间使用");
            UIManager uiManager = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
            String pageId = uiManager.getCurrentView();
            SystemTool.LogWarn("返回间使用"+pageId);
            
            if (SystemTool.isEmpty(pageId))
            {
                ret = false;
            }else if (notCanReturnPageList.contains(pageId)){
                ret = true;
            }
            else if (pageId.equals("H5任务模板"))
            {
                //如果是H5
                UIBaseView uiBaseView = Factoray.getInstance().getUiObject().getControl("H5任务模板", UIKeyDefine.Page);
                // Instead of popping the page, this forwards "H5页面返回消息" with the H5 page's view as
                // the parameter.
                Factoray.getInstance().getMsgObject().sendMessage("H5页面返回消息",pageId,"",uiBaseView);
                ret = true;

            }
            else
            {
                // The fallback for every other page is UIManager's own backPage, after which the
                // message counts as handled.
                uiManager.backPage();
                ret = true;
            }
        }
        return ret;
    }

}
