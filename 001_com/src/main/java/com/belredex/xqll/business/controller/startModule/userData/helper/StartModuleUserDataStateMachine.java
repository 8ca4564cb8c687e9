package com.belredex.xqll.business.controller.startModule.userData.helper;

import com.belredex.xqll.BelreDexSDK;
import com.belredex.xqll.ExecuteCallBack;
import com.belredex.xqll.business.controller.StateMachineBase;

/**
 * The downloads of BelreDexSDK.installUserData (tool "StartModuleUserDataStateMachine"); its result
 * goes to the host's callback (BelreDexSDK.setUserDataInitCallBack).
 */
public class StartModuleUserDataStateMachine extends StateMachineBase {
    public static class Flags {
        public static final String GameReplayDataSyncHandle = "GameReplayDataSyncHandle";
        public static final String GameUserProgressTaskDataSyncHandle = "GameUserProgressTaskDataSyncHandle";
    }

    @Override
    protected void register() {
        addFlags(Flags.GameReplayDataSyncHandle, Flags.GameUserProgressTaskDataSyncHandle);
    }

    @Override
    protected void completeHandle() {
        ExecuteCallBack callBack = BelreDexSDK.getInstance().getUserDataInitCallBack();
        if (callBack != null) {
            callBack.suc();
        }
    }

    @Override
    protected void failedHandle() {
        ExecuteCallBack callBack = BelreDexSDK.getInstance().getUserDataInitCallBack();
        if (callBack != null) {
            callBack.fail();
        }
    }
}
