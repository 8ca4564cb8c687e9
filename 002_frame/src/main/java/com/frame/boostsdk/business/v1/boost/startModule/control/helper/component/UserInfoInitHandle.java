package com.frame.boostsdk.business.v1.boost.startModule.control.helper.component;

import com.frame.boostsdk.business.controller.base.frame.ComponentBase;
import com.frame.boostsdk.business.model.tool.DataSynchronizer;
import com.frame.boostsdk.business.v1.boost.define.BzDefine1;
import com.frame.boostsdk.business.v1.boost.msgKey.BzMsgKeyDefine1;
import com.frame.boostsdk.business.v1.boost.startModule.control.helper.StartModuleStateMachine;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.UserData;
import com.frame.boostsdk.frame.base.Factoray;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户信息初始化：启动初始化时同步用户信息，结果告诉启动状态机
 */
public class UserInfoInitHandle extends ComponentBase {

    protected String downKey = "UserInfoInitHandle";
    DataSynchronizer dataSynchronizer = new DataSynchronizer();

    @Override
    public boolean receiveMsg(String pKey, String pMsg, Object pParameter) {
        return startInitMsgHandle(pKey, pMsg, pParameter)
                || syncSucMsgHandle(pKey, pMsg, pParameter)
                || syncFailMsgHandle(pKey, pMsg, pParameter)
                || userInfoResultHandle(pKey, pMsg, pParameter);
    }

    //开始同步用户信息
    protected boolean startInitMsgHandle(String pKey, String pMsg, Object pParameter) {
        boolean rFlag = false;
        if (pMsg.equals("StartModuleStartInitMsg")) {
            UserData userData = (UserData) Factoray.getInstance().getModel(BzDefine1.UserData);
            Map<String, String> param = new HashMap<>();
            param.put("userId", userData.getUserId());
            param.put("softId", userData.getSoftId());
            dataSynchronizer.startSyn(BzDefine1.UserData, "upload", downKey, param);
            rFlag = true;
        }
        return rFlag;
    }

    protected boolean syncSucMsgHandle(String pKey, String pMsg, Object pParameter) {
        boolean rFlag = false;
        if (pMsg.equals("DataSynchronizerUpload") && pKey.equals(downKey)) {
            Map<String, String> returnMap = (Map<String, String>) pParameter;
            String msg = "10000".equals(returnMap.get("errCode")) ? BzMsgKeyDefine1.SYNC_USER_INFO_SUC_MSG : BzMsgKeyDefine1.SYNC_USER_INFO_FAIL_MSG;
            Factoray.getInstance().getMsgObject().sendMessage(msg, downKey, "", pParameter);
            rFlag = true;
        }
        return rFlag;
    }

    protected boolean syncFailMsgHandle(String pKey, String pMsg, Object pParameter) {
        boolean rFlag = false;
        if (pMsg.equals("DataSynchronizerUploadFail") && pKey.equals(downKey)) {
            Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine1.SYNC_USER_INFO_FAIL_MSG, downKey, "", "");
            rFlag = true;
        }
        return rFlag;
    }

    //告诉状态机用户信息初始化的结果
    protected boolean userInfoResultHandle(String pKey, String pMsg, Object pParameter) {
        boolean rFlag = false;
        if (pKey.equals(downKey) && (pMsg.equals(BzMsgKeyDefine1.SYNC_USER_INFO_SUC_MSG) || pMsg.equals(BzMsgKeyDefine1.SYNC_USER_INFO_FAIL_MSG))) {
            StartModuleStateMachine machine = (StartModuleStateMachine) Factoray.getInstance().getTool(StartModuleStateMachine.objKey);
            if (pMsg.equals(BzMsgKeyDefine1.SYNC_USER_INFO_SUC_MSG)) {
                machine.setFalgComplete(StartModuleStateMachine.Flags.USER_INFO_INIT_HANDLE);
                if (machine.getState()) {
                    machine.sendCompleteMsg();
                }
            } else {
                machine.setFlagFailed(StartModuleStateMachine.Flags.USER_INFO_INIT_HANDLE);
                machine.sendFailedMsg();
            }
            rFlag = true;
        }
        return rFlag;
    }
}
