package com.frame.abs.business.tool;

import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.business.model.tool.DataSynchronizer;
import com.frame.abs.business.model.tool.MFreeDataSynchronizer;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.HashMap;

/**
 * Whether the stored user can stay signed in: locally (a user id and a token are stored) and on the
 * server (the token is the user's current one; the answer comes to "开始模块用户token验证" as
 * DataSynchronizerDowload with errCode "10000", or …Fail).
 */
public class UserInfoCheck extends ToolsObjectBase {
    public static final String ID_CARD = "开始模块用户token验证";

    public boolean checkIsValidUser() {
        PersonInfoRecord person = Factoray.getInstance().getModel("PersonInfoRecord");
        return !SystemTool.isEmpty(person.getUserId()) && !SystemTool.isEmpty(person.getLoginToken());
    }

    public void startValid() {
        PersonInfoRecord person = Factoray.getInstance().getModel("PersonInfoRecord");
        HashMap<String, String> param = new HashMap<>();
        param.put("userId", person.getUserId());
        param.put("token", person.getLoginToken());
        DataSynchronizer dataSynchronizer = Factoray.getInstance().getTool("DataSynchronizer");
        MFreeDataSynchronizer sync = (MFreeDataSynchronizer) dataSynchronizer.getDataSyncObj("DataSyncModelFreeUse");
        sync.startSyn("UserLoginManage", "verifyToken", "download", ID_CARD, param);
    }
}
