package com.belredex.xqll.business.controller.taskCanPlayDetectionManage;

import com.belredex.xqll.business.controller.BusinessControlFactoryBase;
import com.belredex.xqll.business.controller.taskCanPlayDetectionManage.helper.component.ActivityTaskCanPlayDetectionHandle;
import com.belredex.xqll.business.controller.taskCanPlayDetectionManage.helper.component.ActiveRecommendV2Handle;

/**
 * The can-play check of one task and the active recommend built on it.
 */
public class TaskCanPlayDetectionManageBzHandle extends BusinessControlFactoryBase {
    @Override
    protected void register() {
        componentObjList.add(new ActivityTaskCanPlayDetectionHandle());
        componentObjList.add(new ActiveRecommendV2Handle());
    }

    @Override
    protected void registerStateMachine() {
    }
}
