/*
 * Tracks startup completion for the start module: register adds a single record flagged
 * USER_INFO_INIT_HANDLE for the base state machine to wait on. The two send methods post the
 * outcome through the framework's message object. The completion message goes out once per
 * instance, guarded by isSendComplete, while the failure message is posted on every call.
 */
package com.frame.boostsdk.business.v1.boost.startModule.control.helper;

import com.frame.boostsdk.business.controller.base.frame.StateMachineBase;
import com.frame.boostsdk.business.controller.base.frame.StateMachineRecords;
import com.frame.boostsdk.frame.base.Factoray;

/**
 * @Description 启动器状态控制机
 */

public class StartModuleStateMachine extends StateMachineBase {

    public static final String objKey = "StartModuleStateMachine";

    public static class Flags {

        //用户信息初始化处理
        public static final String USER_INFO_INIT_HANDLE = "UserInfoInitHandle";
        //上报行为数据初始化
        public static final String BEHAVOR_INFO_INIT_HANDLE = "BehavavorInfoInitHandle";
    }

    @Override
    protected void register() {
        //等待用户信息初始化完成
        StateMachineRecords userInfoInitHandle = new StateMachineRecords();
        userInfoInitHandle.setFlag(Flags.USER_INFO_INIT_HANDLE);
        this.stateMachineRecordsObjList.add(userInfoInitHandle);
    }

    @Override
    public void sendCompleteMsg() {
        // Once isSendComplete is set, repeated calls do nothing, so listeners get
        // StartModuleInitCompleteMsg at most once per instance.
        if (!this.isSendComplete) {

            //发送完成抛出消息
            Factoray.getInstance().getMsgObject().sendMessage("StartModuleInitCompleteMsg", "", "", "");

            //通知启动完成，将不在执行这个分支
            this.isSendComplete = true;
        }
    }

    @Override
    public void sendFailedMsg() {

        Factoray.getInstance().getMsgObject().sendMessage("StartModuleInitFailMsg", "", "", "");
    }
}
