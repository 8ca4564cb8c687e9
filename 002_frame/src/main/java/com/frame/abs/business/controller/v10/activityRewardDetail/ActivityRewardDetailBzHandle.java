package com.frame.abs.business.controller.v10.activityRewardDetail;

import com.frame.abs.business.controller.v10.activityRewardDetail.helper.component.ActivityPopSyncHandle;
import com.frame.abs.business.controller.v4.frame.BusinessControlFactoryBase;

/**
 * The activity popup "宝藏限时福利弹窗" and its task row.
 */
public class ActivityRewardDetailBzHandle extends BusinessControlFactoryBase {

    @Override
    protected void register() {
        componentObjList.add(new ActivityPopSyncHandle());
    }

    @Override
    protected void registerStateMachine() {
    }
}
