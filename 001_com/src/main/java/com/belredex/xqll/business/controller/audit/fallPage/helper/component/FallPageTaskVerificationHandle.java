/*
 * Drives an audit task's detail page through its checks after it opens, using only bus messages
 * that come back through receiveMsg and are claimed by source and name. Page open starts task
 * detection and initialises the page. When detection ends for a billing-type "0" task, the ticket
 * status is fetched, then either card info is synced or task data loads at once. That load is a
 * gain-task detail sync when a gain task has no phases, then the execution result sync, whose
 * success reinitialises the page and may open pops or start install execution. Each failed request
 * opens a retry pop whose confirm resends it.
 */
package com.belredex.xqll.business.controller.audit.fallPage.helper.component;

import android.content.Context;
import android.widget.Toast;

import com.belredex.xqll.business.controller.BzSystemTool;
import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.business.controller.dataSync.bztool.resocurce.FileDownload;
import com.belredex.xqll.business.controller.dataSync.helper.component.general.ResourceFileDownloadHandle;
import com.belredex.xqll.business.controller.listPage.bztool.audit.PhaseGetStateTool;
import com.belredex.xqll.business.controller.listPage.bztool.audit.TaskExecutionValidationTool;
import com.belredex.xqll.business.controller.taskDetection.bztool.TaskDetectionBase;
import com.belredex.xqll.business.controller.taskDetection.bztool.TaskDetectionFactory;
import com.belredex.xqll.business.model.appprogram.appprogramTaskManage.AppprogramTaskManage;
import com.belredex.xqll.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.belredex.xqll.business.model.audit.auditTaskManage.AuditTaskManage;
import com.belredex.xqll.business.model.audit.auditTaskManage.PhaseBase;
import com.belredex.xqll.business.model.game.gameTaskManage.GameTaskManage;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.model.general.mediaInfo.MediaInfoManage;
import com.belredex.xqll.business.tool.DataSyncTool;
import com.belredex.xqll.business.tool.ImageUploadSaveUrlManage;
import com.belredex.xqll.business.tool.NeedUpdateTaskListTool;
import com.belredex.xqll.business.tool.TaskFallPageOpenRecords;
import com.belredex.xqll.business.tool.TaskPlayInfo;
import com.belredex.xqll.business.tool.TaskPlayingVerificationTool;
import com.belredex.xqll.business.tool.v10.challengeGame.tool.TaskToTicketHandleTool;
import com.belredex.xqll.business.tool.v10.taskInstallExecute.AppInstallTaskExecuteTool;
import com.belredex.xqll.business.tool.v10.taskInstallExecute.taskExecute.TaskInstallExecuteTool;
import com.belredex.xqll.business.view.TipsManage;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.frame.iteration.tools.EnvironmentTool;
import com.belredex.xqll.ui.iteration.UIKeyDefine;
import com.belredex.xqll.ui.iteration.bussiness.UIManager;
import com.belredex.xqll.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * Holds no task of its own: every handler works on whatever task the shared
 * TaskFallPageOpenRecords tool holds when the message arrives, so that record must be set before
 * these messages come in.
 */
public class FallPageTaskVerificationHandle extends ComponentBase{
    /**
     * Tag put on resource apply and download requests; the resource handlers claim a reply only
     * when its DOWNLOAD_FLAG equals this value, so downloads owned by other components pass
     * through untouched.
     */
    protected String assetApplyIdFlag = "FallPageTaskVerificationHandleAssset";

    /**
     * Entries whose URL, save path and status initLoadData copies, index by index, into the list
     * the resource handler grants; otherPlayingTaskPop empties it.
     */
    protected ArrayList<FileDownload> fileDownloadList = new ArrayList<>();

    /**
     * These three ids are the sources that replies carry back. They keep card and retry detail,
     * gain and result traffic apart in receiveMsg.
     */
    protected String idCard = "fallPageTaskVerificationHandle";
    /**
     * Set as idCard by sendGainTaskInfoSyncMsg; its failure pop uses this id plus
     * "_stateMachine_reuqest_error" as user data, which gainDownloadErrorRetryMsgHandle matches.
     */
    protected String gainIdCard = "gainFallPageTaskVerificationHandle";
    /**
     * Set on the DataSyncTool in sendTaskExecuteResultInfoManageSyncMsg, so the execution result
     * sync answers to this id.
     */
    protected String syncIdCard = "syncIdCardFallPageTaskVerificationHandle";

    /**
     * Its execution state drives the pops after a result sync: -1 opens the timeout pop, -2 the
     * other-task pop, and 0 or more allows install execution.
     */
    protected TaskExecutionValidationTool taskExecutionValidationToolObj;
    /**
     * Gives the phase being executed and its state to auditFailHandle, where 7 and 8 count as
     * audit failure.
     */
    protected PhaseGetStateTool phaseGetStateTool;
    /**
     * Several handlers fetch this tool from the factory again before reading it, which also
     * overwrites this field with what the factory returns.
     */
    protected TaskFallPageOpenRecords taskFallPageOpenRecords;
    /**
     * Starts detection for a task and later hands back its result object, looked up by the same
     * task.
     */
    protected TaskDetectionFactory taskDetectionFactory;
    /**
     * Receives each task that sendOpenOtherTaskPopMsg shows in the switch pop, marking it for a
     * list update.
     */
    protected NeedUpdateTaskListTool needUpdateTaskListTool;

    public FallPageTaskVerificationHandle() {
        super();
        // Each tool is looked up once by its registered name; the casts rely on every name being
        // bound to the type it is cast to.
        taskExecutionValidationToolObj = (TaskExecutionValidationTool) Factoray.getInstance().getTool("TaskExecutionValidationTool");
        phaseGetStateTool = (PhaseGetStateTool) Factoray.getInstance().getTool("PhaseGetStateTool");
        taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
        // The detection factory is registered under the name TaskDetectionTool, not under its
        // class name.
        taskDetectionFactory = (TaskDetectionFactory) Factoray.getInstance().getTool("TaskDetectionTool");
        needUpdateTaskListTool = (NeedUpdateTaskListTool) Factoray.getInstance().getTool("NeedUpdateTaskListTool");
    }

    /**
     * Handlers are tried in order until one returns true. A handler claims a message only when
     * both its source and its name match. Both result handlers and both gain handlers listen for
     * the same "DataSynchronizerDowload" and "DataSynchronizerDowloadFail" names, so only the
     * source (syncIdCard, gainIdCard, or idCard for the retry's detail) decides which one runs.
     * A false return leaves the message for other components.
     */
    @Override
    public boolean receiveMsg(String source, String msgName, Object msgParam) {
        boolean isDone = false;
        // Resource download replies come first; they need the ResourceFileDownloadHandle source
        // plus this component's download flag, so they rarely claim anything else.
        isDone = applyDownloadSucMsgHandle(source, msgName, msgParam);
        if (!isDone) {
            isDone = applyDownloadFinishMsgHandle(source, msgName, msgParam);
        }
        if(!isDone) {
            isDone = detectionCompleteMsgHandle(source, msgName, msgParam);
        }
        if(!isDone) {
            isDone = resultDownloadSucMsgHandle(source, msgName, msgParam);
        }
        if(!isDone) {
            isDone = resultDownloadErrorMsgHandle(source, msgName, msgParam);
        }
        if(!isDone) {
            isDone = resultDownloadErrorRetryMsgHandle(source, msgName, msgParam);
        }

        if(!isDone) {
            // This handler returns false for a non-audit task, so the handlers after it still see
            // the page open message.
            isDone = pageOpenMsgHandle(source, msgName, msgParam);
        }

        if(!isDone) {
            isDone = gainDownloadSucMsgHandle(source, msgName, msgParam);
        }
        if(!isDone) {
            isDone = gainDownloadErrorMsgHandle(source, msgName, msgParam);
        }
        if(!isDone) {
            isDone = gainDownloadErrorRetryMsgHandle(source, msgName, msgParam);
        }
        if(!isDone) {
            isDone = reTryInitMsgHandle(source, msgName, msgParam);
        }
        if(!isDone) {
            // retryDownloadMsgHandle and cardSyncSucMsgHandle share idCard as source and differ
            // only by name; the retry handler takes any name starting with
            // DataSynchronizerDowload, including its Fail variant.
            isDone = retryDownloadMsgHandle(source, msgName, msgParam);
        }
        if(!isDone) {
            isDone = cardSyncSucMsgHandle(source, msgName, msgParam);
        }

        if(!isDone) {
            isDone = cardNetWorkFailRetry(source, msgName, msgParam);
        }

        if(!isDone){
            // Ticket status replies use idCard plus "_GainTaskToTicketStatusMsg" as source, which
            // differs from idCard itself, so they never reach the retry detail or card sync
            // handlers.
            isDone = gainTaskToTicketStatusSucMsg(source, msgName, msgParam);
        }
        if(!isDone){
            isDone = gainTaskToTicketStatusFailMsg(source, msgName, msgParam);
        }
        if(!isDone){
            isDone = ticketStatusErrorRetryMsgHandle(source, msgName, msgParam);
        }

        return isDone;
    }

    /**
     * Passes the grant for an apply request carrying assetApplyIdFlag to
     * applyDownloadAssetsSucHandle. A missing flag, a wrong parameter type or a failure while
     * copying entries lands in the catch, which shows a toast and returns false, so the message
     * goes on to the other handlers.
     */
    protected boolean applyDownloadSucMsgHandle(String source, String msgName, Object msgParam) {//申请下载资源成功
        boolean isDone = false;
        if (!source.equals("ResourceFileDownloadHandle")) {
            return isDone;
        }
        if (!msgName.equals("ResourceFileDownloadAppLySuc")) {
            return isDone;
        }
        try {
            ControlMsgParam msgParamBean = (ControlMsgParam) msgParam;
            // The flag is compared with equals on the looked-up value, so a missing flag throws
            // here rather than being skipped.
            Object downloadFlag = ((HashMap<String, Object>) msgParamBean.getParam()).get(ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG);
            if (downloadFlag.equals(assetApplyIdFlag)) {
                applyDownloadAssetsSucHandle(msgParamBean);
                isDone = true;
            }
        }catch (Exception e){
            TipsManage tipsManageObj = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            tipsManageObj.setTipsInfo("任务信息展示列表页面处理业务,申请下载资源成功,传参错误");
            tipsManageObj.showToastTipsPage();
            tipsManageObj.clearPopupInfo();
        }
        return isDone;
    }


    /**
     * When the flagged files finish downloading, the switch pop icon is refreshed from the task's
     * local icon path and the resource handler is told to clear up; replies with another flag
     * return false.
     */
    protected boolean applyDownloadFinishMsgHandle(String source, String msgName, Object msgParam) {//资源下载处理完成
        boolean isDone = false;
        if (!source.equals("ResourceFileDownloadHandle")) {
            return isDone;
        }
        if (!msgName.equals("ResourceFileDownloadComplete")) {
            return isDone;
        }
        try {
            ControlMsgParam msgParamBean = (ControlMsgParam) msgParam;
            HashMap<String, Object> sParam = (HashMap<String, Object>) msgParamBean.getParam();
            String downloadFlag = (String) sParam.get(ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG);
            if (downloadFlag.equals(assetApplyIdFlag)) {
                sendUpdatePopIconMsg();
                sendDownloadFinishHandle(assetApplyIdFlag);
                isDone = true;
            }
        }catch (Exception e){
            TipsManage tipsManageObj = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            tipsManageObj.setTipsInfo("资源下载处理完成,传参错误");
            tipsManageObj.showToastTipsPage();
            tipsManageObj.clearPopupInfo();
        }
        return isDone;
    }
    /**
     * Starts the check chain when the detail page reports that it has opened.
     */
    protected boolean pageOpenMsgHandle(String source, String msgName, Object msgParam){
        boolean isDone = false;
        if (!source.equals("51星球SDK详情页")) {
            return isDone;
        }
        if (!msgName.equals("PAGE_OPEN")) {
            return isDone;
        }

        taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
        // With no task recorded the message is still claimed, so no other handler reacts to this
        // page open.
        if(taskFallPageOpenRecords.getTaskBase() == null){
            return true;
        }

        TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();
        if(!taskBase.getObjTypeKey().equals("audit")){
            return false;
        }
        // Detection starts before the page initialises; its end arrives later as
        // TaskDetectionCompleteMsg, sent from the task's object key.
        taskDetectionFactory.startDetection(taskBase);
        TaskInstallExecuteTool taskInstallExecuteTool = (TaskInstallExecuteTool) Factoray.getInstance().getTool("TaskInstallExecuteTool");
        taskInstallExecuteTool.initData();

        sendInitMsg();

        return true;
    }

    /**
     * Handles the ticket status answer requested after detection, closing the loading shown for
     * that request first.
     */
    protected boolean gainTaskToTicketStatusSucMsg(String source, String msgName, Object msgParam){
        boolean isDone = false;
        String idChild = "_GainTaskToTicketStatusMsg";
        if (!source.equals(idCard +idChild)) {
            return isDone;
        }
        if (!msgName.equals("GainTaskToTicketStatusSucMsg")) {
            return isDone;
        }

        loaddingClose();

        HashMap<String, Object> sParam = (HashMap<String, Object>) msgParam;
        // Objects.equals makes a missing errCode count as failure instead of throwing; only the
        // string "10000" is success.
        boolean isSuc = Objects.equals(sParam.get("errCode"), "10000");

        if(isSuc){
            taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
            String type = getTaskTypeDes(taskFallPageOpenRecords.getTaskBase());
            // When getTaskChangeTicket is true for this task type, the card sync is skipped and
            // task data loads directly; otherwise card info syncs first and cardSyncSucMsgHandle
            // then calls openPageHelper.
            boolean show = judgeTicketIsShow(type);
            if(show){
                openPageHelper();
            }else{
                sendCardInfoSyncMsg();
            }
        }else{
            // User data becomes idCard plus "_GainTaskToTicketStatusMsg_error"; the pop's confirm
            // reply, named that value plus "_确定消息", is what ticketStatusErrorRetryMsgHandle
            // matches, so both strings must change together.
            String errorIdChild = idChild + "_error";
            TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            tipsManage.setTipsInfo("网络异常，请点击重试！");
            tipsManage.setSureText("重试");
            tipsManage.setUserData(idCard +errorIdChild );
            tipsManage.showSureTipsPage();
            tipsManage.clearPopupInfo();
        }
        return true;
    }

    /**
     * Asks the ticket tool for a type description built from the task's billing type, CPD flag and
     * object type key; the result only feeds judgeTicketIsShow.
     */
    private String getTaskTypeDes(TaskBase taskBase){
        TaskToTicketHandleTool taskToTicketHandleTool = (TaskToTicketHandleTool) Factoray.getInstance().getTool("TaskToTicketHandleTool");
        String type = taskToTicketHandleTool.getTaskTypeDes(taskBase.getBillingType(), taskBase.isCpd(), taskBase.getObjTypeKey());
        return type;
    }

    private boolean ticketStatusErrorRetryMsgHandle(String source, String msgName, Object msgParam){
        // Confirm on the ticket status error pop repeats the request with the same reply source,
        // so its answer returns to the two ticket handlers.
        if (source.equals("PopProcess") && msgName.equals(idCard + "_GainTaskToTicketStatusMsg_error_" + "确定消息")) {
            TaskToTicketHandleTool taskToTicketHandleTool = (TaskToTicketHandleTool) Factoray.getInstance().getTool("TaskToTicketHandleTool");
            taskToTicketHandleTool.sendGainTaskToTicketStatusMsg(idCard +"_GainTaskToTicketStatusMsg");
            return true;
        }
        return false;
    }

    private boolean judgeTicketIsShow(String ticketType){
        TaskToTicketHandleTool taskToTicketHandleTool = (TaskToTicketHandleTool) Factoray.getInstance().getTool("TaskToTicketHandleTool");
        boolean show = taskToTicketHandleTool.getTaskChangeTicket(ticketType);
        return show;
    }

    /**
     * A failed ticket status request opens the same retry pop as an error answer; only the text
     * and button label differ.
     */
    protected boolean gainTaskToTicketStatusFailMsg(String source, String msgName, Object msgParam){
        boolean isDone = false;
        String idChild = "_GainTaskToTicketStatusMsg";
        if (!source.equals(idCard +idChild)) {
            return isDone;
        }
        if (!msgName.equals("GainTaskToTicketStatusFailMsg")) {
            return isDone;
        }

        loaddingClose();

        String errorIdChild = idChild + "_error";
        TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
        tipsManage.setTipsInfo("网络异常，请重试！");
        tipsManage.setSureText("确定");
        tipsManage.setUserData(idCard +errorIdChild );
        tipsManage.showSureTipsPage();
        tipsManage.clearPopupInfo();

        return true;
    }

    /**
     * Runs when detection for the opened task ends. The name is checked first and the source last,
     * because the expected source is the task's object key, known only after the record is read.
     */
    protected boolean detectionCompleteMsgHandle(String source, String msgName, Object msgParam){
        boolean isDone = false;
        if(!msgName.equals("TaskDetectionCompleteMsg")){
            return isDone;
        }
        taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
        TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();
        // Only tasks with billing type "0" go on to the ticket check; with no task or another
        // billing type the message stays unclaimed.
        if(taskBase == null || !taskBase.getBillingType().equals("0")){
            return isDone;
        }
        if(!taskBase.getObjTypeKey().equals("audit")){
            return false;
        }
        if (!source.equals(taskBase.getObjKey())) {
            return isDone;
        }
        TaskToTicketHandleTool taskToTicketHandleTool = (TaskToTicketHandleTool) Factoray.getInstance().getTool("TaskToTicketHandleTool");
        // The reply source is idCard plus "_GainTaskToTicketStatusMsg", which is what the two
        // ticket handlers match.
        taskToTicketHandleTool.sendGainTaskToTicketStatusMsg(idCard +"_GainTaskToTicketStatusMsg");

        isDone = true;
        return isDone;
    }

    /**
     * Handles the execution result sync. Once source and name match it returns true even when the
     * parameters are wrong, because the catch only shows an error tip.
     */
    protected boolean resultDownloadSucMsgHandle(String source, String msgName, Object msgParam){
        boolean isDone = false;
        if (!source.equals(syncIdCard)) {
            return isDone;
        }
        if (!msgName.equals("DataSynchronizerDowload")) {
            return isDone;
        }
        try {
            HashMap<String, Object> sParam = (HashMap<String, Object>) msgParam;
            boolean isSuc = Objects.equals(sParam.get("errCode"), "10000");

            if(isSuc){
                // The page reinitialises first, closing the loading, before any pop below opens on
                // top of it.
                sendInitMsg();

                TaskDetectionBase taskDetectionBase = taskDetectionFactory.getResult(taskFallPageOpenRecords.getTaskBase());
                // Nothing more happens when no detection exists for the task, while it is still
                // running, or when its result is not 0.
                if(taskDetectionBase != null && !taskDetectionBase.isRun()){
                    if(taskDetectionBase.getResult() == 0) {
                        int state = taskExecutionValidationToolObj.getTaskExecutionState(((AuditTaskInfo) taskFallPageOpenRecords.getTaskBase()));
                        // A state of -1 opens only the timeout pop and -2 only the other-task pop.
                        // For 0 or more the audit check runs, and install execution starts when
                        // the phase state is neither 7 nor 8. A state below -2 runs the audit
                        // check but starts nothing.
                        if (state == -1) {
                            taskTimeOutPop();
                        } else if (state == -2) {
                            otherPlayingTaskPop();
                        }else{
                            boolean isAuditFail = auditFailHandle();
                            if (state >= 0 && !isAuditFail) {
                                AppInstallTaskExecuteTool appInstallTaskExecuteTool = (AppInstallTaskExecuteTool) Factoray.getInstance().getTool("AppInstallTaskExecuteTool");
                                appInstallTaskExecuteTool.startExecute(taskFallPageOpenRecords.getTaskBase());
                            }
                        }
                    }
                }


            }else{
                // A failed result sync leaves the page and shows the server's errMsg as a toast.
                UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
                uiManager.backPage();

                Context context = EnvironmentTool.getInstance().getApplicationContext();
                Toast.makeText(context, (CharSequence)sParam.get("errMsg"), Toast.LENGTH_SHORT).show();

            }
        }catch (Exception e) {
            showErrTips("我玩过的数据同步处理类","我玩过的数据同步处理类 - 加载数据网络请求成功消息处理 - 消息参数错误");
        }
        isDone = true;
        return isDone;

    }
    /**
     * A transport failure of the result sync closes the loading and opens a retry pop whose user
     * data is syncIdCard plus "_stateMachine_reuqest_error".
     */
    protected boolean resultDownloadErrorMsgHandle(String source, String msgName, Object msgParam){
        boolean isDone = false;
        if (source.equals(syncIdCard) && msgName.equals("DataSynchronizerDowloadFail")) {
            loaddingClose();

            String idChild = "_stateMachine_reuqest_error";
            TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            tipsManage.setTipsInfo("网络异常，请重试！");
            tipsManage.setSureText("确定");
            tipsManage.setUserData(syncIdCard +idChild );
            tipsManage.showSureTipsPage();
            tipsManage.clearPopupInfo();

            isDone = true;
        }
        return isDone;
    }

    protected boolean resultDownloadErrorRetryMsgHandle(String source, String msgName, Object msgParam){
        boolean isDone = false;
        // Confirm on that pop restarts the result sync; the name must equal the user data above
        // plus "_确定消息".
        if (source.equals("PopProcess") && msgName.equals(syncIdCard + "_stateMachine_reuqest_error_" + "确定消息") ) {
            sendTaskExecuteResultInfoManageSyncMsg();
            isDone = true;
        }
        return isDone;
    }

    /**
     * Handles the gain-task detail sync. The result sync follows only when the recorded task is an
     * AuditTaskInfo whose phase list is now filled; otherwise the page closes with a toast, so an
     * empty phase list never reaches the result sync from here.
     */
    protected boolean gainDownloadSucMsgHandle(String source, String msgName, Object msgParam){
        boolean isDone = false;
        if (!source.equals(gainIdCard)) {
            return isDone;
        }
        if (!msgName.equals("DataSynchronizerDowload")) {
            return isDone;
        }
        try {
            HashMap<String, Object> sParam = (HashMap<String, Object>) msgParam;
            boolean isSuc = Objects.equals(sParam.get("errCode"), "10000");

            if(isSuc){
                TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();
                if(!(taskBase instanceof AuditTaskInfo)){
                    UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
                    uiManager.backPage();
                    Context context = EnvironmentTool.getInstance().getApplicationContext();
                    Toast.makeText(context,"手速太快，请重试！",Toast.LENGTH_SHORT).show();
                }else {
                    AuditTaskInfo auditTaskInfo = (AuditTaskInfo) taskBase;
                    if (auditTaskInfo.getPhaseObjList().isEmpty()) {
                        UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
                        uiManager.backPage();
                        Context context = EnvironmentTool.getInstance().getApplicationContext();
                        Toast.makeText(context,"请选择其他任务试试吧！",Toast.LENGTH_SHORT).show();
                    } else {
                        sendTaskExecuteResultInfoManageSyncMsg();
                    }
                }
            }else{
                // A failed answer leaves the page and shows the server's errMsg; like the result
                // handler, it claims the message even if parameters are wrong.
                UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
                uiManager.backPage();
                Toast.makeText(EnvironmentTool.getInstance().getApplicationContext(), (CharSequence)sParam.get("errMsg"), Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e) {
            showErrTips("我玩过的数据同步处理类","我玩过的数据同步处理类 - 加载数据网络请求成功消息处理 - 消息参数错误");
        }
        isDone = true;
        return isDone;

    }



    /**
     * Same retry pop pattern as the result sync, keyed on gainIdCard so that confirming resends
     * the gain sync rather than the result sync.
     */
    protected boolean gainDownloadErrorMsgHandle(String source, String msgName, Object msgParam){
        boolean isDone = false;
        if (source.equals(gainIdCard) && msgName.equals("DataSynchronizerDowloadFail")) {
            loaddingClose();

            String idChild = "_stateMachine_reuqest_error";
            TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            tipsManage.setTipsInfo("网络异常，请重试！");
            tipsManage.setSureText("确定");
            tipsManage.setUserData(gainIdCard +idChild );
            tipsManage.showSureTipsPage();
            tipsManage.clearPopupInfo();

            isDone = true;
        }
        return isDone;
    }

    protected boolean gainDownloadErrorRetryMsgHandle(String source, String msgName, Object msgParam){
        boolean isDone = false;
        if (source.equals("PopProcess") && msgName.equals(gainIdCard + "_stateMachine_reuqest_error_" + "确定消息") ) {
            sendGainTaskInfoSyncMsg();
            isDone = true;
        }
        return isDone;
    }

    /**
     * Finds the other task that is playing and, when its task object is found, opens the switch
     * pop for it. The download list is cleared whether or not a pop was sent.
     */
    protected void otherPlayingTaskPop() {
        TaskPlayingVerificationTool taskPlayingVerificationToolObj = (TaskPlayingVerificationTool) Factoray.getInstance().getTool("TaskPlayingVerificationTool");
        TaskPlayInfo taskPlayInfo = taskPlayingVerificationToolObj.isOtherTaskPlaying();
        if(taskPlayInfo != null) {
            TaskBase taskBase = getTaskBase(taskPlayInfo);
            if (taskBase != null)
                sendOpenOtherTaskPopMsg(taskBase);
        }
        fileDownloadList.clear();
    }

    /**
     * The task detail a retry downloads (sendDataSyncMsg) answers to idCard: the page is initialised
     * again from it, which also closes the loading; when the download fails the page keeps its
     * state and a toast says so.
     */
    protected boolean retryDownloadMsgHandle(String source, String msgName, Object msgParam){
        if (!source.equals(idCard) || !msgName.startsWith("DataSynchronizerDowload")) {
            return false;
        }
        if (msgName.equals("DataSynchronizerDowloadFail")) {
            TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            tipsManage.setTipsInfo("网络异常，请稍后再试");
            tipsManage.showToastTipsPage();
            tipsManage.clearPopupInfo();
            loaddingClose();
            return true;
        }
        sendInitMsg();
        return true;
    }

    /**
     * The page's retry message reloads task detail and re-runs the state pops through
     * retryInitPageHelper.
     */
    protected boolean reTryInitMsgHandle(String source, String msgName, Object msgParam){
        boolean isDone = false;
        if (source.equals("FallPageId") && msgName.equals("FallPageRetryMsg") ) {
            retryInitPageHelper();
            isDone = true;
        }
        return isDone;
    }


    /**
     * Handles the card info sync reply, sent to idCard because sendCardInfoSyncMsg passes that id:
     * a result of "0" continues to openPageHelper, anything else opens a retry pop.
     */
    protected boolean cardSyncSucMsgHandle(String source, String msgName, Object msgParam) {
        boolean isDone = false;

        if (!source.equals(idCard) ) {
            return isDone;
        }

        if (!msgName.equals("SdkCardSyncCompleteMsg")) {
            return isDone;
        }

        loaddingClose();


        HashMap<String, Object> sParam = (HashMap<String, Object>) msgParam;
        String errorCode = (String) sParam.get("result");
        if(!errorCode.equals("0")) {

            // This suffix on idCard is the user data that cardNetWorkFailRetry matches, together
            // with "_确定消息".
            String errorIdChild = "_completeSyncFailMsgHandle_error";
            TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            tipsManage.setTipsInfo("网络异常，请点击重试！");
            tipsManage.setSureText("重试");
            tipsManage.setUserData(idCard +errorIdChild );
            tipsManage.showSureTipsPage();
            tipsManage.clearPopupInfo();

        }else{
            openPageHelper();
        }

        isDone = true;
        return isDone;
    }

    protected boolean cardNetWorkFailRetry(String source, String msgName, Object msgParam){
        boolean isDone = false;
        // Confirm on the card sync retry pop runs the card sync again, which shows the loading
        // once more.
        if (source.equals("PopProcess") && msgName.equals(idCard + "_completeSyncFailMsgHandle_error_" + "确定消息") ) {
            sendCardInfoSyncMsg();
            isDone = true;
        }
        return isDone;
    }

    /**
     * Picks the next sync. A gain task whose phase list is still empty first fetches its detail,
     * and that success handler then starts the result sync; any other task goes straight to the
     * result sync. The cast is reached only when isGainTask is true, because && stops early.
     */
    protected void openPageHelper(){
        if(taskFallPageOpenRecords.getTaskBase().isGainTask() && ((AuditTaskInfo)taskFallPageOpenRecords.getTaskBase()).getPhaseObjList().isEmpty()){
            sendGainTaskInfoSyncMsg();
        }else {
            sendTaskExecuteResultInfoManageSyncMsg();
        }
    }


    protected void sendCardInfoSyncMsg(){
        // The loading shown here is closed by cardSyncSucMsgHandle, whatever the result.
        loaddingShow("加载中...");

        ControlMsgParam sParam = new ControlMsgParam();
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("idCard",idCard);
        sParam.setParam(paramMap);


        Factoray.getInstance().getMsgObject().sendMessage("CardInfoSyncMsg","SdkCardId","",sParam);
    }


    /**
     * Starts a detail download and, without waiting for it, re-runs the pops from the current
     * detection result. Unlike the result sync path, auditFailHandle also runs after the -1 and -2
     * pops, and install execution is never started here.
     */
    protected void retryInitPageHelper(){
        sendDataSyncMsg();

        TaskDetectionBase taskDetectionBase = taskDetectionFactory.getResult(taskFallPageOpenRecords.getTaskBase());
        if(taskDetectionBase != null && !taskDetectionBase.isRun()) {
            if (taskDetectionBase.getResult() == 0) {
                int state = taskExecutionValidationToolObj.getTaskExecutionState(((AuditTaskInfo)taskFallPageOpenRecords.getTaskBase()));
                if (state == -1) {
                    taskTimeOutPop();
                } else if (state == -2) {
                    otherPlayingTaskPop();
                }
                auditFailHandle();
            }
        }

    }

    /**
     * Returns true only for phase state 7 or 8, each opening the one-button pop; other states open
     * nothing. State 7 also empties the saved image upload list and takes its text from the phase,
     * while 8 uses a fixed text.
     */
    protected boolean auditFailHandle() {
        boolean isAuditFail = false;
        PhaseBase phaseBase = phaseGetStateTool.getNowExecutePhase((AuditTaskInfo)taskFallPageOpenRecords.getTaskBase());
        int state = phaseGetStateTool.getPhaseExeState(phaseBase);
        if(state == 7){
            ImageUploadSaveUrlManage imageUploadSaveUrlManage = (ImageUploadSaveUrlManage) Factoray.getInstance().getTool("ImageUploadSaveUrlManage");
            imageUploadSaveUrlManage.getList().clear();

            String des = phaseGetStateTool.getAuditFailDes(phaseBase);
            sendOpenAuditFailPop(des);

            isAuditFail = true;
        }else if(state == 8){
            String des = "审核失败，请更换其他任务！";
            sendOpenAuditFailPop(des);

            isAuditFail = true;
        }
        return isAuditFail;
    }

    /**
     * Opens the one-button pop with the given text and a fixed button label.
     */
    protected void sendOpenAuditFailPop(String des){
        ControlMsgParam msgParam = new ControlMsgParam();
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("des",des);
        paramMap.put("buttonDes","我知道了");
        msgParam.setParam(paramMap);
        Factoray.getInstance().getMsgObject().sendMessage("PopOneButtonOpenMsg","PopOneButtonId", "", msgParam);
    }

    /**
     * The timeout pop takes no parameters, so an empty string is sent as the message parameter.
     */
    protected void taskTimeOutPop() {
        Factoray.getInstance().getMsgObject().sendMessage("PopTimeOutOpenMsg","PopTimeOutId", "", "");
    }

    /**
     * Marks the other task for a list update and opens the switch pop with its online icon and
     * name; the reward shown is moneyToGold of the user reward money followed by the media's
     * virtual currency name.
     */
    protected void sendOpenOtherTaskPopMsg(TaskBase taskBase){
        needUpdateTaskListTool.addUpdateTask(taskBase);
        MediaInfoManage appSdkObj = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        ControlMsgParam msgParam = new ControlMsgParam();
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("imageUrl",taskBase.getTaskIconOnlineUrl());
        paramMap.put("taskName",taskBase.getTaskName());
        paramMap.put("taskMoney", BzSystemTool.moneyToGold(taskBase.getUserRewardMoney()) + appSdkObj.getVirtualCurrencyName());
        msgParam.setParam(paramMap);
        Factoray.getInstance().getMsgObject().sendMessage("PopSwitchPageOpenMsg","PopSwitchPageId", "", msgParam);
    }

    /**
     * Builds the model key from object type, vendor key and task key joined by underscores plus a
     * suffix for the type: type "audit", vendor "v1" and task "t9" give "audit_v1_t9_TaskBase",
     * looked up in the VendorPublishManage model. Any type other than appprogram and audit goes to
     * the game task model. otherPlayingTaskPop skips the pop when the lookup returns null.
     */
    protected TaskBase getTaskBase(TaskPlayInfo taskPlayInfo){
        if(taskPlayInfo.getObjectTypeKey().equals("appprogram")) {
            String taskObjKey = taskPlayInfo.getObjectTypeKey() + "_" + taskPlayInfo.getVendorKey() + "_" + taskPlayInfo.getTaskKey() + "_AppprogramTaskInfo";

            AppprogramTaskManage appprogramTaskManageObj = (AppprogramTaskManage)Factoray.getInstance().getModel("AppprogramTaskManage");
            return appprogramTaskManageObj.getTaskObj(taskObjKey);
        }else if(taskPlayInfo.getObjectTypeKey().equals("audit")) {
            String taskObjKey = taskPlayInfo.getObjectTypeKey() + "_" + taskPlayInfo.getVendorKey() + "_" + taskPlayInfo.getTaskKey() + "_TaskBase";

            AuditTaskManage auditTaskManage = (AuditTaskManage)Factoray.getInstance().getModel("VendorPublishManage");
            return auditTaskManage.getTaskObj(taskObjKey);
        }else{
            String taskObjKey = taskPlayInfo.getObjectTypeKey() + "_" + taskPlayInfo.getVendorKey() + "_" + taskPlayInfo.getTaskKey() + "_GameTaskInfo";

            GameTaskManage gameTaskManage = (GameTaskManage)Factoray.getInstance().getModel("GameTaskConfigManage");
            return gameTaskManage.getTaskObj(taskObjKey);
        }
    }

    /**
     * Tells the resource handler that the download under this flag has finished, so it can clear
     * up.
     */
    protected void sendDownloadFinishHandle(String downLoadFlag){
        ControlMsgParam msgParam = new ControlMsgParam();
        HashMap<String, Object> sParam = new HashMap<>();
        sParam.put(ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG,downLoadFlag);
        msgParam.setParam(sParam);

        Factoray.getInstance().getMsgObject().sendMessage("ResourceFileDwonloadSucClearStart","ResourceFileDownloadHandle", "", msgParam);
    }

    /**
     * Reads the task record again from the factory and sends its local icon path, so the switch
     * pop can swap its image after resources arrive.
     */
    protected void sendUpdatePopIconMsg(){
        ControlMsgParam msgParam = new ControlMsgParam();
        HashMap<String, Object> paramMap = new HashMap<>();
        TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
        paramMap.put("imageUrl",taskFallPageOpenRecords.getTaskBase().getTaskIconLoacalUrl());
        msgParam.setParam(paramMap);
        Factoray.getInstance().getMsgObject().sendMessage("PopSwitchPageImageUpdateMsg","PopSwitchPageId", "", msgParam);
    }

    protected void applyDownloadAssetsSucHandle(ControlMsgParam msgParam){
        initLoadData(msgParam);
    }

    /**
     * Copies URL, save path and status from fileDownloadList into the granted list by index, then
     * starts the download. fileDownloadList must hold at least as many entries as the granted
     * list, or get(i) throws and the caller's catch shows a toast.
     */
    protected void initLoadData(ControlMsgParam msgParam){
        HashMap<String, Object> sParam = (HashMap<String, Object>) msgParam.getParam();
        String downloadFlag = (String) sParam.get(ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG);
        // Checks the flag again, so a call carrying another component's flag copies and starts
        // nothing.
        if(!downloadFlag.equals(assetApplyIdFlag)) {
            return;
        }

        ArrayList<FileDownload> list = (ArrayList<FileDownload>) sParam.get(ResourceFileDownloadHandle.CustomConst.FILE_LIST);
        for(int i=0;i<list.size();i++){
            FileDownload fileDownload = list.get(i);
            fileDownload.setHttpUrl(fileDownloadList.get(i).getHttpUrl());
            fileDownload.setLocalSaveFile(fileDownloadList.get(i).getLocalSaveFile());
            fileDownload.setStatus(fileDownloadList.get(i).getStatus());
        }

        sendStartDownloadAssetsMsg(downloadFlag);
    }


    /**
     * Asks the resource handler for applyLength entries under the flag; applyDownloadSucMsgHandle
     * claims the ResourceFileDownloadAppLySuc reply only when it carries the same flag.
     */
    protected void sendApplyImageAssetsMsg(String downloadFlag, int applyLength){
        ControlMsgParam msgParam = new ControlMsgParam();
        HashMap<String, Object> sParam = new HashMap<>();
        sParam.put(ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG,downloadFlag);
        sParam.put(ResourceFileDownloadHandle.CustomConst.APPLY_LENGTH,applyLength);
        msgParam.setParam(sParam);

        Factoray.getInstance().getMsgObject().sendMessage("ResourceFileDownloadAppLy","ResourceFileDownloadHandle", "", msgParam);
    }


    /**
     * Starts the download for the flag; applyDownloadFinishMsgHandle reacts when
     * ResourceFileDownloadComplete comes back with that flag.
     */
    protected void sendStartDownloadAssetsMsg(String downloadFlag){
        ControlMsgParam msgParam = new ControlMsgParam();
        HashMap<String, Object> sParam = new HashMap<>();
        sParam.put(ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG,downloadFlag);
        msgParam.setParam(sParam);

        Factoray.getInstance().getMsgObject().sendMessage("ResourceFileClearStart","ResourceFileDownloadHandle", "", msgParam);
    }

    /**
     * Shows the loading and requests the task detail over HTTP with idCard as reply source, so
     * retryDownloadMsgHandle handles both success and failure. The object type is fixed to audit,
     * and the task identity comes from the recorded task.
     */
    protected void sendDataSyncMsg(){
        loaddingShow("加载中...");

        TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
        ControlMsgParam msgParam = new ControlMsgParam();
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("idCard", idCard);
        paramMap.put("objectTypeKey", "audit");

        MediaInfoManage appSdkObj = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        paramMap.put("mediaKey", appSdkObj.getMediaKey());
        paramMap.put("mediaProductID", appSdkObj.getAppKey());

        paramMap.put("vendorKey", taskFallPageOpenRecords.getTaskBase().getVendorKey());
        paramMap.put("taskKey", taskFallPageOpenRecords.getTaskBase().getTaskKey());
        paramMap.put("taskObjKey", taskFallPageOpenRecords.getTaskBase().getObjKey());


        msgParam.setParam(paramMap);

        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload","HttpApiTaskDetailDataSync", "", msgParam);
    }

    /**
     * Requests the gain-task detail with gainIdCard as reply source, so the answer reaches the
     * gain handlers. Unlike sendDataSyncMsg, the object type comes from the task and is sent under
     * the key objTypeKey.
     */
    protected void sendGainTaskInfoSyncMsg(){
        loaddingShow("加载中...");

        MediaInfoManage appSdkObj = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");

        ControlMsgParam msgParam = new ControlMsgParam();
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("idCard", gainIdCard);
        paramMap.put("mediaKey", appSdkObj.getMediaKey());
        paramMap.put("mediaProductID", appSdkObj.getAppKey());

        paramMap.put("objTypeKey", taskFallPageOpenRecords.getTaskBase().getObjTypeKey());

        paramMap.put("vendorKey", taskFallPageOpenRecords.getTaskBase().getVendorKey());
        paramMap.put("taskKey", taskFallPageOpenRecords.getTaskBase().getTaskKey());

        msgParam.setParam(paramMap);

        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload","HttpApiGainTaskDetailSyncMsg", "", msgParam);
    }


    /**
     * Starts a download sync through DataSyncTool for the model keyed by the task's object key
     * plus "_TaskExecuteResultInfo"; replies come back under syncIdCard. Its callers show no
     * loading before it, though the failure handler closes one.
     */
    protected void sendTaskExecuteResultInfoManageSyncMsg(){
        TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();
        MediaInfoManage appSdkObj = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);

        DataSyncTool dataSyncTool = (DataSyncTool)Factoray.getInstance().getTool("DataSyncTool");
        dataSyncTool.init().setSyncIdCard(syncIdCard)
                        .addParameter("objectTypeKey", taskBase.getObjTypeKey())
                        .addParameter("mediaKey", appSdkObj.getMediaKey())
                        .addParameter("mediaProductID", appSdkObj.getAppKey())

                        .addParameter("taskKey", taskBase.getTaskKey())
                        .addParameter("vendorKey", taskBase.getVendorKey())
                        .setModelKey(taskBase.getObjKey()+"_TaskExecuteResultInfo")
                        .setSyncType("download")
                        .startSync();
    }

    /**
     * Closes the loading before asking the page to initialise, so handlers that end here need no
     * close of their own.
     */
    protected void sendInitMsg() {
        loaddingClose();
        Factoray.getInstance().getMsgObject().sendMessage("FallPageInitStartMsg","FallPageId", "", "");
    }


}
