package com.belredex.xqll.business.controller.listPage;

import com.belredex.xqll.business.controller.BusinessControlFactoryBase;
import com.belredex.xqll.business.controller.listPage.helper.component.ListPageHandle;

/**
 * The task types' list pages.
 */
public class ListPageBzHandle extends BusinessControlFactoryBase {
    @Override
    protected void register() {
        componentObjList.add(new ListPageHandle());
    }

    @Override
    protected void registerStateMachine() {
    }
}
