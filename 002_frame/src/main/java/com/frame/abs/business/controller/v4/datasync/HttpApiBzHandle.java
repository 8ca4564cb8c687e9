package com.frame.abs.business.controller.v4.datasync;

import com.frame.abs.business.controller.v4.datasync.component.HttpApiSyncHandle;
import com.frame.abs.business.controller.v4.frame.BusinessControlFactoryBase;

/**
 * The server requests that components ask for by message ("HttpApiStartDownload" /
 * "HttpApiStartUpload" with the request's id): one HttpApiSyncHandle per id.
 */
public class HttpApiBzHandle extends BusinessControlFactoryBase {

    @Override
    protected void register() {
        //the reward of the user's finished tasks (monitors, task completion)
        componentObjList.add(new HttpApiSyncHandle("HttpApiAwardGetInfoSyncMsg", "AwardGetInfo", "userID"));
        //the task types the user has taken (the task page's unlock sync)
        componentObjList.add(new HttpApiSyncHandle("TaskTypeCountSyncMsg", "TaskTypeCount", null));
    }

    @Override
    protected void registerStateMachine() {
    }
}
