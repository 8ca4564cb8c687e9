package com.belredex.xqll.business.controller.appprogram.cpl.fallPage;

import com.belredex.xqll.business.controller.BusinessControlFactoryBase;
import com.belredex.xqll.business.controller.appprogram.cpl.fallPage.helper.component.AppprogramCPLStateMachineResultHandle;
import com.belredex.xqll.business.controller.appprogram.cpl.fallPage.helper.component.AppprogramCPLDetectionHandle;
import com.belredex.xqll.business.controller.appprogram.cpl.fallPage.helper.component.AppprogramCPLAwardProgressDataSyncHandle;
import com.belredex.xqll.business.controller.appprogram.cpl.fallPage.helper.component.AppprogramCardInfoSyncHandle;
import com.belredex.xqll.business.controller.appprogram.cpl.fallPage.helper.component.AppprogramCPLTaskDetailDataSyncHandle;
import com.belredex.xqll.business.controller.appprogram.cpl.fallPage.helper.component.AppprogramCPLGainTaskToTicketStatusSyncHandle;
import com.belredex.xqll.business.controller.appprogram.cpl.fallPage.helper.component.AppprogramCPLFallPageAwardTypeShowHandle;
import com.belredex.xqll.business.controller.appprogram.cpl.fallPage.helper.component.AppprogramCPLFallPageAwardPhaseListShowHandle;

/**
 * The CPL app task page (page id AppprogramCplPageId); the result handler comes first, so it resets the state machine before the loads answer.
 */
public class AppprogramCplFallPageBzHandle extends BusinessControlFactoryBase {
    @Override
    protected void register() {
        componentObjList.add(new AppprogramCPLStateMachineResultHandle());
        componentObjList.add(new AppprogramCPLDetectionHandle());
        componentObjList.add(new AppprogramCPLAwardProgressDataSyncHandle());
        componentObjList.add(new AppprogramCardInfoSyncHandle());
        componentObjList.add(new AppprogramCPLTaskDetailDataSyncHandle());
        componentObjList.add(new AppprogramCPLGainTaskToTicketStatusSyncHandle());
        componentObjList.add(new AppprogramCPLFallPageAwardTypeShowHandle());
        componentObjList.add(new AppprogramCPLFallPageAwardPhaseListShowHandle());
    }

    @Override
    protected void registerStateMachine() {
    }
}
