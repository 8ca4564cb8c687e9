package com.belredex.xqll.business.controller;

import java.util.ArrayList;
import java.util.List;

/**
 * A controller: holds its components and offers each message to every one of them, since
 * several components act on the same message.
 */
public abstract class BusinessControlFactoryBase {
    protected List<ComponentBase> componentObjList = new ArrayList<>();

    public BusinessControlFactoryBase() {
        register();
        registerStateMachine();
    }

    protected abstract void register();

    protected abstract void registerStateMachine();

    /**
     * True when any component took the message.
     */
    protected boolean receiveMsg(String id, String msg, Object param) {
        boolean isHandle = false;
        for (int i = 0; i < componentObjList.size(); i++) {
            if (componentObjList.get(i).receiveMsg(id, msg, param)) {
                isHandle = true;
            }
        }
        return isHandle;
    }
}
