package com.frame.appTest.frame.base;

import com.frame.appTest.business.BussinessObjKey;
import com.frame.appTest.factory.ConfigDefine;

/**
 * System messages, seen before any business object. ConfigDefine.FactoryDestory (the base version's
 * update is over) releases the update objects and the shell UI; LoadJar stays to pass messages on.
 */
public class SystemMessageDeal {
    public boolean receiveMsg(String id, String msg, Object obj) {
        if (!ConfigDefine.FactoryDestory.equals(msg)) {
            return false;
        }
        Factoray factoray = Factoray.getInstance();
        factoray.delBussiness(BussinessObjKey.JAR_UPDATE);
        factoray.delBussiness(BussinessObjKey.APK_UPDATE);
        factoray.delBussiness(BussinessObjKey.SOUCE_UPDATE);
        factoray.delTool(BussinessObjKey.STATE_MACHINE_MANAGE);
        factoray.delTool(BussinessObjKey.JAR_VERSION_MATCH);
        factoray.delUiObject();
        return true;
    }
}
