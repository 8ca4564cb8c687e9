/*
 * Resets the shared start-module state machine through initAllStatus() each time the start-module
 * start message arrives, so results from an earlier run are cleared.
 */
package com.belredex.xqll.business.controller.startModule.userData.helper.component;

import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.business.controller.startModule.userData.helper.StartModuleUserDataStateMachine;
import com.belredex.xqll.frame.base.Factoray;

/**
 * 功能: 启动模块用户数据状态机结果处理
 */
public class StartModuleUserDataStateMachineResultHandle extends ComponentBase {

    protected StartModuleUserDataStateMachine startModuleUserDataStateMachine;

    @Override
    public boolean receiveMsg(String senderId, String msgName, Object param) {
        // The handler's result is ignored. receiveMsg returns false even after a reset, so this
        // component never reports the start message as claimed.
        startDownloadMsgHandle(senderId, msgName, param);
        return false;
    }

    protected boolean startDownloadMsgHandle(String senderId, String msgName, Object param) {
        boolean ret = false;
        if (senderId.equals("StartModuleUserDataId")
                && msgName.equals("StartModuleStartMsg")) {
            ret = true;

            startModuleUserDataStateMachine = (StartModuleUserDataStateMachine) Factoray.getInstance().getTool("StartModuleUserDataStateMachine");
            // Looked up fresh from Factoray on each start message, then reset.
            startModuleUserDataStateMachine.initAllStatus();//重置状态机状态
        }
        return ret;
    }

}
