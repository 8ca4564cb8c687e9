package com.frame.abs.business.controller.v7.signInPage.helper.component;

import com.frame.abs.business.controller.v7.signInPage.helper.V7SignInStateMachine;
import com.frame.abs.business.model.v7.signInData.TodayValidTaskRecord;

/**
 * 今日有效任务数同步：每轮 "V7SignInPageSyncStartMsg" 下载今日有效任务数（TodayValidTaskRecord），结果记入签到状态机。
 */
public class TodayValidTaskRecordSyncHandle extends V7SignInGroupSyncHandle {

    public TodayValidTaskRecordSyncHandle() {
        super(V7SignInStateMachine.Flags.TodayValidTaskRecordSyncHandle, TodayValidTaskRecord.objKey);
    }
}
