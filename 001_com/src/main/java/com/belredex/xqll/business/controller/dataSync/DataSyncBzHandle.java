package com.belredex.xqll.business.controller.dataSync;

import com.belredex.xqll.business.controller.BusinessControlFactoryBase;
import com.belredex.xqll.business.controller.dataSync.helper.component.general.ResourceFileDownloadHandle;
import com.belredex.xqll.business.controller.dataSync.helper.component.main.AppProgressTaskSyncHandle;
import com.belredex.xqll.business.controller.dataSync.helper.component.main.AuditProgressTaskSyncHandle;
import com.belredex.xqll.business.controller.dataSync.helper.component.main.CanUseCardDataSyncHandle;
import com.belredex.xqll.business.controller.dataSync.helper.component.main.CardInfoSyncHandle;
import com.belredex.xqll.business.controller.dataSync.helper.component.main.GainPhaseRewardSyncHandle;
import com.belredex.xqll.business.controller.dataSync.helper.component.main.GameProgressTaskSyncHandle;
import com.belredex.xqll.business.controller.dataSync.helper.component.main.TaskControlSyncHandle;
import com.belredex.xqll.business.controller.dataSync.helper.component.main.UseCardDataSyncHandle;

/**
 * The data syncs the host asks for, answered on its bus (MsgBridgingTool), and the resource downloads.
 */
public class DataSyncBzHandle extends BusinessControlFactoryBase {
    @Override
    protected void register() {
        componentObjList.add(new AppProgressTaskSyncHandle());
        componentObjList.add(new AuditProgressTaskSyncHandle());
        componentObjList.add(new GameProgressTaskSyncHandle());
        componentObjList.add(new TaskControlSyncHandle());
        componentObjList.add(new GainPhaseRewardSyncHandle());
        componentObjList.add(new CardInfoSyncHandle());
        componentObjList.add(new CanUseCardDataSyncHandle());
        componentObjList.add(new UseCardDataSyncHandle());
        componentObjList.add(new ResourceFileDownloadHandle());
    }

    @Override
    protected void registerStateMachine() {
    }
}
