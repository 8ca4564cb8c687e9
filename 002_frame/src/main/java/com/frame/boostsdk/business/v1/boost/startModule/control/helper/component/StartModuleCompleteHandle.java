/*
 * Ends the start flow: on "StartModuleCompleteMsg", matched by text alone, it calls initSuc on the
 * init callback registered with BoostSDKInterface.
 */
package com.frame.boostsdk.business.v1.boost.startModule.control.helper.component;

import com.frame.boostsdk.BoostSDKInterface;
import com.frame.boostsdk.business.controller.base.frame.ComponentBase;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;

public class StartModuleCompleteHandle extends ComponentBase {
    

    @Override
    public boolean receiveMsg(String pKey, String pMsg, Object pParameter) {
        boolean rFlag = false;

        //流程完成
        if ( rFlag == false )
        {
            rFlag = startModuleCompleteMsgHandle( pKey, pMsg, pParameter );
        }

        return rFlag;
    }


    // 流程完成
    protected boolean startModuleCompleteMsgHandle(String pKey, String pMsg, Object pParameter )
    {
        boolean rFlag = false;
        if ( pMsg.equals( "StartModuleCompleteMsg" ) == true )
        {
            SystemTool.LogWarn("准备进入主页");
            openHome();

            rFlag = true;
        }
        return rFlag;
    }


    protected void openHome()
    {

        //回调
        BoostSDKInterface.InitCallBack initCallBack = BoostSDKInterface.getInstance().getInitCallBack();
        // Without a registered callback the completion is only logged and nothing is signalled,
        // yet the message is still claimed.
        if(initCallBack!=null){
            initCallBack.initSuc();
        }
    }

}
