/*
 * Handles the overall result of the task page sync. TaskPageSyncStartMsg resets every status in
 * the shared TaskPageStateMachine. TaskPageSyncCompleteMsg tells the task page to initialise its
 * top tab. TaskPageSyncFailMsg shows an error popup, whose retry message is picked up by the step
 * components. These handlers match on the message name alone, whatever the sender id.
 */
package com.frame.abs.business.controller.v5.taskPage.helper.component;

import com.frame.abs.business.controller.v4.frame.ComponentBase;
import com.frame.abs.business.controller.v5.taskPage.helper.TaskPageStateMachine;
import com.frame.abs.frame.base.Factoray;

public class TaskPageSyncResultHandle extends ComponentBase {

    protected TaskPageStateMachine taskPageStateMachine = (TaskPageStateMachine) Factoray.getInstance().getTool("TaskPageStateMachine");

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (!isHandle) {  // 开始同步数据处理
            // Handlers are tried in order, and the first one that returns true ends the chain.
            isHandle = startSyncHandle(id, msg, parameter);
        }
        if (!isHandle) { //任务页同步完成处理
            isHandle = taskSyncCompleteMsgHandle(id, msg, parameter);
        }
        if (!isHandle) { //如果需要弹窗提示
            isHandle = taskSyncFailMsgHandle(id, msg, parameter);
        }
        return isHandle;
    }

    /**
     * 开始同步数据处理
     *
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean startSyncHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals("TaskPageSyncStartMsg")) {
        	//状态机初始化
        	taskPageStateMachine.initAllStatus();
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 任务页同步完成处理
     *
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean taskSyncCompleteMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals("TaskPageSyncCompleteMsg")) {
        	//发送初始化结果
        	sendTaskPageTabInitMsg();
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 如果同步结果的状态机失败了 弹出错误提示
     *
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean taskSyncFailMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals("TaskPageSyncFailMsg")) {
        	// This custom id is the one GuideTaskTopSyncHandle checks together with
        	// ImmediatelyRetryMsg, so renaming it breaks that retry.
        	String customMsg = "TaskPageSyncFailMsg_stateMachine_reuqest_error";
        	showErrTipsV2(customMsg, "网络异常，请重试！", "1");
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 发送消息的处理
     */
    protected void sendTaskPageTabInitMsg(){
    	// Sends the top-tab initialisation to the TaskV5PageId receiver, with an empty string as
    	// its parameter.
    	Factoray.getInstance().getMsgObject().sendMessage("TaskV5PageTopTabInitMsg", "TaskV5PageId", "", "");
    }

}
