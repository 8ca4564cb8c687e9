package com.frame.abs.business.controller.store.homePage;

import com.frame.abs.business.controller.v4.frame.BusinessControlFactoryBase;
import com.frame.abs.business.controller.store.homePage.component.HomePageComponent;

/**
 * The calendar home page (OpenStoreHomePageMsg, its tabs and the history of the chosen day).
 */
public class HomePageBzHandle extends BusinessControlFactoryBase {

    @Override
    protected void register() {
        componentObjList.add(new HomePageComponent());
    }

    @Override
    protected void registerStateMachine() {
    }
}
