/*
 * Runs the pre-start check for a CPA task and reports one outcome through sendCompleteMsg, using
 * the shared fields result (0 for pass and 1 for fail, as set in this class) and error.
 * startDetectionHandle chooses the path. A replay passes at once. A task installed today or
 * already in progress only syncs its progress state with the server. Any other task runs
 * CpaLocalDetection and, if that passes, the server detection. Server replies come back through
 * receiveMsg as bus messages matched by id card and synchronizer event. A failed progress sync for
 * an in-progress task can first send a cancel request for another running task before detection
 * completes.
 */
package com.belredex.xqll.business.controller.taskDetection.bztool.cpa;

import com.belredex.xqll.business.controller.listPage.bztool.TaskCanExecuteTool;
import com.belredex.xqll.business.controller.listPage.bztool.TaskVerifyTool;
import com.belredex.xqll.business.controller.taskDetection.bztool.TaskDetectionBase;
import com.belredex.xqll.business.model.appprogram.userProgressTask.UserProgressAppprogramTask;
import com.belredex.xqll.business.model.appprogram.userProgressTask.UserProgressAppprogramTaskManage;
import com.belredex.xqll.business.model.audit.userProgressTask.UserProgressAuditTask;
import com.belredex.xqll.business.model.audit.userProgressTask.UserProgressAuditTaskManage;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.model.general.mediaInfo.MediaInfoManage;
import com.belredex.xqll.business.model.general.taskStateVerify.TaskProgressVerifyInfo;
import com.belredex.xqll.business.model.noPlayInfo.NoPlayByDayStorage;
import com.belredex.xqll.business.model.noPlayInfo.NoPlayConfig;
import com.belredex.xqll.business.model.noPlayInfo.NoPlayInfo;
import com.belredex.xqll.business.tool.NeedUpdateTaskListTool;
import com.belredex.xqll.business.tool.TaskPlayInfo;
import com.belredex.xqll.business.tool.TaskPlayingVerificationTool;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.frame.iteration.tools.SystemTool;
import com.belredex.xqll.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * Acts both as the detection controller for one task and as the DetectionCallBack handed to its
 * server checker in register.
 */
public class CpaTaskDetection extends TaskDetectionBase implements TaskDetectionBase.DetectionCallBack {

    /**
     * Every tool and model is fetched from the Factoray registry by its key when the object is
     * built.
     */
    private TaskVerifyTool taskVerifyTool = (TaskVerifyTool) Factoray.getInstance().getTool("TaskVerifyTool");
    protected TaskCanExecuteTool tool = (TaskCanExecuteTool) Factoray.getInstance().getTool("TaskCanExecuteTool");
    protected MediaInfoManage mediaInfoManage = (MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);
    /**
     * noPlayConfig maps an error key to its tip text and write-to-file flag, and
     * noPlayByDayStorage records refusals per task; noPlayHandle uses both.
     */
    protected NoPlayConfig noPlayConfig = (NoPlayConfig)Factoray.getInstance().getModel("NoPlayConfig");
    protected NoPlayByDayStorage noPlayByDayStorage = (NoPlayByDayStorage) Factoray.getInstance().getModel("NoPlayByDayStorage");

    public CpaTaskDetection(TaskBase taskBase){
        super(taskBase);
    }

    @Override
    public boolean receiveMsg(String sourceID, String keyID, Object object) {
        // The base class sees the message first, and each handler below runs only while no earlier
        // step has claimed it, so once any step returns true the rest are skipped.
        boolean result = super.receiveMsg( sourceID,  keyID,  object);

        // Each handler compares its first parameter, which receives sourceID here, with this
        // task's id card and its second with the synchronizer event name.
        if( !result )result = syncSucMsgHandle( sourceID, keyID, object);

        if( !result )result = syncErrorMsgHandle( sourceID, keyID, object);

        if( !result )result = cancelSyncSucMsgHandle( sourceID, keyID, object);

        if( !result )result = cancelSyncErrorMsgHandle( sourceID, keyID, object);

        return result;
    }

    /**
     * 取消任务成功事件处理
     * @param keyID
     * @param sourceID
     * @param object
     * @return
     */
    protected boolean cancelSyncSucMsgHandle(String keyID, String sourceID, Object object) {
        boolean result = false;
        // The cancel request sent from cancelProgressHandle carries the id card taskObjKey +
        // "_1_TaskDetectionBase". Its upload success empties both the app-program and audit
        // progress lists, then finishes with result and error left as syncSucMsgHandle set them.
        if(keyID.equals(taskObjKey+"_1_TaskDetectionBase") && sourceID.equals("DataSynchronizerUpload")){
            //清空属于自己的
            ((UserProgressAppprogramTaskManage)Factoray.getInstance().getModel("AppprogramUserProgressTaskManage")).clearList();
            ((UserProgressAuditTaskManage)Factoray.getInstance().getModel("UserProgressTaskManage")).clearList();

            detectionCompleteHandle();
            result = true;
        }
        return result;
    }

    /**
     * 取消任务失败事件处理
     * @param keyID
     * @param sourceID
     * @param object
     * @return
     */
    protected boolean cancelSyncErrorMsgHandle(String keyID, String sourceID, Object object) {
        boolean result = false;
        // An upload failure of the cancel request is reported as a network error with result 1.
        if(keyID.equals(taskObjKey+"_1_TaskDetectionBase") && sourceID.equals("DataSynchronizerUploadFail")){
            error = "网络异常";

            result = true;
            this.result = 1;
            detectionCompleteHandle();
        }
        return result;
    }

    /**
     * 状态同步成功事件处理
     * @param keyID
     * @param sourceID
     * @param object
     * @return
     */
    protected boolean syncSucMsgHandle(String keyID, String sourceID, Object object){
        boolean result = false;
        // This is the reply to sendTaskProgressMsg; its data is read from the model registered
        // under the task's object key plus "_TaskProgressVerifyInfo".
        if(keyID.equals(taskObjKey+"_TaskDetectionBase") && sourceID.equals("DataSynchronizerDowload")){
            String key = taskBase.getObjKey() + "_TaskProgressVerifyInfo";
            TaskProgressVerifyInfo taskProgressVerifyInfo = (TaskProgressVerifyInfo)Factoray.getInstance().getModel(key);
            // Server code "1" means pass (result 0). Any other code sets result 1 and takes its
            // reason from errorKey through noPlayHandle when present; otherwise the server msg is
            // used, and only if error is still empty, so the first reason found is kept.
            if(taskProgressVerifyInfo.getCode().equals("1"))
                this.result = 0;
            else {
                this.result = 1;
                if(!(SystemTool.isEmpty(taskProgressVerifyInfo.getErrorKey()))){
                    //进入异常流程
                    noPlayHandle(taskProgressVerifyInfo.getErrorKey());
                } else {
                    String msg = taskProgressVerifyInfo.getMsg();
                    if( SystemTool.isEmpty( error ))error = msg;
                }
            }
            // syncCompleteHandle is called instead of detectionCompleteHandle so that a failed
            // in-progress task can try to cancel another running task before detection ends.
            result = true;

            //先让每个流程处理再返回
            syncCompleteHandle();
        }
        return result;
    }

    /**
     * 状态同步失败事件处理
     * @param keyID
     * @param sourceID
     * @param object
     * @return
     */
    protected boolean syncErrorMsgHandle(String keyID, String sourceID, Object object) {
        boolean result = false;
        // A download failure of the progress request ends detection at once as a network error;
        // unlike a success reply, it never reaches the cancel path.
        if(keyID.equals(taskObjKey+"_TaskDetectionBase") && sourceID.equals("DataSynchronizerDowloadFail")){
            error = "网络异常";
            result = true;
            this.result = 1;
            detectionCompleteHandle();
        }
        return result;
    }

    @Override
    protected void register() {
        // register builds the local and server checkers that startDetectionHandle uses; the server
        // checker gets this object as its callback, so complete can receive its outcome.
        localDetectionObj = new CpaLocalDetection(taskBase);
        serverDetectionObj = new CpaServerDetection(taskBase, this);
    }

    /**
     * 开始运行检测，先做本地检测，如测测通过，发起网络请求。
     */
    @Override
    protected void startDetectionHandle(){
        // When taskVerifyTool.isUserRePlay accepts the task, every check is skipped and detection
        // passes with isRun cleared.
        if(taskVerifyTool.isUserRePlay( taskBase))
        {
            this.result = 0;
            this.isRun = false;
            detectionCompleteHandle();
            return;
        }

        // Tasks installed today or already in progress skip both the local and the server checks;
        // the progress reply is handled by syncSucMsgHandle or syncErrorMsgHandle.
        if(noDetectionVerifyTool.isTodayInstall(taskBase) || noDetectionVerifyTool.isProgressTask(taskBase)){
            //为今日安装，仅同步最新信息即可，为进行中的任务，也仅与服务器同步一次
            sendTaskProgressMsg(taskBase);
        }
        else {
            // The local check returns its verdict directly; only a pass lets the base class's
            // startServerDetection run, and a refusal reports the local checker's error with
            // result 1.
            if( localDetectionObj.startDetection() ){
                //本地检测结果合要求，进行服务器检测
                startServerDetection();
            }
            else {
                //不符合要求，本地检测无法通过
                error = localDetectionObj.getError();
                this.result = 1;

                detectionCompleteHandle();
            }
        }
    }

    /**
     * 同步状态处理
     */
    protected void syncCompleteHandle(){
        if(this.result == 0){
            //同步成功，继续之前流程
            detectionCompleteHandle();
        }
        else {
            // With result 1, only a task still seen as in progress goes on to
            // cancelProgressHandle. For example, a progress reply with code "0" for an in-progress
            // task gives result 1 and then leads to the search for another running task.
            if(noDetectionVerifyTool.isProgressTask(taskBase)){
                //失败后，查询其他任务是否进行中
                cancelProgressHandle();
            }
            else {
                detectionCompleteHandle();
            }
        }
    }

    /**
     * 取消进行中任务处理
     */
    protected void cancelProgressHandle(){
        // isOtherTaskPlaying returns info on another running task or null. Its object type key
        // picks the cancel request: "appprogram" or "audit". Any other type, or no running task,
        // ends detection without a cancel.
        TaskPlayInfo progressTaskInfo = ((TaskPlayingVerificationTool)Factoray.getInstance().getTool("TaskPlayingVerificationTool")).isOtherTaskPlaying();
        if(progressTaskInfo != null ){
            //取消其他进行任务的模式
            if(progressTaskInfo.getObjectTypeKey().equals("appprogram")){
                sendAppprogramCancelTaskMsg(taskObjKey+"_1_TaskDetectionBase");
            }
            else if(progressTaskInfo.getObjectTypeKey().equals("audit")) {
                sendCancelTaskMsg(taskObjKey+"_1_TaskDetectionBase");
            }
            else {
                detectionCompleteHandle();
            }
        }
        else {
            //查询不到其他进行中任务，视作成功
            detectionCompleteHandle();
        }
    }

    protected void sendAppprogramCancelTaskMsg(String obj){
        // Takes the first entry of the app-program progress list, so that list must not be empty
        // here. The current task is queued in NeedUpdateTaskListTool, then the running task's keys
        // are posted with the given id card, so the reply reaches the cancel handlers.
        UserProgressAppprogramTask progressAppprogramTask = ((UserProgressAppprogramTask)((UserProgressAppprogramTaskManage)Factoray.getInstance().getModel("AppprogramUserProgressTaskManage")).getProgressTaskList().get(0));
        //需要再次上传一次状态
        ((NeedUpdateTaskListTool)Factoray.getInstance().getTool("NeedUpdateTaskListTool")).addUpdateTask(taskObjKey);

        ControlMsgParam data = new ControlMsgParam();
        HashMap paramHas = new HashMap();
        paramHas.put("idCard", obj);
        paramHas.put("vendorKey", progressAppprogramTask.getVendorKey());
        paramHas.put("objectTypeKey", progressAppprogramTask.getObjectTypeKey());
        paramHas.put("taskKey",progressAppprogramTask.getTaskKey() );
        paramHas.put("mediaKey", progressAppprogramTask.getMediaKey());
        paramHas.put("mediaProductID", progressAppprogramTask.getMediaProductId());
        paramHas.put("taskStageObjectKey", progressAppprogramTask.getApplyTaskStageObjectKey());
        data.setParam(paramHas);
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "HttpApiAppprogramCancelTaskDataSync", "", data);
    }

    /**
     * 发送取消任务数据同步请求
     * @param obj
     */
    protected void sendCancelTaskMsg(String obj){
        // Works the same as sendAppprogramCancelTaskMsg, but reads the audit progress list and
        // posts HttpApiCancelTaskDataSync.
        UserProgressAuditTask progressTask = ((UserProgressAuditTask)((UserProgressAuditTaskManage)Factoray.getInstance().getModel("UserProgressTaskManage")).getProgressTaskList().get(0));
        //需要再次上传一次状态
        ((NeedUpdateTaskListTool)Factoray.getInstance().getTool("NeedUpdateTaskListTool")).addUpdateTask(taskObjKey);

        ControlMsgParam data = new ControlMsgParam();
        HashMap paramHas = new HashMap();
        paramHas.put("idCard", obj);
        paramHas.put("vendorKey", progressTask.getVendorKey());
        paramHas.put("objectTypeKey", progressTask.getObjectTypeKey());
        paramHas.put("taskKey", progressTask.getTaskKey());
        paramHas.put("mediaKey", progressTask.getMediaKey());
        paramHas.put("mediaProductID", progressTask.getMediaProductId());
        paramHas.put("taskStageObjectKey", progressTask.getApplyTaskStageObjectKey());
        data.setParam(paramHas);
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "HttpApiCancelTaskDataSync", "", data);
    }

    /**
     * 检测完成回调处理
     */
    @Override
    public void detectionCompleteHandle(){
        // Every outcome in this class is reported through this call, so result and error must be
        // set before it.
        sendCompleteMsg();
    }

    /**
     * 异步请求回调处理
     * @param result
     * @param error
     */
    @Override
    public void complete(int result, String error){
        // Replaces result and error with the outcome from the server checker, dropping any value
        // set earlier.
        this.result = result;
        this.error = error;
        detectionCompleteHandle();
    }

    protected void sendTaskProgressMsg(TaskBase taskBase){
        //首先要检查本任务是否可领取
        this.tool.isTaskNowCanPlay( taskBase);

        ControlMsgParam data = new ControlMsgParam();
        HashMap paramHas = new HashMap();
        data.setParam(paramHas);
        // syncSucMsgHandle and syncErrorMsgHandle match the reply on this id card. phaseObjKey is
        // sent as an empty string when the task has no CPA play phase key.
        paramHas.put("idCard", taskObjKey+"_TaskDetectionBase");
        paramHas.put("objectTypeKey", taskBase.getObjTypeKey());
        paramHas.put("mediaKey", mediaInfoManage.getMediaKey());
        paramHas.put("mediaProductID", mediaInfoManage.getAppKey());
        paramHas.put("vendorKey", taskBase.getVendorKey());
        paramHas.put("taskKey", taskBase.getTaskKey());
        paramHas.put("taskObjKey", taskBase.getObjKey());
        paramHas.put("phaseObjKey", !SystemTool.isEmpty(taskBase.getCpaCanPlayPhaseObjKey() )? taskBase.getCpaCanPlayPhaseObjKey():"");

        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiTaskProgressStateVerifyDataSync", "", data);
    }

    /**
     * 不能领取处理
     * @param errorNum
     */
    protected void noPlayHandle(String errorNum){
        // The configured tip fills error only when no message is set yet. A key marked for writing
        // is recorded against this task in the day storage. An unknown key or an empty tip leaves
        // error empty, so the fixed default message below is used.
        NoPlayInfo info = noPlayConfig.getNoPlayInfo( errorNum );
        if( info != null ){
            String msg = info.getTipsDesc();
            if( SystemTool.isEmpty( error ))error = msg;

            if( info.isWriteFile() ){
                //需要写入日志
                noPlayByDayStorage.addNoPlay( taskBase.getObjKey(), errorNum);
            }
        }

        if( SystemTool.isEmpty( error ))error = "今日任务已抢光，请明日早点试试吧";
    }
}
