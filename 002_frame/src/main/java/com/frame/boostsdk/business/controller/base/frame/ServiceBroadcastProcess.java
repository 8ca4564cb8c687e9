package com.frame.boostsdk.business.controller.base.frame;

import com.frame.boostsdk.business.controller.base.AdBussiness.BoostAdBussiness;
import com.frame.boostsdk.frame.base.BussinessObjectBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes every bus message to each registered controller. Subclasses add the module controllers
 * after calling super.registerBusinessControlFactory().
 */
public class ServiceBroadcastProcess extends BussinessObjectBase {
    protected List<BusinessControlFactoryBase> businessControlFactoryObjList = new ArrayList<>();

    public ServiceBroadcastProcess() {
        registerBusinessControlFactory();
    }

    //framework-level controllers
    protected void registerBusinessControlFactory() {
        businessControlFactoryObjList.add(new BoostAdBussiness());
    }

    @Override
    public boolean receiveMessage(String id, String msg, Object param) {
        boolean isHandle = false;
        for (int i = 0; i < businessControlFactoryObjList.size(); i++) {
            if (businessControlFactoryObjList.get(i).receiveMsg(id, msg, param)) {
                isHandle = true;
            }
        }
        return isHandle;
    }
}
