package com.belredex.xqll.business.regedit;

import com.belredex.xqll.MsgBridgingTool;
import com.belredex.xqll.business.agreement.RequestAgreement;
import com.belredex.xqll.business.controller.PopProcess;
import com.belredex.xqll.business.controller.ServiceBroadcastProcess;
import com.belredex.xqll.business.controller.appprogram.cpl.fallPage.bztool.CPLTaskPhaseShowDataHandle;
import com.belredex.xqll.business.controller.appprogram.cpl.fallPage.helper.AppprogramCPLStateMachine;
import com.belredex.xqll.business.controller.game.cpl.fallPage.helper.GameCPLStateMachine;
import com.belredex.xqll.business.controller.listPage.bztool.ListTaskStateDetectionTool;
import com.belredex.xqll.business.controller.listPage.bztool.TaskCanExecuteTool;
import com.belredex.xqll.business.controller.listPage.bztool.TaskOpenHelperTool;
import com.belredex.xqll.business.controller.listPage.bztool.TaskPhaseStateDetectionTool;
import com.belredex.xqll.business.controller.listPage.bztool.TaskVerifyTool;
import com.belredex.xqll.business.controller.listPage.bztool.appprogram.AppprogramPhaseGetStateTool;
import com.belredex.xqll.business.controller.listPage.bztool.audit.PhaseGetStateTool;
import com.belredex.xqll.business.controller.listPage.bztool.audit.TaskExecutionValidationTool;
import com.belredex.xqll.business.controller.listPage.bztool.game.GamePhaseGetStateTool;
import com.belredex.xqll.business.controller.serviceProcess.platformRecommend.bztool.PlatformRecommendAwardStateRecord;
import com.belredex.xqll.business.controller.serviceProcess.taskDetailCPLManage.helper.ServiceCPLStateMachine;
import com.belredex.xqll.business.controller.startModule.userData.helper.StartModuleUserDataStateMachine;
import com.belredex.xqll.business.controller.statisticalFactory.StatisticFactory;
import com.belredex.xqll.business.controller.taskCanPlayDetectionManage.bztool.NoDetectionVerifyTool;
import com.belredex.xqll.business.controller.taskCanPlayDetectionManage.bztool.TaskExecuteTimeVerifyTool;
import com.belredex.xqll.business.controller.taskDetection.bztool.TaskDetectionFactory;
import com.belredex.xqll.business.model.ActivityTaskTopInfo;
import com.belredex.xqll.business.model.BusinessModelBase;
import com.belredex.xqll.business.model.TaskPageLabeInfo;
import com.belredex.xqll.business.model.appprogram.appprogramTaskManage.AppprogramGainTaskManage;
import com.belredex.xqll.business.model.appprogram.appprogramTaskManage.AppprogramTaskManage;
import com.belredex.xqll.business.model.appprogram.rePlayManage.AppprogramRePlayManage;
import com.belredex.xqll.business.model.appprogram.userProgressTask.UserProgressAppprogramTaskManage;
import com.belredex.xqll.business.model.audit.auditTaskManage.AuditGainTaskManage;
import com.belredex.xqll.business.model.audit.auditTaskManage.AuditTaskManage;
import com.belredex.xqll.business.model.audit.rePlayManage.AuditRePlayManage;
import com.belredex.xqll.business.model.audit.userProgressTask.UserProgressAuditTaskManage;
import com.belredex.xqll.business.model.game.gameTaskManage.GameGainTaskManage;
import com.belredex.xqll.business.model.game.gameTaskManage.GameTaskManage;
import com.belredex.xqll.business.model.game.rePlayManage.GameRePlayManage;
import com.belredex.xqll.business.model.game.taskAwardProgressManage.TaskAwardProgressGameManage;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.AllTaskExecuteManage;
import com.belredex.xqll.business.model.general.allTypeTaskManage.AllTypeGainTaskManage;
import com.belredex.xqll.business.model.general.allTypeTaskManage.AllTypeTaskManage;
import com.belredex.xqll.business.model.general.canNotPlayManage.CanNotPlayManage;
import com.belredex.xqll.business.model.general.canNotPlayTaskRAMManage.DayCanNotPlayTaskManage;
import com.belredex.xqll.business.model.general.cardInfo.CardInfo;
import com.belredex.xqll.business.model.general.mediaInfo.MediaInfoManage;
import com.belredex.xqll.business.model.general.phaseReward.GainPhaseReward;
import com.belredex.xqll.business.model.general.taskControl.TaskControlManage;
import com.belredex.xqll.business.model.general.taskDetail.GainTaskDetailInfo;
import com.belredex.xqll.business.model.general.taskDetail.TaskDetailInfo;
import com.belredex.xqll.business.model.general.taskExecuteResult.TaskExecuteResultInfo;
import com.belredex.xqll.business.model.general.taskStateVerify.ActivityRewardTaskStateVerifyInfo;
import com.belredex.xqll.business.model.general.taskStateVerify.TaskListStateVerifyInfo;
import com.belredex.xqll.business.model.general.taskStateVerify.TaskProgressVerifyInfo;
import com.belredex.xqll.business.model.general.taskStateVerify.TaskStateVerifyInfo;
import com.belredex.xqll.business.model.installRecordManage.InstallRecordManage;
import com.belredex.xqll.business.model.localFileModel.SoftInfo;
import com.belredex.xqll.business.model.noPlayInfo.NoPlayByDayStorage;
import com.belredex.xqll.business.model.noPlayInfo.NoPlayConfig;
import com.belredex.xqll.business.model.tool.DataSynchronizer;
import com.belredex.xqll.business.tool.DataSyncTool;
import com.belredex.xqll.business.tool.ImageUploadSaveUrlManage;
import com.belredex.xqll.business.tool.NeedUpdateTaskListTool;
import com.belredex.xqll.business.tool.TaskActionUploadTool;
import com.belredex.xqll.business.tool.TaskFallPageOpenRecords;
import com.belredex.xqll.business.tool.TaskHistoryInstallTool;
import com.belredex.xqll.business.tool.TaskPlayingVerificationTool;
import com.belredex.xqll.business.tool.UnlockVerifyTool;
import com.belredex.xqll.business.tool.errCodeTool.ErrCodeTool;
import com.belredex.xqll.business.tool.gainTaskTool.GainTaskVerifyRequestTool;
import com.belredex.xqll.business.tool.v10.TaskGetTool;
import com.belredex.xqll.business.tool.v10.challengeGame.tool.TaskToTicketHandleTool;
import com.belredex.xqll.business.tool.v10.taskInstallExecute.AppInstallTaskExecuteTool;
import com.belredex.xqll.business.tool.v10.taskInstallExecute.taskExecute.TaskInstallExecuteTool;
import com.belredex.xqll.business.view.PageTool;
import com.belredex.xqll.business.view.TipsManage;
import com.belredex.xqll.business.view.cplFallPage.CPLDetailAwardTypeListManage;
import com.belredex.xqll.business.view.cplFallPage.CPLDetailButtonShowManage;
import com.belredex.xqll.business.view.cplFallPage.CPLDetailTaskInfoShowManage;
import com.belredex.xqll.business.view.cplFallPage.CPLDetailTaskPhaseListManage;
import com.belredex.xqll.business.view.serviceProcess.cplTaskDetailPageManage.CPLPageManage;
import com.belredex.xqll.business.view.serviceProcess.networkExceptionResultManage.NetworkExceptionResultPageManage;
import com.belredex.xqll.business.view.serviceProcess.platformRecommend.PlatformRecommendPageManage;
import com.belredex.xqll.frame.base.BussinessObjectBase;
import com.belredex.xqll.frame.base.ToolsObjectBase;
import com.belredex.xqll.frame.iteration.RegistrationObjectBase;

import java.util.LinkedHashMap;

/**
 * The SDK's registry: its tools (by exact key), models (by the text after the last "_"; the model
 * keeps the full key) and business objects, and the business objects every message is offered to.
 */
public class BussinessRegedit extends RegistrationObjectBase {

    @Override
    public ToolsObjectBase registrationToolsObject(String key) {
        switch (key) {
            case "RequestAgreement": return new RequestAgreement();
            case "SoftInfo": return new SoftInfo();
            case "DataSynchronizer": return new DataSynchronizer();
            case "DataSyncTool": return new DataSyncTool();
            case "MsgBridgingTool": return new MsgBridgingTool();
            case TaskDetectionFactory.objKey: return new TaskDetectionFactory();
            case "TaskFallPageOpenRecords": return new TaskFallPageOpenRecords();
            case "ErrCodeTool": return new ErrCodeTool();
            case "TaskToTicketHandleTool": return new TaskToTicketHandleTool();
            case "TaskGetTool": return new TaskGetTool();
            case "TaskVerifyTool": return new TaskVerifyTool();
            case "TaskCanExecuteTool": return new TaskCanExecuteTool();
            case "TaskOpenHelperTool": return new TaskOpenHelperTool();
            case "TaskPhaseStateDetectionTool": return new TaskPhaseStateDetectionTool();
            case "ListTaskStateDetectionTool": return new ListTaskStateDetectionTool();
            case "PhaseGetStateTool": return new PhaseGetStateTool();
            case "AppprogramPhaseGetStateTool": return new AppprogramPhaseGetStateTool();
            case "GamePhaseGetStateTool": return new GamePhaseGetStateTool();
            case "TaskExecutionValidationTool": return new TaskExecutionValidationTool();
            case "TaskExecuteTimeVerifyTool": return new TaskExecuteTimeVerifyTool();
            case "NoDetectionVerifyTool": return new NoDetectionVerifyTool();
            case "UnlockVerifyTool": return new UnlockVerifyTool();
            case "TaskHistoryIstallTool": return new TaskHistoryInstallTool();
            case "TaskPlayingVerificationTool": return new TaskPlayingVerificationTool();
            case "NeedUpdateTaskListTool": return new NeedUpdateTaskListTool();
            case "ImageUploadSaveUrlManage": return new ImageUploadSaveUrlManage();
            case "TaskActionUploadTool": return new TaskActionUploadTool();
            case "AppInstallTaskExecuteTool": return new AppInstallTaskExecuteTool();
            case "TaskInstallExecuteTool": return new TaskInstallExecuteTool();
            case "GainTaskVerifyRequestTool": return new GainTaskVerifyRequestTool();
            case "CplTaskPhaseShowDataHandle": return new CPLTaskPhaseShowDataHandle();
            case "CplDetailAwardTypeListManage": return new CPLDetailAwardTypeListManage();
            case "CplDetailTaskPhaseListManage": return new CPLDetailTaskPhaseListManage();
            case "CplDetailTaskInfoShowManage": return new CPLDetailTaskInfoShowManage();
            case "CplDetailButtonShowManage": return new CPLDetailButtonShowManage();
            case "CPLTaskPageManage": return new CPLPageManage();
            case "NetworkExceptionResultPageManage": return new NetworkExceptionResultPageManage();
            case "PlatformRecommendPageManage": return new PlatformRecommendPageManage();
            case "T_S_M_APPPROGRAM_CPL_STATE_MACHINE": return new AppprogramCPLStateMachine();
            case "TSMGameCplStateMachine": return new GameCPLStateMachine();
            case "TSMServiceAppprogramCplStateMachine": return new ServiceCPLStateMachine();
            case "StartModuleUserDataStateMachine": return new StartModuleUserDataStateMachine();
            default: return super.registrationToolsObject(key);
        }
    }

    @Override
    public BusinessModelBase registrationModleObject(String objKey) {
        BusinessModelBase model = creatModel(modelObjKeyAnalysis(objKey));
        if (model != null) {
            model.setObjKey(objKey);
        }
        return model;
    }

    protected BusinessModelBase creatModel(String key) {
        switch (key) {
            case MediaInfoManage.objKey: return new MediaInfoManage();
            case AllTaskExecuteManage.objKey: return new AllTaskExecuteManage();
            case "AppprogramTaskManage": return new AppprogramTaskManage();
            case "GameTaskConfigManage": return new GameTaskManage();
            case "VendorPublishManage": return new AuditTaskManage();
            case "AppprogramGainTaskConfigManage": return new AppprogramGainTaskManage();
            case "GameGainTaskConfigManage": return new GameGainTaskManage();
            case "AuditGainTaskManage": return new AuditGainTaskManage();
            case "allTypeTaskManage": return new AllTypeTaskManage();
            case "AllTypeGainTaskManage": return new AllTypeGainTaskManage();
            case "MyReplayData": return new AuditRePlayManage();
            case "AppprogramMyReplayData": return new AppprogramRePlayManage();
            case "GameMyReplayData": return new GameRePlayManage();
            case "UserProgressTaskManage": return new UserProgressAuditTaskManage();
            case "AppprogramUserProgressTaskManage": return new UserProgressAppprogramTaskManage();
            case "ActivityTaskTopInfo": return new ActivityTaskTopInfo();
            case "InstallRecordManage": return new InstallRecordManage();
            case "CanNotPlayManage": return new CanNotPlayManage();
            case "DayCanNotPlayTaskManage": return new DayCanNotPlayTaskManage();
            case "NoPlayConfig": return new NoPlayConfig();
            case "NoPlayByDayStorage": return new NoPlayByDayStorage();
            case "PlatformRecommendAwardStateRecord": return new PlatformRecommendAwardStateRecord();
            case "CardInfo": return new CardInfo();
            case "TaskPageLabeInfo": return new TaskPageLabeInfo();
            case "TaskControlManage": return new TaskControlManage();
            case "GainPhaseReward": return new GainPhaseReward();
            case "TaskStateVerifyInfo": return new TaskStateVerifyInfo();
            case "TaskListStateVerifyInfo": return new TaskListStateVerifyInfo();
            case "TaskProgressVerifyInfo": return new TaskProgressVerifyInfo();
            case "ActivityRewardTaskStateVerifyInfo": return new ActivityRewardTaskStateVerifyInfo();
            case "TaskAwardProgressGameManage": return new TaskAwardProgressGameManage();
            case "TaskExecuteResultInfo": return new TaskExecuteResultInfo();
            case "TaskDetailInfo": return new TaskDetailInfo();
            case "GainTaskDetailInfo": return new GainTaskDetailInfo();
            default: return super.registrationModleObject(key);
        }
    }

    @Override
    public BussinessObjectBase registrationBussinessObject(String key) {
        switch (key) {
            case "TipsManage": return new TipsManage();
            case "PageTool": return new PageTool();
            default: return super.registrationBussinessObject(key);
        }
    }

    /**
     * Popup confirms first, then the controllers, then the statistics (which see what no
     * controller took).
     */
    @Override
    public LinkedHashMap<String, BussinessObjectBase> initRegisterFrameObj() {
        LinkedHashMap<String, BussinessObjectBase> map = new LinkedHashMap<>();
        map.put("PopProcess", new PopProcess());
        map.put("ServiceBroadcastProcess", new ServiceBroadcastProcess());
        map.put("StatisticFactory", new StatisticFactory());
        for (String key : map.keySet()) {
            map.get(key).setKey(key);
        }
        return map;
    }
}
