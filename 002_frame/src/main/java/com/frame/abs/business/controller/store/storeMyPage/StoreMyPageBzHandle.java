package com.frame.abs.business.controller.store.storeMyPage;

import com.frame.abs.business.controller.v4.frame.BusinessControlFactoryBase;
import com.frame.abs.business.controller.store.storeMyPage.component.MyPageComponent;

/**
 * The My page of the calendar face (OrdinaryMyPageOpenMsg, its rows and tabs).
 */
public class StoreMyPageBzHandle extends BusinessControlFactoryBase {

    @Override
    protected void register() {
        componentObjList.add(new MyPageComponent());
    }

    @Override
    protected void registerStateMachine() {
    }
}
