package com.frame.abs.business;

import com.frame.abs.business.controller.AbnormalPopupProcess;
import com.frame.abs.business.controller.PopProcess;
import com.frame.abs.business.controller.v4.datasync.HttpApiBzHandle;
import com.frame.abs.business.controller.v4.frame.BusinessControlFactoryBase;
import com.frame.abs.business.controller.v4.frame.ServiceBroadcastProcess;
import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.controller.v4.statisticalFactory.tool.LargeMarketStatisticsManage;
import com.frame.abs.business.controller.v8.V8ModuleBzHandle;
import com.frame.abs.business.controller.v8.startModule.StartModuleBzHandle;
import com.frame.abs.business.controller.v8.startModule.bztool.StartStateRecord;
import com.frame.abs.business.model.PackageInfo;
import com.frame.abs.business.model.ServerInfo;
import com.frame.abs.business.model.localFileModel.AppBaseConfig;
import com.frame.abs.business.model.localFileModel.AppModifyFile;
import com.frame.abs.business.model.personInfo.UserGoldSummary;
import com.frame.abs.business.model.v9.unlock.UnlockConfig;
import com.frame.abs.business.tool.DataSyncTool;
import com.frame.abs.business.tool.UserInfoCheck;
import com.frame.abs.business.tool.v8.UINodeDetectionTool;
import com.frame.abs.business.view.LoginPageManage;
import com.frame.abs.frame.iteration.tools.AdMananage.AdManage.AdPositionManage;
import com.frame.abs.business.model.localFileModel.SdkConfig;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.business.model.tool.DataSynchronizer;
import com.frame.abs.business.model.v5.AwardGetInfo;
import com.frame.abs.business.view.PageTool;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.frame.base.BussinessObjectBase;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.RegistrationObjectBase;
import com.frame.abs.frame.iteration.tools.NotificationTool;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The app's registry: which class each tool, model and business object key names, and the
 * controllers that get the bus messages.
 * Rules: tool and business keys match exactly (a tool key may differ from its class name, e.g.
 * "UiNodeDetectionTool"); a model key picks its class by the text after its last "_" (the model keeps
 * the full key, so "u1_AwardGetInfo" and "u2_AwardGetInfo" are two models); unknown keys give null.
 * Each area of the app has its own section below (tools, models, business objects, controllers);
 * an area adds its keys in its own section only.
 */
public class BussinessRegedit extends RegistrationObjectBase {

    @Override
    public ToolsObjectBase registrationToolsObject(String key) {
        ToolsObjectBase obj = sharedTool(key);
        if (obj == null) {
            obj = startModuleTool(key);
        }
        if (obj == null) {
            obj = storeTool(key);
        }
        if (obj == null) {
            obj = taskPageTool(key);
        }
        if (obj == null) {
            obj = signInTool(key);
        }
        return obj != null ? obj : super.registrationToolsObject(key);
    }

    @Override
    public BusinessModelBase registrationModleObject(String objKey) {
        String name = modelObjKeyAnalysis(objKey);
        BusinessModelBase model = sharedModel(name);
        if (model == null) {
            model = startModuleModel(name);
        }
        if (model == null) {
            model = storeModel(name);
        }
        if (model == null) {
            model = taskPageModel(name);
        }
        if (model == null) {
            model = signInModel(name);
        }
        if (model != null) {
            model.setObjKey(objKey);
        }
        return model;
    }

    @Override
    public BussinessObjectBase registrationBussinessObject(String key) {
        BussinessObjectBase obj = sharedBussiness(key);
        if (obj == null) {
            obj = startModuleBussiness(key);
        }
        if (obj == null) {
            obj = storeBussiness(key);
        }
        if (obj == null) {
            obj = taskPageBussiness(key);
        }
        if (obj == null) {
            obj = signInBussiness(key);
        }
        return obj;
    }

    /**
     * PopProcess and the network-error popup, then the controllers (every message goes to each of them, in this order).
     */
    @Override
    public HashMap<String, BussinessObjectBase> initRegisterFrameObj() {
        HashMap<String, BussinessObjectBase> map = new LinkedHashMap<>();
        map.put("PopProcess", new PopProcess());
        map.put("AbnormalPopupProcess", new AbnormalPopupProcess());
        map.put("ServiceBroadcastProcess", new ServiceBroadcastProcess() {
            @Override
            protected void registerBusinessControlFactory() {
                sharedControllers(businessControlFactoryObjList);
                startModuleControllers(businessControlFactoryObjList);
                storeControllers(businessControlFactoryObjList);
                taskPageControllers(businessControlFactoryObjList);
                signInControllers(businessControlFactoryObjList);
            }
        });
        return map;
    }

    // ==================== shared: framework, settings, common tools and views ====================

    protected ToolsObjectBase sharedTool(String key) {
        switch (key) {
            case "DataSynchronizer":
                return new DataSynchronizer();
            case "SoftInfo":
                return new SoftInfo();
            case "NotificationTool":
                return new NotificationTool();
            case "AppModifyFile":
                return new AppModifyFile();
            case "DataSyncTool":
                return new DataSyncTool();
            case "UserInfoCheck":
                return new UserInfoCheck();
            case "UiNodeDetectionTool":
                return new UINodeDetectionTool();
            case "LargeMarketStatisticsManage":
                return new LargeMarketStatisticsManage();
            default:
                return null;
        }
    }

    protected BusinessModelBase sharedModel(String name) {
        switch (name) {
            case "PersonInfoRecord":
                return new PersonInfoRecord();
            case "SdkConfig":
                return new SdkConfig();
            case "AwardGetInfo":
                return new AwardGetInfo();
            case "PackageInfo":
                return new PackageInfo();
            case "ServerInfo":
                return new ServerInfo();
            case "AppBaseConfig":
                return new AppBaseConfig();
            case "UserGoldSummary":
                return new UserGoldSummary();
            case "UnlockConfig":
                return new UnlockConfig();
            case "V4AdPositionManage":
                return new AdPositionManage();
            default:
                return null;
        }
    }

    protected BussinessObjectBase sharedBussiness(String key) {
        switch (key) {
            case "TipsManage":
                return new TipsManage();
            case "PageTool":
                return new PageTool();
            case "LoginPageManage":
                return new LoginPageManage();
            default:
                return null;
        }
    }

    protected void sharedControllers(List<BusinessControlFactoryBase> list) {
        list.add(new HttpApiBzHandle());
    }

    // ==================== start module v8 ====================

    protected ToolsObjectBase startModuleTool(String key) {
        switch (key) {
            case "StartStateRecord":
                return new StartStateRecord();
            default:
                return null;
        }
    }

    protected BusinessModelBase startModuleModel(String name) {
        return null;
    }

    protected BussinessObjectBase startModuleBussiness(String key) {
        return null;
    }

    //the start steps, then the modules they call on (login, user data, the first page)
    protected void startModuleControllers(List<BusinessControlFactoryBase> list) {
        list.add(new StartModuleBzHandle());
        list.add(new V8ModuleBzHandle());
    }

    // ==================== store/calendar pages and popups ====================

    protected ToolsObjectBase storeTool(String key) {
        switch (key) {
            case "ContactServiceView":
                return new com.frame.abs.business.view.popup.contactService.ContactServiceView();
            default:
                return null;
        }
    }

    protected BusinessModelBase storeModel(String name) {
        switch (name) {
            case "CommemorationDayManage":
                return new com.frame.abs.business.model.store.CommemorationDayManage();
            case "HistoryTodayData":
                return new com.frame.abs.business.model.store.HistoryTodayData();
            case "LocationInfo":
                return new com.frame.abs.business.model.store.LocationInfo();
            default:
                return null;
        }
    }

    protected BussinessObjectBase storeBussiness(String key) {
        return null;
    }

    protected void storeControllers(List<BusinessControlFactoryBase> list) {
        list.add(new com.frame.abs.business.controller.store.homePage.HomePageBzHandle());
        list.add(new com.frame.abs.business.controller.store.storeMyPage.StoreMyPageBzHandle());
        list.add(new com.frame.abs.business.controller.store.commemorationDayEdit.CommemorationDayEditBzHandle());
        list.add(new com.frame.abs.business.controller.popup.contactService.ContactServiceBzHandle());
    }

    // ==================== task page v5, lateral guide v4, monitors ====================

    protected ToolsObjectBase taskPageTool(String key) {
        switch (key) {
            case "TaskPageManage":
                return new com.frame.abs.business.view.v5.taskPage.TaskPageManage();
            case "TaskPageTopTabManage":
                return new com.frame.abs.business.view.v5.taskPage.TaskPageTopTabManage();
            case "TaskPageOpenTool":
                return new com.frame.abs.business.controller.v5.taskPage.bztool.TaskPageOpenTool();
            case "TaskTopTabTool":
                return new com.frame.abs.business.controller.v5.taskPage.bztool.TaskTopTabTool();
            case "TaskPageStateMachine":
                return new com.frame.abs.business.controller.v5.taskPage.helper.TaskPageStateMachine();
            case "BelreDexTool":
                return new com.frame.abs.business.controller.v5.belredex.bztool.BelreDexTool();
            case "MakeMoneyGiveTicketListenInQueryTool":
                return new com.frame.abs.business.tool.v10.challengeGame.popup.MakeMoneyGiveTicketListenInQueryTool();
            case "TaskGuidePageManage":
                return new com.frame.abs.business.view.v4.taskguidepage.TaskGuidePageManage();
            case "TaskGuideShowContentHandle":
                return new com.frame.abs.business.view.v4.taskguidepage.TaskGuideShowContentHandle();
            case "TransverseGuideTool":
                return new com.frame.abs.business.tool.v10.challengeGame.transverseGuide.TransverseGuideTool();
            case "TaskInfoGetTool":
                return new com.frame.abs.business.tool.v5.taskInfoGetTool.TaskInfoGetTool();
            case "CardProgressPopManage":
                return new com.frame.abs.business.view.v8.CardProgressPopManage();
            default:
                return null;
        }
    }

    protected BusinessModelBase taskPageModel(String name) {
        switch (name) {
            case "TaskPageLabeInfo":
                return new com.frame.abs.business.model.v5.TaskPageLabeInfo();
            case "TaskPageUpdateRecord":
                return new com.frame.abs.business.controller.v5.taskPage.bztool.TaskPageUpdateRecord();
            case "TaskTypeCount":
                return new com.frame.abs.business.model.v5.TaskTypeCount();
            case "CardDataInfo":
                return new com.frame.abs.business.model.v8.cardPack.CardDataInfo();
            case "NoPlayTaskRecord":
                return new com.frame.abs.business.model.v8.adInterval.NoPlayTaskRecord();
            case "MakeMoneyGiveTicketListenInQuery":
                return new com.frame.abs.business.model.v10.challengeGame.popup.makeMoneyGiveTicketListenInQuery.MakeMoneyGiveTicketListenInQuery();
            case "WithdrawListManage":
                return new com.frame.abs.business.model.v9.withdraw.WithdrawListManage();
            default:
                return null;
        }
    }

    protected BussinessObjectBase taskPageBussiness(String key) {
        return null;
    }

    protected void taskPageControllers(List<BusinessControlFactoryBase> list) {
        list.add(new com.frame.abs.business.controller.v5.taskPage.TaskPageBzHandle());
        list.add(new com.frame.abs.business.controller.v5.belredex.BelreDexBzHandle());
        list.add(new com.frame.abs.business.controller.v4.lateralbooting.LateralBootingBzHandle());
        list.add(new com.frame.abs.business.controller.v4.monitorApplication.MonitorApplicationBzHandle());
        list.add(new com.frame.abs.business.controller.v8.preRequest.PreRequestBzHandle());
        list.add(new com.frame.abs.business.controller.v4.PopWindow.CardProgressPopBzHandle());
        list.add(new com.frame.abs.business.controller.v10.activityRewardDetail.ActivityRewardDetailBzHandle());
    }

    // ==================== sign-in v7, notify v10, invite v6 ====================

    protected ToolsObjectBase signInTool(String key) {
        switch (key) {
            case "V7SignInStateMachine":
                return new com.frame.abs.business.controller.v7.signInPage.helper.V7SignInStateMachine();
            case "V7SignInTaskCompliancePageManage":
                return new com.frame.abs.business.view.v7.V7SignInTaskCompliancePageManage();
            case "SignInDataManageTool":
                return new com.frame.abs.business.tool.v4.signInTool.SignInDataManageTool();
            case "MessageHandleTool":
                return new com.frame.abs.business.tool.v10.notify.MessageHandleTool();
            case "HomeOpenTool":
                return new com.frame.abs.business.tool.v10.challengeGame.homeOpen.HomeOpenTool();
            default:
                return null;
        }
    }

    protected BusinessModelBase signInModel(String name) {
        switch (name) {
            case "SignInGroup":
                return new com.frame.abs.business.model.v7.signInData.SignInGroup();
            case "TodayValidTaskRecord":
                return new com.frame.abs.business.model.v7.signInData.TodayValidTaskRecord();
            case "SignRewardDetails":
                return new com.frame.abs.business.model.v7.signInData.SignRewardDetails();
            case "SignInVerifyInfo":
                return new com.frame.abs.business.model.v7.signInData.SignInVerifyInfo();
            case "RealNameActivityInfo":
                return new com.frame.abs.business.model.v10.RealNameActivityInfo();
            case "GainTenMoneyReward":
                return new com.frame.abs.business.model.v10.gainTenMoneyReward.GainTenMoneyReward();
            case "NotifyInfo":
                return new com.frame.abs.business.model.v10.notify.NotifyInfo();
            case "ApprenticeData":
                return new com.frame.abs.business.model.v6.inviteRecordPage.ApprenticeDataManageV2();
            default:
                return null;
        }
    }

    protected BussinessObjectBase signInBussiness(String key) {
        return null;
    }

    protected void signInControllers(List<BusinessControlFactoryBase> list) {
        list.add(new com.frame.abs.business.controller.v7.signInPage.V7SignInPageBzHandle());
        list.add(new com.frame.abs.business.controller.v10.notify.NotifyBzHandle());
        list.add(new com.frame.abs.business.controller.v6.InvitePage.InvitePageBzHandle());
        list.add(new com.frame.abs.business.controller.v6.dataSync.ApprenticeDataSyncBzHandle());
    }
}
