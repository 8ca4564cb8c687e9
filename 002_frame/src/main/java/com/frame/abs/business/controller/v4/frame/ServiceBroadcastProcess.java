package com.frame.abs.business.controller.v4.frame;

import com.frame.abs.frame.base.BussinessObjectBase;

import java.util.ArrayList;
import java.util.List;

/**
 * The business object that passes every bus message to each controller in registerBusinessControlFactory's order.
 */
public abstract class ServiceBroadcastProcess extends BussinessObjectBase {
    protected List<BusinessControlFactoryBase> businessControlFactoryObjList = new ArrayList<>();

    public ServiceBroadcastProcess() {
        registerBusinessControlFactory();
    }

    protected abstract void registerBusinessControlFactory();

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
