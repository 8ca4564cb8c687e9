/*
 * Uploads a re-apply request and turns the answer into result messages. On SYNC_RE_APPLY_AUTH it
 * reads the withdrawal key and payment platform from the shared ReApplyAuthData model and starts
 * an upload on its own DataSynchronizer, tagged with downKey. Replies named DataSynchronizerUpload
 * or DataSynchronizerUploadFail that carry that same key as control code become
 * SYNC_RE_APPLY_AUTH_SUC or SYNC_RE_APPLY_AUTH_FAIL.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.withdralOrderDetail.control.compont;

import com.frame.boostsdk.business.controller.base.frame.ComponentBase;
import com.frame.boostsdk.business.model.tool.DataSynchronizer;
import com.frame.boostsdk.business.v1.boost.define.BzDefine1;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdralOrderDetail.modul.ReApplyAuthData;
import com.frame.boostsdk.frame.base.Factoray;

import java.util.HashMap;
import java.util.Map;

public class SyncReApplyAuth extends ComponentBase{
    
    /**
     * Passed to startSyn and required as the control code of the replies, which ties the answers
     * to this component; the result messages also go out with it as control code.
     */
    protected String downKey="SyncReApplyAuth";
    
    DataSynchronizer dataSynchronizer=new DataSynchronizer();

    @Override
    public boolean receiveMsg(String controlCode, String msg, Object msgParam){
        
        boolean isDeal =beganSyncDeal(controlCode,msg,msgParam);
        if(!isDeal){
            isDeal= syncSucDeal(controlCode,msg,msgParam);
        }
        
        if(!isDeal){
            isDeal= syncFailDeal(controlCode,msg,msgParam);
        }
       
        return isDeal;
    }
    
 
    public boolean beganSyncDeal(String controlCode, String msg, Object msgParam){
        boolean isDeal =false;
        if(msg.equals("SYNC_RE_APPLY_AUTH")){
            Map<String,String> param=new HashMap<String,String>();
            ReApplyAuthData  reApplyAuth=(ReApplyAuthData)Factoray.getInstance().getModel(BzDefine1.ReApplyAuthData);
            param.put("withdrawalKey",reApplyAuth.getWithdrawalKey());
            param.put("paymentPlatform",reApplyAuth.getPaymentPlatform());
            dataSynchronizer.startSyn(BzDefine1.ReApplyAuthData,"upload",downKey,param);
            isDeal =true;
        }
        return isDeal;
    }
    
    
    public boolean syncSucDeal(String controlCode, String msg, Object msgParam){
        boolean isDeal=false;
        if(msg.equals("DataSynchronizerUpload")&&controlCode.equals(downKey)){
            Map msgData=(Map)msgParam;
            String errCode=(String)msgData.get("errCode");
            // Only errCode "10000" counts as success. Any other code, for example "10001", goes
            // out as a failure with the whole reply map, so the page handler can show its errMsg.
            if(errCode.equals("10000")){
                Factoray.getInstance().getMsgObject().sendMessage("SYNC_RE_APPLY_AUTH_SUC",downKey,"","");
            }else{
                Factoray.getInstance().getMsgObject().sendMessage("SYNC_RE_APPLY_AUTH_FAIL",downKey,"",msgParam);
            }
            
            isDeal=true;
        }
        
        return isDeal;
    }
    
    public boolean syncFailDeal(String controlCode, String msg, Object msgParam){
        boolean isDeal=false;
        if(msg.equals("DataSynchronizerUploadFail")&&controlCode.equals(downKey)){
            Factoray.getInstance().getMsgObject().sendMessage("SYNC_RE_APPLY_AUTH_FAIL",downKey,"",msgParam);
            isDeal=true;
        }
        return isDeal;
    }

    

}
