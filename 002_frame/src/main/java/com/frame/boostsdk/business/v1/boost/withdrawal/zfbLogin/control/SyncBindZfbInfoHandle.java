/*
 * Uploads the real name and account held in ZfbLoginData as a bind request and turns the reply
 * into messages. On SYNC_ZFB_INFO_DATA it adds the user id from UserData and starts an upload
 * keyed by downKey, and reply messages count only when their control code equals that key. A reply
 * with errCode "10000" copies the two values into UserData and sends SYNC_ZFB_INFO_DATA_SUC. Any
 * other reply, or an upload failure, sends SYNC_ZFB_INFO_DATA_FAIL.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.zfbLogin.control;

import com.frame.boostsdk.business.controller.base.frame.ComponentBase;
import com.frame.boostsdk.business.model.tool.DataSynchronizer;
import com.frame.boostsdk.business.v1.boost.define.BzDefine1;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.UserData;
import com.frame.boostsdk.business.v1.boost.withdrawal.zfbLogin.modul.ZfbLoginData;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;

import java.util.HashMap;
import java.util.Map;

public class SyncBindZfbInfoHandle extends ComponentBase {

    /**
     * Key passed to startSyn and compared with every reply's control code. A non-empty control
     * code on the request replaces it for this and all later requests, while an empty or null one
     * keeps the current value.
     */
    protected  String downKey  = "SyncBindZfbInfoHandle";
    DataSynchronizer dataSynchronizer= new DataSynchronizer();
    @Override
    public boolean receiveMsg(String szControlCode, String szMsg, Object userData) {
        // The || chain stops at the first handler that claims the message, and false means none
        // matched.
        boolean bRet = syncUserInfoMsgDeal(szControlCode,szMsg,userData) ||  syncUserInfoSucMsgDeal(szControlCode,szMsg,userData)
                || syncUserInfoFailMsgDeal(szControlCode,szMsg,userData);
        return bRet;
    }

    public boolean syncUserInfoMsgDeal(String szControlCode,String szMsg,Object userData){
        boolean bRet = false;
        if(szMsg.equals("SYNC_ZFB_INFO_DATA")){
            Map<String,String> param = new HashMap<String,String>();
            if(szControlCode != null && !szControlCode.equals(""))downKey = szControlCode;
            UserData userInfo =(UserData) Factoray.getInstance().getModel(BzDefine1.UserData);
            ZfbLoginData zfbLoginData = (ZfbLoginData) Factoray.getInstance().getModel(BzDefine1.ZfbLoginData);
                SystemTool.LogWarn("开始同步绑定支付宝信息"+"code="+zfbLoginData.getRealName());
                param.put("alipayRealName",zfbLoginData.getRealName());
                param.put("alipayAccount",zfbLoginData.getZfbAccount());
                param.put("modifyType","bindAlipay");
                param.put("userId", userInfo.getUserId());
                dataSynchronizer.startSyn(BzDefine1.ZfbLoginData,"upload",downKey,param);
                bRet = true;
        }
        return bRet;
    }

    public boolean syncUserInfoSucMsgDeal(String szControlCode,String szMsg,Object userData){
        boolean bRet = false;
        if(szMsg.equals("DataSynchronizerUpload") && szControlCode.equals(downKey)){
            Map<String,String> map = (Map<String,String>)userData;
            // Any errCode other than "10000" stores errMsg as the warning text that the page
            // handler shows on failure.
            if(map.get("errCode").equals("10000")){
                // UserData is updated before the success messages are sent, so their receivers
                // already see the new values.
                syncSucDeal();
                SystemTool.LogWarn("绑定支付宝成功="+"");
                Factoray.getInstance().getMsgObject().sendMessage("SYNC_UP_USER_INFO_MSG","","","");
                Factoray.getInstance().getMsgObject().sendMessage("SYNC_ZFB_INFO_DATA_SUC",downKey,"","");
            }else{
                SystemTool.LogWarn("绑定支付宝失败"+"1");
                ZfbLoginData zfbLoginData = (ZfbLoginData) Factoray.getInstance().getModel(BzDefine1.ZfbLoginData);
                zfbLoginData.setWarnStr(map.get("errMsg"));
                Factoray.getInstance().getMsgObject().sendMessage("SYNC_ZFB_INFO_DATA_FAIL",downKey,"",userData);
            }
            bRet = true;
        }
        return bRet;
    }

    public boolean syncUserInfoFailMsgDeal(String szControlCode,String szMsg,Object userData){
        boolean bRet = false;
        // This path leaves the warning text unchanged, so the failure tip shows whatever was
        // stored last.
        if(szMsg.equals("DataSynchronizerUploadFail") && szControlCode.equals(downKey)){
            SystemTool.LogWarn("微信登录失败"+"2");
            Factoray.getInstance().getMsgObject().sendMessage("SYNC_ZFB_INFO_DATA_FAIL",downKey,"","");
            bRet = true;
        }
        return bRet;
    }

    /**
     * Only reached after a successful reply.
     */
    private void syncSucDeal(){
        ZfbLoginData zfbLoginData = (ZfbLoginData) Factoray.getInstance().getModel(BzDefine1.ZfbLoginData);
        UserData userData= (UserData) Factoray.getInstance().getModel(BzDefine1.UserData);
        userData.setZfbId(zfbLoginData.getZfbAccount());
        userData.setUserRealName(zfbLoginData.getRealName());
    }
}
