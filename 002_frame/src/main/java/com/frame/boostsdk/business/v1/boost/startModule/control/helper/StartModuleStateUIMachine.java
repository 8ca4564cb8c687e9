/*
 * Second start-module state machine, for the UI side: register adds one record flagged
 * CONFIG_DOWN_HANDLE, so the base machine waits on the UI config download. Success posts
 * START_MODULE_INIT_UI_COMPLETE_MSG at most once per instance via isSendComplete. Failure posts
 * START_MODULE_INIT_UI_FAIL_MSG on each call, with no such guard.
 */
package com.frame.boostsdk.business.v1.boost.startModule.control.helper;

import com.frame.boostsdk.business.controller.base.frame.StateMachineBase;
import com.frame.boostsdk.business.controller.base.frame.StateMachineRecords;
import com.frame.boostsdk.frame.base.Factoray;

/**
 * @Description 启动器状态控制机
 */

public class StartModuleStateUIMachine extends StateMachineBase {

    public static final String objKey = "StartModuleStateUIMachine";

    public static class Flags {
        //ui资源配置文件下载完成
        public static final String CONFIG_DOWN_HANDLE = "ConfigDownHandle";
        //素材信息初始化处理
        public static final String Ad_INIT_HANDLE = "AdInitHandle";
    }

    @Override
    protected void register() {
        //构造需要等待的测记录数据
        //1、等待配置文件下载完成
        StateMachineRecords syncConfigHandle = new StateMachineRecords();
        syncConfigHandle.setFlag(StartModuleStateUIMachine.Flags.CONFIG_DOWN_HANDLE);
        this.stateMachineRecordsObjList.add(syncConfigHandle);

    }

    @Override
    public void sendCompleteMsg() {
        // The flag is set after sending, so a second call on the same instance sends nothing.
        if (!this.isSendComplete) {

            //发送完成抛出消息
            Factoray.getInstance().getMsgObject().sendMessage("START_MODULE_INIT_UI_COMPLETE_MSG", "", "", "");

            //通知启动完成，将不在执行这个分支
            this.isSendComplete = true;
        }
    }

    @Override
    public void sendFailedMsg() {

        Factoray.getInstance().getMsgObject().sendMessage("START_MODULE_INIT_UI_FAIL_MSG", "", "", "");
    }
}
