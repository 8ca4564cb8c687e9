/*
 * Drives WeChat binding from the user's side. A BIND_WEIXIN_MSG request asks WeiXinApi for an
 * authorisation code. The WEIXIN_LOGON_AUTHO reply stores that code in WeixinLoginData and asks
 * for a server sync. The sync's SUC or FAIL message closes the loading view and either forwards
 * SYNC_BIND_WEIXIN_LOGON_DATA_SUC or shows an error. downKey_ holds the key taken from the bind
 * request and is attached to every message this handle sends.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.weixinLogin.control;

import com.frame.boostsdk.business.controller.base.frame.ComponentBase;
import com.frame.boostsdk.business.v1.boost.define.BzDefine1;
import com.frame.boostsdk.business.v1.boost.withdrawal.weixinLogin.modul.WeixinLoginData;
import com.frame.boostsdk.business.view.TipsManage;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.FrameKeyDefine;
import com.frame.boostsdk.frame.iteration.tools.JsonTool;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;
import com.frame.boostsdk.frame.iteration.tools.weixin.WeiXinApi;

import org.json.JSONObject;

public class WeixinLoginHandle  extends ComponentBase {

    protected String		downKey_ = "WeixinLoginHandle";

    public WeixinLoginHandle()
    {

    }
    /**
     * Sent as the state with the code request; a reply whose state differs is not handled here.
     */
    String weixinKey = "补量中SDK中微信绑定";

    @Override
    public boolean receiveMsg(String dowenKey, String message, Object parameter)
    {
        if(weixinLoginDeal(dowenKey,message,parameter)){
            return  true;
        }

        if(weixinLoginBackDeal(dowenKey,message,parameter))
        {
            return  true;
        }
        if(syncBindWxSuc(dowenKey,message,parameter)) return  true;
        if(syncBindWxFail(dowenKey,message,parameter)) return  true;
        return  false;
    }

    protected  boolean weixinLoginBackDeal(String dowenKey, String message, Object parameter)
    {
        if(message.equals("WEIXIN_LOGON_AUTHO"))
        {
            JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            JSONObject jsonObject = jsonTool.jsonToObject((String)parameter);
            String state =  jsonTool.getString(jsonObject,"state");

            // An unmatched state returns false so another component can still take the reply.
            if(state.equals(weixinKey)) {
                Integer errCode = jsonTool.getInt(jsonObject, "errCode");
                String code = jsonTool.getString(jsonObject, "code");

                WeixinLoginData weixinLoginData = (WeixinLoginData) Factoray.getInstance().getModel(BzDefine1.WeixinLoginData);
                // The code is stored before errCode is checked, so the model's code is overwritten
                // even when authorisation failed.
                weixinLoginData.setWeChatCode(code);

                SystemTool.LogWarn("收到微信登录返回消息");
                // Only errCode 0 starts the server sync. Any other value sends the FAIL message at
                // once, and only -2 and -4 also show a toast; for example, errCode -3 sends FAIL
                // with no toast.
                if (errCode.equals(0)) {
                    Factoray.getInstance().getMsgObject().sendMessage("SYNC_WEIXIN_LOGON_DATA", downKey_, "", code);
                } else {
                    Factoray.getInstance().getMsgObject().sendMessage("SYNC_WEIXIN_LOGON_DATA_FAIL", downKey_, "", "");
                    if (errCode.equals(-2)) {
                        String errMSG = "用户取消";
                        TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
                        tipsManage.setTitle("温馨提示");
                        tipsManage.setUserData(errMSG);
                        tipsManage.setTipsInfo(errMSG);
                        tipsManage.showToastTipsPage();
                        tipsManage.clearPopupInfo();
                    } else if (errCode.equals(-4)) {
                        String errMSG = "用户拒绝授权";
                        TipsManage   tipsManage = (TipsManage)Factoray.getInstance().getBussiness("TipsManage");
                        tipsManage.setTitle("温馨提示");
                        tipsManage.setTipsInfo(errMSG);
                        tipsManage.setUserData(errMSG);
                        tipsManage.showToastTipsPage();
                        tipsManage.clearPopupInfo();

                    }
                }
                return true;
            }
        }
        return false;
    }

    protected boolean weixinLoginDeal(String dowenKey, String message, Object parameter) {
        if(message.equals("BIND_WEIXIN_MSG")) {
            // A null or empty key keeps the previous downKey_.
            if(dowenKey!=null&&!dowenKey.equals(""))
            {
                downKey_ = dowenKey;
            }
            SystemTool.LogWarn("开启微信登录");

            WeiXinApi pWeiXinApi = (WeiXinApi)Factoray.getInstance().getTool(FrameKeyDefine.WeiXinApi);
            // Only the request is made here; this method neither waits for nor reads a result.
            pWeiXinApi.getWeixinCode(null,weixinKey);
            return true;
        }
        return false;
    }




    protected boolean syncBindWxSuc(String dowenKey, String message, Object parameter) {
        // Matches the success message whatever its key, then closes loading and forwards the bind
        // success under this handle's downKey_.
        if(message.equals("SYNC_WEIXIN_LOGON_DATA_SUC")) {
            this.loaddingClose();
            Factoray.getInstance().getMsgObject().sendMessage("SYNC_BIND_WEIXIN_LOGON_DATA_SUC", downKey_, "", "");
            return true;
        }
        return false;

    }

    protected boolean syncBindWxFail(String dowenKey, String message, Object parameter)
    {
        // Like the success handler, any key is accepted.
        if(message.equals("SYNC_WEIXIN_LOGON_DATA_FAIL")) {
            this.loaddingClose();
            WeixinLoginData weixinLoginData = (WeixinLoginData)Factoray.getInstance().getModel(BzDefine1.WeixinLoginData) ;
            // warnStr holds the last server errMsg ("" before any) and may be left over from an
            // earlier attempt.
            this.showErrTips("绑定微信失败",weixinLoginData.getWarnStr());

            return true;
        }
        return false;

    }

}
