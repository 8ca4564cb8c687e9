/*
 * Uploads the real name and ID card number for authentication and turns the result into the
 * messages RealNameAuthHandle listens for. beganSyncDeal starts the upload through its
 * DataSynchronizer under downKey. The synchronizer answers with a success or failure message
 * carrying that key as its id, which syncSucDeal and syncFailDeal check before acting. UserData is
 * updated only when the server accepts the data.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.realNameAuth.control;

import com.frame.boostsdk.business.controller.base.frame.ComponentBase;
import com.frame.boostsdk.business.model.tool.DataSynchronizer;
import com.frame.boostsdk.business.v1.boost.define.BzDefine1;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.UserData;
import com.frame.boostsdk.business.v1.boost.withdrawal.realNameAuth.mode.RealNameAuthData;
import com.frame.boostsdk.frame.base.Factoray;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 同步实名认证
 */
public class SyncRealNameBzHandle extends ComponentBase {

    /**
     * Ties the upload results back to this handler; both result handlers ignore messages with any
     * other id.
     */
    protected  String downKey = "SyncRealNameBzHandle";

    DataSynchronizer dataSynchronizer = new DataSynchronizer ();

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean ret = true;
        ret = beganSyncDeal(id,msg,parameter);
        if(!ret){
            ret = syncSucDeal(id,msg,parameter);
            if(!ret){
                ret = syncFailDeal(id,msg,parameter);
            }
        }


        return ret;
    }


    public boolean beganSyncDeal(String id, String msg, Object parameter){
        boolean ret = false;
        if(msg.equals("SYNC_REAL_NAME_AUTH_MSG")){
            Map<String,String> param = new HashMap<>();
            UserData personInfoRecord = (UserData)Factoray.getInstance().getModel(BzDefine1.UserData);
            RealNameAuthData authData = (RealNameAuthData)Factoray.getInstance().getModel(BzDefine1.RealNameAuthData);

            // Phone is sent empty and the card type is fixed to "idcard". The name and number are
            // read from RealNameAuthData at the moment the start message arrives.
            param.put("userId",personInfoRecord.getUserId());
            param.put("realName",authData.getRealName());
            param.put("idCard",authData.getIdCard());
            param.put("phone","");
            param.put("cardType","idcard");

            dataSynchronizer.startSyn(BzDefine1.RealNameAuthData,"upload",downKey,param);
            ret = true;
        }
        return ret;
    }

    public boolean syncSucDeal(String id, String msg, Object parameter){
        boolean ret = false;
        if(msg.equals("DataSynchronizerUpload")&&id.equals(downKey)){
            Map<String,String> map =  (Map<String,String>)parameter;
            String errorCode = map.get("errCode");
            RealNameAuthData realNameAuthData = (RealNameAuthData)Factoray.getInstance().getModel(BzDefine1.RealNameAuthData);
            // Only "10000" counts as success. For example, errCode "10001" with errMsg "bad id"
            // stores "bad id" as the error warning and sends the failure message, so
            // RealNameAuthHandle shows that text.
            if(errorCode.equals("10000")){
                UserData personInfoRecord = (UserData)Factoray.getInstance().getModel(BzDefine1.UserData);
                personInfoRecord.setUserRealName(realNameAuthData.getRealName());
                personInfoRecord.setIdCard(realNameAuthData.getIdCard());
                // The user info sync is requested before the success message, and UserData already
                // holds the new name and ID card by then.
                Factoray.getInstance().getMsgObject().sendMessage("SYNC_UP_USER_INFO_MSG","","","");
                Factoray.getInstance().getMsgObject().sendMessage("SYNC_REAL_NAME_AUTH_SUC_MSG",downKey,"","");
            }else {
                realNameAuthData.setErrorWarn(map.get("errMsg"));
                Factoray.getInstance().getMsgObject().sendMessage("SYNC_REAL_NAME_AUTH_FAIL_MSG",downKey,"","");
            }
            ret = true;
        }
        return ret;
    }

    public boolean syncFailDeal(String id, String msg, Object parameter){
        boolean ret = false;
        // A failed request carries no server message, so the error warning is left as it was.
        if(msg.equals("DataSynchronizerUploadFail")&&id.equals(downKey)){
            Factoray.getInstance().getMsgObject().sendMessage("SYNC_REAL_NAME_AUTH_FAIL_MSG",downKey,"","");
            ret = true;
        }
        return ret;
    }
}
