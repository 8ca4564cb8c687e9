package com.belredex.xqll.business.controller;

import com.belredex.xqll.business.controller.appprogram.cpl.fallPage.AppprogramCplFallPageBzHandle;
import com.belredex.xqll.business.controller.audit.fallPage.AuditFallPageBzHandle;
import com.belredex.xqll.business.controller.dataSync.DataSyncBzHandle;
import com.belredex.xqll.business.controller.game.cpl.fallPage.GameCplFallPageBzHandle;
import com.belredex.xqll.business.controller.httpApi.HttpApiBzHandle;
import com.belredex.xqll.business.controller.listPage.ListPageBzHandle;
import com.belredex.xqll.business.controller.serviceProcess.networkExceptionResultManage.NetworkExceptionResultManage;
import com.belredex.xqll.business.controller.serviceProcess.platformRecommend.PlatformRecommendBzHandle;
import com.belredex.xqll.business.controller.serviceProcess.taskDetailCPLManage.TaskDetailCPLManageBzHandle;
import com.belredex.xqll.business.controller.startModule.userData.StartModuleUserDataBzHandle;
import com.belredex.xqll.business.controller.taskCanPlayDetectionManage.TaskCanPlayDetectionManageBzHandle;
import com.belredex.xqll.business.controller.taskDetection.TaskDetectionBzHandle;
import com.belredex.xqll.frame.base.BussinessObjectBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes every bus message to each of the SDK's controllers; true when any took it.
 */
public class ServiceBroadcastProcess extends BussinessObjectBase {
    protected List<BusinessControlFactoryBase> businessControlFactoryObjList = new ArrayList<>();

    public ServiceBroadcastProcess() {
        registerBusinessControlFactory();
    }

    protected void registerBusinessControlFactory() {
        businessControlFactoryObjList.add(new HttpApiBzHandle());
        businessControlFactoryObjList.add(new TaskDetectionBzHandle());
        businessControlFactoryObjList.add(new StartModuleUserDataBzHandle());
        businessControlFactoryObjList.add(new DataSyncBzHandle());
        businessControlFactoryObjList.add(new TaskCanPlayDetectionManageBzHandle());
        businessControlFactoryObjList.add(new ListPageBzHandle());
        businessControlFactoryObjList.add(new AppprogramCplFallPageBzHandle());
        businessControlFactoryObjList.add(new GameCplFallPageBzHandle());
        businessControlFactoryObjList.add(new AuditFallPageBzHandle());
        businessControlFactoryObjList.add(new TaskDetailCPLManageBzHandle());
        businessControlFactoryObjList.add(new NetworkExceptionResultManage());
        businessControlFactoryObjList.add(new PlatformRecommendBzHandle());
    }

    @Override
    public boolean receiveMessage(String id, String msg, Object param) {
        boolean isHandle = false;
        for (int i = 0; i < businessControlFactoryObjList.size(); i++) {
            if (businessControlFactoryObjList.get(i).receiveMsg(id, msg, param)) {
                isHandle = true;
            }
        }
        return isHandle;
    }
}
