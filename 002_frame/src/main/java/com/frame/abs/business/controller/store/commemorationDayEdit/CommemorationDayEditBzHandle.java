package com.frame.abs.business.controller.store.commemorationDayEdit;

import com.frame.abs.business.controller.v4.frame.BusinessControlFactoryBase;
import com.frame.abs.business.controller.store.commemorationDayEdit.component.InfoEditComponent;

/**
 * The commemoration-day edit page (OpenCommemorationDayPageEditMsg, its form, date popup and location).
 */
public class CommemorationDayEditBzHandle extends BusinessControlFactoryBase {

    @Override
    protected void register() {
        componentObjList.add(new InfoEditComponent());
    }

    @Override
    protected void registerStateMachine() {
    }
}
