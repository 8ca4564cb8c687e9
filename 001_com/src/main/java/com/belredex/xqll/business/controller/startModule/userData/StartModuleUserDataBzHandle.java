package com.belredex.xqll.business.controller.startModule.userData;

import com.belredex.xqll.business.controller.BusinessControlFactoryBase;
import com.belredex.xqll.business.controller.startModule.userData.helper.component.StartModuleUserDataStateMachineResultHandle;
import com.belredex.xqll.business.controller.startModule.userData.helper.component.GameReplayDataSyncHandle;
import com.belredex.xqll.business.controller.startModule.userData.helper.component.GameUserProgressTaskDataSyncHandle;
import com.belredex.xqll.business.controller.startModule.userData.helper.component.NoTimelyUserDataSyncHandle;

/**
 * The user data BelreDexSDK's install calls download (senders StartModuleUserDataId and StartModuleNoTimelyUserDataId).
 */
public class StartModuleUserDataBzHandle extends BusinessControlFactoryBase {
    @Override
    protected void register() {
        componentObjList.add(new StartModuleUserDataStateMachineResultHandle());
        componentObjList.add(new GameReplayDataSyncHandle());
        componentObjList.add(new GameUserProgressTaskDataSyncHandle());
        componentObjList.add(new NoTimelyUserDataSyncHandle());
    }

    @Override
    protected void registerStateMachine() {
    }
}
