/*
 * Declares the start-module business control, which plugs its startup components into the list
 * held by BusinessControlFactoryBase. It registers no state machine of its own. It adds eight
 * components in a fixed order: a state machine result handler, UI init and completion handlers,
 * then ad init, ad upload sync, UI config download, UI file version sync and user info init.
 */
package com.frame.boostsdk.business.v1.boost.startModule.control;

import com.frame.boostsdk.business.controller.base.frame.BusinessControlFactoryBase;
import com.frame.boostsdk.business.v1.boost.startModule.control.helper.component.AdInitHandle;
import com.frame.boostsdk.business.v1.boost.startModule.control.helper.component.AdUploadDataSyncHandle;
import com.frame.boostsdk.business.v1.boost.startModule.control.helper.component.DownUIConfigHandle;
import com.frame.boostsdk.business.v1.boost.startModule.control.helper.component.StartModuleCompleteHandle;
import com.frame.boostsdk.business.v1.boost.startModule.control.helper.component.StartModuleStateMachineResultHandle;
import com.frame.boostsdk.business.v1.boost.startModule.control.helper.component.SyncUIfileVersion;
import com.frame.boostsdk.business.v1.boost.startModule.control.helper.component.UIInitHandle;
import com.frame.boostsdk.business.v1.boost.startModule.control.helper.component.UserInfoInitHandle;

/**
 * @Description 启动项业务
 */

public class StartModuleBusiness extends BusinessControlFactoryBase {
    /**
     * Left empty, so this control adds no state machine through this hook.
     */
    @Override
    protected void registerStateMachine() {
    }

    @Override
    protected void register() {
        componentObjList.add(new StartModuleStateMachineResultHandle());
        componentObjList.add(new UIInitHandle());
        componentObjList.add(new StartModuleCompleteHandle());

        componentObjList.add(new AdInitHandle());
        componentObjList.add(new AdUploadDataSyncHandle());
        componentObjList.add(new DownUIConfigHandle());
        componentObjList.add(new SyncUIfileVersion());
        componentObjList.add(new UserInfoInitHandle());
    }
}
