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
import com.belredex.xqll.business.controller.appprogram.cpl.fallPage.helper.component.AppprogramCPLFallPageOpenHandle;
import com.belredex.xqll.business.controller.appprogram.cpl.fallPage.helper.component.CPLFallPageButtonHandle;

/**
 * The CPL app task page (page id AppprogramCplPageId); the page opener and the result handler come first, so the
 * state machine is reset before the loads answer and the tabs are filled before the phase list.
 */
public class AppprogramCplFallPageBzHandle extends BusinessControlFactoryBase {
    @Override
    protected void register() {
        componentObjList.add(new AppprogramCPLFallPageOpenHandle());
        componentObjList.add(new AppprogramCPLStateMachineResultHandle());
        componentObjList.add(new AppprogramCPLDetectionHandle());
        componentObjList.add(new AppprogramCPLAwardProgressDataSyncHandle());
        componentObjList.add(new AppprogramCardInfoSyncHandle());
        componentObjList.add(new AppprogramCPLTaskDetailDataSyncHandle());
        componentObjList.add(new AppprogramCPLGainTaskToTicketStatusSyncHandle());
        componentObjList.add(new AppprogramCPLFallPageAwardTypeShowHandle());
        componentObjList.add(new AppprogramCPLFallPageAwardPhaseListShowHandle());
        componentObjList.add(new CPLFallPageButtonHandle("AppprogramCplPageId", "AppprogramCplButtonInitMsg", "appprogram"));
    }

    @Override
    protected void registerStateMachine() {
    }
}
