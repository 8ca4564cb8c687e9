/*
 * Uploads the WeChat authorisation code held in WeixinLoginData through a DataSynchronizer and
 * turns the synchronizer's replies into success or failure messages. A SYNC_WEIXIN_LOGON_DATA
 * message starts the upload and fixes downKey_. The later DataSynchronizerUpload and
 * DataSynchronizerUploadFail replies are handled only when their key equals that downKey_. On
 * success the WeChat nickname is copied into UserData and SYNC_WEIXIN_LOGON_DATA_SUC is sent. On a
 * server error the errMsg is first stored as the model's warnStr and then
 * SYNC_WEIXIN_LOGON_DATA_FAIL is sent, so whoever receives it can read that text.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.weixinLogin.control;

import com.frame.boostsdk.business.controller.base.frame.ComponentBase;
import com.frame.boostsdk.business.model.tool.DataSynchronizer;
import com.frame.boostsdk.business.v1.boost.define.BzDefine1;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.UserData;
import com.frame.boostsdk.business.v1.boost.withdrawal.weixinLogin.modul.WeixinLoginData;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;

import java.util.HashMap;
import java.util.Map;

public class SyncWeixinLogonHandle  extends ComponentBase {

    /**
     * Ties upload replies to this handler; it starts as the class name and is replaced by each
     * non-empty key that comes with a start message, so a newer start makes replies under the
     * older key go unmatched.
     */
    protected String		downKey_ = "SyncWeixinLogonHandle";

    DataSynchronizer dataSynchronizer = new DataSynchronizer();

    public SyncWeixinLogonHandle()
    {

    }

    @Override
    public boolean receiveMsg(String dowenKey, String message, Object parameter)
    {
          // The three handlers test distinct message names, so at most one of them claims a
          // message; returning false leaves it for other components.
          if(syncUserInfoMsgDeal(dowenKey,message,parameter)){
            return  true;
        }
        if(syncUserInfoSucMsgDeal(dowenKey,message,parameter))
        {
            return  true;
        }
        if(syncUserInfoFailMsgDeal(dowenKey,message,parameter)){
            return  true;
        }
        return  false;
    }


    public boolean syncUserInfoMsgDeal(String dowenKey, String message, Object parameter)
    {
        if(message.equals("SYNC_WEIXIN_LOGON_DATA"))
        {
            Map<String,String> param = new HashMap<String,String>();
            // A null or empty key keeps the previous downKey_, and replies are still matched
            // against the last key set.
            if(dowenKey!=null&&!dowenKey.equals(""))
            {
                downKey_ = dowenKey;
            }
            WeixinLoginData weixinLoginData = (WeixinLoginData) Factoray.getInstance().getModel(BzDefine1.WeixinLoginData);
            SystemTool.LogWarn("开始同步微信登录信息");

            UserData model = (UserData) Factoray.getInstance().getModel(BzDefine1.UserData);
            // weChatCode is read from the model as it stands, so the upload sends whatever code
            // the last authorisation reply stored there.
            param.put("weChatCode",weixinLoginData.getWeChatCode());
            dataSynchronizer.startSyn(BzDefine1.WeixinLoginData, "upload", downKey_,param);
            return  true;
        }
        return false;
    }

    //同步用户信息返回
    public boolean syncUserInfoSucMsgDeal(String dowenKey, String message, Object parameter)
    {
        //上传成功
        if(message.equals("DataSynchronizerUpload") && dowenKey.equals(downKey_))
        {
            Map<String,String> map = (Map<String,String>)parameter;
                // Only an errCode string of "10000" counts as success; any other value takes the
                // failure path, which keeps the server's errMsg and passes the whole reply map on.
                if(map.get("errCode").equals("10000"))
                {
                     syncSucDeal();
                    SystemTool.LogWarn("微信登录成功=");
                    Factoray.getInstance().getMsgObject().sendMessage("SYNC_WEIXIN_LOGON_DATA_SUC",downKey_,"",  "");
                }else{
                    SystemTool.LogWarn("微信登录失败1");
                    WeixinLoginData weixinLoginData = (WeixinLoginData) Factoray.getInstance().getModel(BzDefine1.WeixinLoginData);
                    weixinLoginData.setWarnStr(map.get("errMsg"));
                    Factoray.getInstance().getMsgObject().sendMessage("SYNC_WEIXIN_LOGON_DATA_FAIL",downKey_,"",  parameter);
                }

                return true;
        }
        return false;
    }

    //同步用户信息返回
    public boolean syncUserInfoFailMsgDeal(String dowenKey, String message, Object parameter)
    {
        //上传失败
        if(message.equals("DataSynchronizerUploadFail") && dowenKey.equals(downKey_))
        {
            SystemTool.LogWarn("微信登录失败2");
            Factoray.getInstance().getMsgObject().sendMessage("SYNC_WEIXIN_LOGON_DATA_FAIL",downKey_,"",  "");
            return true;
        }
        return false;
    }

    /**
     * Copies the nickname already parsed into WeixinLoginData onto UserData's wxId.
     */
    private  void syncSucDeal(){
        WeixinLoginData weixinLoginData = (WeixinLoginData)  Factoray.getInstance().getModel(BzDefine1.WeixinLoginData);
        UserData userData = (UserData)Factoray.getInstance().getModel(BzDefine1.UserData);
        userData.setWxId(weixinLoginData.getNickName());


    }



}
