/*
 * Runs UI initialisation when the start-init message arrives. It fetches UIConfigInitTool from the
 * factory registry, attaches a success/failure callback and starts it. On success the tool is
 * removed from the registry and "StartModuleUiCompleteMsg" is broadcast. On failure only an error
 * tip is shown: the registration stays in place and no completion message is sent.
 */
package com.frame.boostsdk.business.v1.boost.startModule.control.helper.component;

import com.frame.boostsdk.business.controller.base.frame.ComponentBase;
import com.frame.boostsdk.business.v1.boost.startModule.control.helper.bztool.UIConfigInitTool;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;

//UI加载
public class UIInitHandle extends ComponentBase {

    @Override
    public boolean receiveMsg(String messageKey, String messageName, Object messagecontent) {
        boolean isHandle = false;

        // isHandle is always false here, so the start-init check runs for every incoming message.
        if(!isHandle) isHandle = startUIInitMsgHandle(messageKey,messageName,messagecontent);
        return isHandle;
    }

    protected boolean startUIInitMsgHandle(String messageKey, String messageName, Object messagecontent){
        boolean isHandle =false;
        if(messageName.equals("START_MODULE_START_INIT_UI_MSG")){
            SystemTool.LogWarn("进入初始化补量UI");

            // The tool is looked up by the registry name "UiConfigInitTool", the same name
            // releaseUIConfigInitTool deletes.
            UIConfigInitTool uiConfigInitTool = getUIConfigInitTool();
            uiConfigInitTool.setExecuteCallBack(new UIConfigInitTool.ExecuteCallBack() {
                @Override
                public void suc() {
                    SystemTool.LogWarn("补量UIInitHandleUI初始化完成成功");
                    uiInitComplete();
                }

                @Override
                public void fail() {
                    SystemTool.LogWarn("补量UIInitHandleUI初始化完成失败");
                    uiInitFail();
                }
            });
            uiConfigInitTool.startExecute();

            isHandle =true;
        }
        return isHandle;
    }

    //界面初始化完成
    protected void uiInitComplete(){
        // The tool is released before the completion message goes out, so listeners reacting to
        // that message no longer find it in the registry.
        releaseUIConfigInitTool();
        sendUIInitCompleteMsg();
    }

    protected void uiInitFail(){
        showErrTips("UIInitHandle","初始化异常，请重试");
    }


    //发送界面加载完成消息
    protected void sendUIInitCompleteMsg(){
        SystemTool.LogWarn("UI加载成功");
        Factoray.getInstance().getMsgObject().sendMessage("StartModuleUiCompleteMsg","","","");
    }

    protected UIConfigInitTool getUIConfigInitTool(){
        return (UIConfigInitTool) Factoray.getInstance().getTool("UiConfigInitTool");
    }

    //释放
    protected void releaseUIConfigInitTool(){
        Factoray.getInstance().delTool("UiConfigInitTool");
    }

}
