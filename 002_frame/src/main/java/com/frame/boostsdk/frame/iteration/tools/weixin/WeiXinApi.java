package com.frame.boostsdk.frame.iteration.tools.weixin;

import com.frame.boostsdk.business.model.localFileModel.SoftInfo;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.base.ToolsObjectBase;
import com.frame.boostsdk.frame.iteration.tools.EnvironmentTool;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信开放平台：注册 SoftInfo 中的微信 appId，发起微信授权登录。
 * 授权结果由宿主的 WXEntryActivity 收到后以 WEIXIN_LOGON_AUTHO（source = state）转给 SDK。
 */
public class WeiXinApi extends ToolsObjectBase {
    protected IWXAPI api;

    public void register() {
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        api = WXAPIFactory.createWXAPI(EnvironmentTool.getInstance().getApplicationContext(), softInfo.getAppId(), true);
        api.registerApp(softInfo.getAppId());
    }

    //发起授权，state 原样随结果返回；param 调用方传 null，未用
    public void getWeixinCode(Object param, String state) {
        if (api == null) {
            register();
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = state;
        api.sendReq(req);
    }
}
