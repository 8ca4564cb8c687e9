/*
 * Runs the advertising-initialisation step of the start flow through messages. When
 * START_MODULE_START_INIT_UI_MSG arrives, it broadcasts AD_INIT. The later AD_INIT_COMPLETE or
 * AD_INIT_COMPLETE_FAIL reply is then reported to the shared StartModuleStateUIMachine under the
 * name "AdInitHandle". Each handler matches on the message text alone and ignores the key, and the
 * machine is looked up from the factory once and then cached.
 */
package com.frame.boostsdk.business.v1.boost.startModule.control.helper.component;

import com.frame.boostsdk.business.controller.base.frame.ComponentBase;
import com.frame.boostsdk.business.v1.boost.startModule.control.helper.StartModuleStateUIMachine;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;

/**
 * 广告初始化
 */
public class AdInitHandle extends ComponentBase {

    /**
     * Filled on first use by getStartModuleMachine, so read it through that getter rather than
     * directly.
     */
    protected StartModuleStateUIMachine startModuleMachine;


    @Override
    public boolean receiveMsg(String pKey, String pMsg, Object pParameter) {
        // The handlers are tried in order and the first one that claims the message ends the
        // chain; false means none of the three message texts matched.
        boolean rFlag = false;

        //广告初始化
        if (rFlag == false) {
            rFlag = InitAdHandle(pKey, pMsg, pParameter);
        }

        if (rFlag == false) {
            rFlag = AdInitCompentHandle(pKey, pMsg, pParameter);
        }

        if (rFlag == false) {
            rFlag = AdInitCompentHandleFail(pKey, pMsg, pParameter);
        }

        return rFlag;

    }

    protected boolean InitAdHandle(String pKey, String pMsg, Object pParameter) {
        boolean rFlag = false;
        // pMsg must not be null, because equals is called on it before anything else.
        if (pMsg.equals("START_MODULE_START_INIT_UI_MSG") == true) {

            SystemTool.LogWarn("进入初始化广告");

            //发送初始化广告消息
            Factoray.getInstance().getMsgObject().sendMessage("AD_INIT", "", "", "");

            rFlag = true;
        }
        return rFlag;
    }


    protected boolean AdInitCompentHandle(String pKey, String pMsg, Object pParameter) {
        boolean rFlag = false;
        if (pMsg.equals("AD_INIT_COMPLETE") == true) {
            setStateComplete();
            rFlag = true;
        }
        return rFlag;
    }


    protected boolean AdInitCompentHandleFail(String pKey, String pMsg, Object pParameter) {
        boolean rFlag = false;
        if (pMsg.equals("AD_INIT_COMPLETE_FAIL") == true) {

            setStateFail();

            rFlag = true;
        }
        return rFlag;
    }

    //获取状态机对象
    public StartModuleStateUIMachine getStartModuleMachine() {
        if (startModuleMachine == null) {
            startModuleMachine = (StartModuleStateUIMachine) Factoray.getInstance().getTool("StartModuleStateUIMachine");
        }

        return startModuleMachine;
    }


    //告诉状态机 失败了
    protected void setStateFail() {
        // Failure is recorded and announced at once, with no getState check, unlike the completion
        // path below.
        getStartModuleMachine().setFlagFailed("AdInitHandle");
        getStartModuleMachine().sendFailedMsg();
        SystemTool.LogWarn("广告加载失败了");
    }

    //告诉状态机完成了
    protected void setStateComplete() {
        SystemTool.LogWarn("广告初始化完成");
        getStartModuleMachine().setFalgComplete("AdInitHandle");
        // The complete message goes out only when getState returns true, so while other tracked
        // steps are still pending this call only records the flag.
        if (getStartModuleMachine().getState() == true) {
            getStartModuleMachine().sendCompleteMsg();
        }
    }

}
