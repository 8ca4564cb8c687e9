package com.belredex.xqll.business.controller.audit.fallPage;

import com.belredex.xqll.business.controller.BusinessControlFactoryBase;
import com.belredex.xqll.business.controller.audit.fallPage.helper.component.FallPageButtonHandle;
import com.belredex.xqll.business.controller.audit.fallPage.helper.component.FallPagePopHandle;
import com.belredex.xqll.business.controller.audit.fallPage.helper.component.FallPageTaskVerificationHandle;

/**
 * The audit task page (51星球SDK详情页, page id FallPageId).
 */
public class AuditFallPageBzHandle extends BusinessControlFactoryBase {
    @Override
    protected void register() {
        componentObjList.add(new FallPageButtonHandle());
        componentObjList.add(new FallPageTaskVerificationHandle());
        componentObjList.add(new FallPagePopHandle());
    }

    @Override
    protected void registerStateMachine() {
    }
}
