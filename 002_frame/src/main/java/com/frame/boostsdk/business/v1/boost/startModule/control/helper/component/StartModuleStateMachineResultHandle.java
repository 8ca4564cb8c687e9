/*
 * Reacts to the start-flow messages and the state machine's results. "StartModuleStartMsg"
 * registers the WeChat API and resets every status in StartModuleStateMachine. The UI-complete
 * message starts background listening and the init phase. The init-fail and init-complete results
 * turn into the SDK's init failure callback or into "StartModuleCompleteMsg", which
 * StartModuleCompleteHandle turns into initSuc. UI-phase results are claimed, and UI completion
 * sets UIInitState to true. All handlers match on the message text alone.
 */
package com.frame.boostsdk.business.v1.boost.startModule.control.helper.component;

import com.frame.boostsdk.BoostSDKInterface;
import com.frame.boostsdk.business.controller.base.frame.ComponentBase;
import com.frame.boostsdk.business.v1.boost.define.BzDefine1;
import com.frame.boostsdk.business.v1.boost.msgKey.BzMsgKeyDefine2;
import com.frame.boostsdk.business.v1.boost.startModule.control.helper.StartModuleStateMachine;
import com.frame.boostsdk.business.v1.boost.startModule.modul.UIInitState;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdrawal.tool.WithdrawalPageTool;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.FrameKeyDefine;
import com.frame.boostsdk.frame.iteration.tools.weixin.WeiXinApi;

/**
 * 状态机返回信息处理
 */
public class StartModuleStateMachineResultHandle extends ComponentBase {

    /**
     * Set only when "StartModuleStartMsg" is handled; it is not read anywhere else in this class.
     */
    protected StartModuleStateMachine startModuleStateMachine;

    @Override
    public boolean receiveMsg(String pKey, String pMsg, Object pParameter) {
        // The message texts differ, so at most one handler claims any message; the order only
        // decides which checks run first.
        boolean rFlag = false;

        if (rFlag == false) {
            rFlag = startModuleStartMsgHandle(pKey, pMsg, pParameter);
        }

        if (rFlag == false) {
            rFlag = startModuleUIInitCompleteMsgHandle(pKey, pMsg, pParameter);
        }

        if (rFlag == false) {
            rFlag = stateMachineFailMsgHandle(pKey, pMsg, pParameter);
        }

        if (rFlag == false) {
            rFlag = stateMachineFinishMsgHandle(pKey, pMsg, pParameter);
        }

        if ( rFlag == false )
        {
            rFlag = stateMachineUIFailMsgHandle( pKey, pMsg, pParameter );
        }

        if ( rFlag == false )
        {
            rFlag = stateMachineUIFinishMsgHandle( pKey, pMsg, pParameter );
        }

        return rFlag;
    }


    /********************************************************
     启动模块

     *******************************************************/

    protected boolean startModuleStartMsgHandle(String pKey, String pMsg, Object pParameter) {
        boolean rFlag = false;

        if (pMsg.equals("StartModuleStartMsg") == true) {
            // WeChat registration runs before the state machine's statuses are reset.
            WeiXinApi pWeiXinApi= (WeiXinApi) Factoray.getInstance().getTool(FrameKeyDefine.WeiXinApi);
            pWeiXinApi.register();

            startModuleStateMachine = (StartModuleStateMachine) Factoray.getInstance().getTool("StartModuleStateMachine");
            // initAllStatus is called each time the start message arrives, so a repeated start
            // message resets the statuses again.
            startModuleStateMachine.initAllStatus();

            rFlag = true;
        }
        return rFlag;
    }


    /********************************************************

     UI初始化完成了
     *******************************************************/
    protected boolean startModuleUIInitCompleteMsgHandle(String pKey, String pMsg, Object pParameter) {
        boolean rFlag = false;
        if (pMsg.equals("StartModuleUiCompleteMsg")) {

            // Background listening is requested before the init phase is started, in the order of
            // these two sends.
            Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine2.BEGAN_RUN_BACK_LISTEN, "", "", "");

            Factoray.getInstance().getMsgObject().sendMessage("StartModuleStartInitMsg", "", "", "");

            rFlag = true;
        }
        return rFlag;
    }


    /********************************************************
     流程失败
     *******************************************************/
    protected boolean stateMachineFailMsgHandle(String pKey, String pMsg, Object pParameter) {
        boolean rFlag = false;
        if (pMsg.equals("StartModuleInitFailMsg") == true) {

            BoostSDKInterface.InitCallBack initCallBack = BoostSDKInterface.getInstance().getInitCallBack();
            if(initCallBack!=null){
                // The failure callback runs only when one is registered; either way the message is
                // claimed.
                initCallBack.intFail();
            }

            rFlag = true;
        }
        return rFlag;
    }


    /********************************************************
     流程完成
     *******************************************************/
    protected boolean stateMachineFinishMsgHandle(String pKey, String pMsg, Object pParameter) {
        boolean rFlag = false;
        if (pMsg.equals("StartModuleInitCompleteMsg") == true) {

            // The result is forwarded as a new message rather than calling the success callback
            // here directly.
            Factoray.getInstance().getMsgObject().sendMessage("StartModuleCompleteMsg", "", "", "");

            rFlag = true;
        }
        return rFlag;
    }


    /********************************************************
     UI流程失败
     *******************************************************/
    protected boolean stateMachineUIFailMsgHandle( String pKey, String pMsg, Object pParameter ) {
        boolean rFlag = false;
        // The UI failure is claimed here with no other action.
        if ( pMsg.equals( "START_MODULE_INIT_UI_FAIL_MSG" ) == true ) {
            rFlag = true;
        }
        return rFlag;
    }


    /********************************************************
     UI流程完成
     *******************************************************/
    protected boolean stateMachineUIFinishMsgHandle( String pKey, String pMsg, Object pParameter )
    {
        boolean rFlag = false;
        if ( pMsg.equals( "START_MODULE_INIT_UI_COMPLETE_MSG" ) == true )
        {
            UIInitState state = ( UIInitState ) Factoray.getInstance().getModel( UIInitState.UIInitState_key );
            // The shared UIInitState model is marked true; this handler never sets it back to
            // false.
            state.setState( true );

            //获取提现页面工具
            WithdrawalPageTool pool = ( WithdrawalPageTool ) Factoray.getInstance().getTool( BzDefine1.WithdrawalPageTool );

            rFlag = true;
        }
        return rFlag;
    }

}
