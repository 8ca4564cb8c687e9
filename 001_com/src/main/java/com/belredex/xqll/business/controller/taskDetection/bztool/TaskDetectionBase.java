/*
 * Runs one task's detection in two stages and reports the outcome to the UI. startDetection()
 * marks the object running. It passes at once when NoDetectionVerifyTool says the task needs no
 * detection; otherwise it runs the local check and, only if that passes, starts the server check.
 * A local failure copies the local error and sets NoPASS. The subclass's detectionCompleteHandle()
 * decides what finishing means, and sendCompleteMsg() clears isRun and broadcasts result and error
 * for the task. The local and server detection objects must exist before startDetection or
 * receiveMsg runs; register() is the hook for creating them.
 */
package com.belredex.xqll.business.controller.taskDetection.bztool;

import com.belredex.xqll.business.controller.taskCanPlayDetectionManage.bztool.NoDetectionVerifyTool;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.tool.TaskFallPageOpenRecords;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.frame.iteration.tools.SystemTool;
import com.belredex.xqll.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/** 任务检测的基类
 */
public abstract class TaskDetectionBase {
    public interface DetectionCallBack {
        /** 检测完成后的回调方法
         *
         * @param result : 检测的结果，{@link TaskDetectionBase.Result}
         * @param error : 错误信息
         */
        public void complete(int result, String error);
    } // 任务检测完成后的回调接口类

    /**
     * PASS is 0 and NoPASS is 1; result's default of 0 therefore reads as PASS before any run.
     */
    public static class Result { // 检测结果的取值
        public static final int PASS = 0; // 通过了检测
        public static final int NoPASS = 1; // 没有通过检测时
    }

    protected TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");

    protected TaskBase taskBase;

    protected LocalDetectionBase localDetectionObj; // 本地业务检测对象

    protected ServerDetectionBase serverDetectionObj; // 后台接口检测显示对象

    protected String taskObjKey = ""; // 任务的KEY

    protected int result = 0; // 检测的结果，{@link TaskDetectionBase.Result}

    protected String error = ""; // 错误信息

    /**
     * true from startDetection until sendCompleteMsg or the skip path clears it.
     */
    protected boolean isRun = false; // 是否正在执行时

    protected NoDetectionVerifyTool noDetectionVerifyTool = (NoDetectionVerifyTool)Factoray.getInstance().getTool("NoDetectionVerifyTool");

    public TaskDetectionBase(TaskBase taskBase) {
        this.taskBase = taskBase;
        this.taskObjKey = taskBase.getObjKey();
        // Called from the base constructor, so it runs before the subclass's own field
        // initialisers; fields a subclass initialises at declaration are not yet set inside
        // register().
        register(); // 注册方法
    }

    /** 接收到消息
     *
     * @param senderId : 发送者（请求的 idCard）
     * @param msgName : 消息的KEY
     * @param msg : 附带的值对象
     */
    public boolean receiveMsg(String senderId, String msgName, Object msg) {
        // Only the server detection takes messages; the local check is synchronous and needs none.
        return serverDetectionObj.receiveMsg(senderId, msgName, msg);
    }

    /** 开始检测
     */
    public void startDetection() {
        isRun = true;
        // On the skip path result becomes PASS and error keeps whatever value it already held.
        if(!noDetectionVerifyTool.isDetection(this.taskBase)){
            this.result = Result.PASS;
            isRun = false;
            detectionCompleteHandle(); // 通知完成
            return;
        }
        startDetectionHandle();
    }

    /** 检测的流程：先做本地检测，通过后发起服务器检测
     */
    protected void startDetectionHandle() {
        // When the local check passes, nothing here calls detectionCompleteHandle; completion is
        // left to the server detection.
        if(localDetectionObj.startDetection()) startServerDetection();
        else{ // 没有通过
            this.error = localDetectionObj.getError();
            result = Result.NoPASS;
            this.detectionCompleteHandle(); // 通知完成
        }
    }

    /** 开始服务器检测
     */
    protected void startServerDetection() {
        serverDetectionObj.startDetection();
    }

    /** 任务检测完成后的处理
     */
    public abstract void detectionCompleteHandle();

    /** 检测完成发送消息给界面
     */
    protected void sendCompleteMsg() {
        isRun = false;
        // Makes every NoPASS carry a message: an empty error gets the default text, while a PASS
        // sends error unchanged.
        if(result == Result.NoPASS && SystemTool.isEmpty(error)) error = "任务今日已领完，请改日再来.";
        ControlMsgParam param = new ControlMsgParam();
        HashMap map = new HashMap<>();
        param.setParam(map);
        // result goes out as a string, so NoPASS is sent as "1".
        map.put("result", ""+result);
        map.put("error", error);
        Factoray.getInstance().getMsgObject().sendMessage("TaskDetectionCompleteMsg", taskBase.getObjKey(), "", param);
    }

    public String getTaskObjKey() {
        return taskObjKey;
    }

    public int getResult() {
        return result;
    }

    public String getError() {
        return error;
    }

    public boolean isRun() {
        return isRun;
    }

    /** 注册方法
     */
    protected abstract void register();
}
