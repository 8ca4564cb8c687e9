package com.frame.abs.frame.iteration.tools.weixin;

import com.frame.abs.business.model.localFileModel.SdkConfig;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat open platform: registers the app's WeChat app id (SdkConfig), asks for a login code and opens
 * WeChat customer service. The code comes back from WXEntryActivity as "WEIXIN_LOGON_AUTHO" (id = state).
 */
public class WeiXinApi extends ToolsObjectBase {
    protected IWXAPI api;

    public void register() {
        SdkConfig sdkConfig = Factoray.getInstance().getModel("SdkConfig");
        api = WXAPIFactory.createWXAPI(EnvironmentTool.getInstance().getApplicationContext(), sdkConfig.getWxAppKey(), true);
        api.registerApp(sdkConfig.getWxAppKey());
    }

    //asks WeChat to authorise the login; state comes back with the result (param unused)
    public void getWeixinCode(Object param, String state) {
        if (api == null) {
            register();
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = state;
        api.sendReq(req);
    }

    //opens the customer service chat url of the enterprise account corpId in WeChat
    public void openKefu(String corpId, String url) {
        if (api == null) {
            register();
        }
        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
        req.corpId = corpId;
        req.url = url;
        api.sendReq(req);
    }
}
