/*
 * Receives callbacks from the WeChat Open SDK and forwards login and mini-program launch results,
 * as JSON text, to the LoadJar business object as named messages. onCreate builds an IWXAPI from
 * the SdkConfig app key and hands it the launching intent, which calls back onReq or onResp. Both
 * callbacks then finish the activity. Pay responses go to a handler that does nothing.
 */
package com.elvaza.calendar.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.frame.appTest.LoadJar;
import com.frame.appTest.business.BussinessObjKey;
import com.frame.appTest.frame.base.Factoray;
import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.frame.iteration.tools.JsonTool;
import com.frame.appTest.frame.iteration.tools.SdkConfig;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;
    /**
     * Looked up when the instance is constructed, before onCreate, so the SDK_CONFIG tool must
     * already be registered with Factoray by then.
     */
    protected SdkConfig sdkConfig = (SdkConfig) Factoray.getInstance().getTool("SDK_CONFIG");

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the application context rather than this activity, and the api object is passed
        // this activity as the event handler.
        IWXAPI createWXAPI = WXAPIFactory.createWXAPI(EnvironmentTool.getInstance().getApplicationContext(), this.sdkConfig.getWxAppKey(), true);
        this.api = createWXAPI;
        createWXAPI.handleIntent(getIntent(), this);
    }

    @Override // android.app.Activity
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Builds a fresh IWXAPI but, unlike onCreate, does not pass it any intent, so no callback
     * follows from this call.
     */
    public void register() {
        this.api = WXAPIFactory.createWXAPI(EnvironmentTool.getInstance().getApplicationContext(), this.sdkConfig.getWxAppKey(), true);
    }

    @Override // com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
    public void onReq(BaseReq req) {
        req.getType();
        finish();
    }

    @Override // com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
    public void onResp(BaseResp resp) {
        // In the WeChat SDK command types, 5 is pay, 1 is auth login and 19 is mini-program
        // launch, which matches the casts in each handler.
        if (resp.getType() == 5) {
            sendPayMsg(resp);
        } else if (resp.getType() == 1) {
            sendLogonMsg(resp);
        } else if (resp.getType() == 19) {
            sendWxMiniProgramMsg(resp);
        }
        int result = resp.errCode;
        finish();
    }

    protected void sendWxMiniProgramMsg(BaseResp baseResp) {
        WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
        // The mini-program's extMsg becomes the message key, so LoadJar can match the reply to the
        // launch it asked for.
        String key = launchMiniProgramResp.extMsg;
        JSONObject json = new JSONObject();
        try {
            json.put("errCode", launchMiniProgramResp.errCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String s = new JsonTool().objectToString(json);
        LoadJar loadJar = (LoadJar) Factoray.getInstance().getBussiness(BussinessObjKey.LOAD_JAR);
        loadJar.sendMsg("WEIXIN_PROGRAM_BACK", key, null, s);
    }

    protected void sendLogonMsg(BaseResp baseResp) {
        try {
            // The cast sits inside the try, so a response of the wrong class is caught and only
            // printed.
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            JSONObject json = new JSONObject();
            json.put("errCode", resp.errCode);
            json.put("code", resp.code);
            json.put("state", resp.state);
            json.put("lang", resp.lang);
            json.put("country", resp.country);
            String s = new JsonTool().objectToString(json);
            LoadJar loadJar = (LoadJar) Factoray.getInstance().getBussiness(BussinessObjKey.LOAD_JAR);
            // The auth state string is used as the message key.
            loadJar.sendMsg("WEIXIN_LOGON_AUTHO", resp.state, null, s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void sendPayMsg(BaseResp baseResp) {
    }
}
